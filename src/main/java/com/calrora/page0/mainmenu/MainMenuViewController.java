/*
 * Drives the main menu as a state machine held in nowStatus. In status -1 the menu fades in, 0 is
 * idle and accepts menu actions, 1 fades out toward the game, 10 hands loop, touch and draw to
 * HelpUnit, and 100 follows the call to MainViewController.goToGame0. doLoop advances the fades
 * each frame and moves between states. gameOnTouch and gameDraw dispatch on the same value, so
 * only the active part takes input or draws. The navigation methods check the status first and
 * ignore calls made in the wrong state.
 */
package com.calrora.page0.mainmenu;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.calrora.ckkujibiki.AppDelegate;
import com.calrora.ckkujibiki.MainViewController;

public class MainMenuViewController 
{
	/* variables */
    private AppDelegate appDelegate = null;
    private MainViewController mainViewController = null;
    private MainMenuBackViewUnit mainMenuBackViewUnit = null;
   
    /* other */
    private float finalWidth = 0.0f;
    private float finalHeight = 0.0f;
    private float zoomRate = 1.0f;
    /**
     * Starts at -1, which tells doLoop to run the menu fade-in.
     */
    public short nowStatus = -1; 
    private HelpUnit helpUnit;
    
    /**
     * Creates the help screen at startup but marks it hidden first. reset and doInit both reset
     * it, so its bitmaps and scroll state are loaded before it is first shown.
     */
    public MainMenuViewController(float _finalwidth, float _finalheight, float _zoomrate,
                                final MainViewController _mainViewController,final AppDelegate _appDelegate)
    {
    	appDelegate = _appDelegate;
    	mainViewController = _mainViewController;
       
    	finalWidth = _finalwidth;
    	finalHeight = _finalheight;
    	zoomRate = _zoomrate;
                
    	mainMenuBackViewUnit = new MainMenuBackViewUnit(finalWidth, finalHeight, zoomRate,this,appDelegate);
        
        ///////////// help ////////////////
    	helpUnit = new HelpUnit(finalWidth, finalHeight, zoomRate, this, appDelegate);
    	
    	helpUnit.hidden = true;
    	helpUnit.reset();
    	helpUnit.doInit();
                
                        
    	nowStatus = -1;
    }
	     
    /**
     * Makes the overlay fully opaque and returns to -1, so doLoop fades the menu in again.
     */
    public void backToMainMenuFromGame0()
    {
        if(mainMenuBackViewUnit!=null)
        {
        	mainMenuBackViewUnit.fadeFrontViewAlpha=255;
        }
        
        nowStatus = -1;
    }

    public void backToMainMenuFromStageSelectBig()
    {
        if(mainMenuBackViewUnit!=null)
        {
        	mainMenuBackViewUnit.fadeFrontViewAlpha=255;
        }
        
        nowStatus=-1;
    }
    
    public void backToMainMenuFromHelp()
    {
        // Acts only while help is showing. Setting hidden stops help from drawing and from
        // handling button presses straight away, and status -1 replays the menu fade-in.
        if(nowStatus==10)
        {
        	 if(mainMenuBackViewUnit!=null)
             {
        		 mainMenuBackViewUnit.fadeFrontViewAlpha=255;
             }
             
        	 nowStatus=-1;
             
             if(helpUnit!=null){
            	 helpUnit.hidden=true;
            	 helpUnit.doHidden();
            }
        }
    }
    
    //loop
    public void doLoop()
    {
        if(appDelegate!=null)
        {    
        	if(mainMenuBackViewUnit!=null)
        	{    
        		// Fade-in lowers the overlay by 25 per tick, from 255 to 5 after ten ticks and to
        		// -20 on the eleventh. There it is clamped to 0 and the menu becomes idle.
        		if(nowStatus==-1)
                {
        			if(mainMenuBackViewUnit.fadeFrontViewAlpha>0){
        				mainMenuBackViewUnit.fadeFrontViewAlpha -= 25;
                    }
                    
        			if(mainMenuBackViewUnit.fadeFrontViewAlpha<=0){
        				mainMenuBackViewUnit.fadeFrontViewAlpha=0;
                        nowStatus=0;
                    }
                }
                else if(nowStatus==0)
                {
                    if(mainMenuBackViewUnit.fadeFrontViewAlpha!=0){
                    	mainMenuBackViewUnit.fadeFrontViewAlpha=0;
                    }
                }
                
                if(nowStatus==1) 
                {
                	// Fade-out raises the overlay from 0 by 30 per tick, reaching 360 on the
                	// twelfth tick. The value is clamped there and goToGame0 hands over to the
                	// game.
                	if(mainMenuBackViewUnit.fadeFrontViewAlpha < 360){
                		mainMenuBackViewUnit.fadeFrontViewAlpha += 30;
                    }
                    
                	if(mainMenuBackViewUnit.fadeFrontViewAlpha>=360){
                		mainMenuBackViewUnit.fadeFrontViewAlpha=360;
                        goToGame0(); 
                    }
                }
                else if(nowStatus==10)
                {
                    if(helpUnit!=null){
                            helpUnit.doLoop();
                    }
                }
        	}//if(mainMenuBackViewUnit!=null)
        }//if(appDelegate!=null)
    }
    
  
    
    //readyGoToGame0
    public void readyGoToGame0()
    {
        // Starts the fade-out only from idle. The overlay is set to 0 so that doLoop can count it
        // up from there.
        if(nowStatus==0)
        {
            appDelegate.doSoundPoolPlay(1);
            if(mainMenuBackViewUnit!=null)
            {
            	mainMenuBackViewUnit.fadeFrontViewAlpha=0;
            }
            
            nowStatus=1;
        }
    }
    
    
    //goToGame0
    public void goToGame0()
    {
        if(mainViewController!=null)
        {
            // Runs once, because the status then moves to 100. doLoop, gameOnTouch and gameDraw
            // have no branch for 100, so the menu stops updating, reacting and drawing until a
            // backToMainMenu call resets it.
            if(nowStatus==1)
            {
            	if(mainMenuBackViewUnit!=null)
                {
            		mainMenuBackViewUnit.fadeFrontViewAlpha=255;
                }
                
                if(mainViewController!=null)
                {
                	mainViewController.goToGame0();
                }
                
                nowStatus=100;
            }
        }
    }
    
     
    public void goToOther()
    {
    	// Opens help only from idle. doDisplay runs before hidden is cleared, so bitmaps and
    	// scroll state are ready before help starts drawing.
    	if(nowStatus==0)
        {
    		appDelegate.doSoundPoolPlay(1);
            
    		if(helpUnit!=null)
            {
    			helpUnit.doDisplay();
    			helpUnit.hidden=false;
            }
            
    		nowStatus=10;
        }
        
    }
    
    
    public void goToMoreApp()
    {
    	if(nowStatus==0)//click
        {
    		appDelegate.doSoundPoolPlay(1);
            
    		if(appDelegate!=null)
            {
    			appDelegate.goToMoreApp();
            }
        }
        
    }
    
    public void goToCK()
    {
    	if(nowStatus==0)//click
        {
    		appDelegate.doSoundPoolPlay(1);
            
    		if(appDelegate!=null)
            {
    			appDelegate.goToCK();
            }
        }
        
    }
    
    public void goToSlosPage()
    {
    	// Acts only while help is showing; this matches HelpUnit's tag 12 button, which calls it.
    	if(nowStatus ==10)
        {
    		appDelegate.doSoundPoolPlay(1);
            
    		if(appDelegate!=null)
            {
    			appDelegate.goToSlosPage();
            }
        }
        
    }
    
      
    public void doManualLayoutDisplay(short _index)
    {
         if(mainViewController!=null)
         {
        	 mainViewController.doManualLayoutDisplay(_index);
         }
    }
    
    //touch event//////////////////////////////////////////////////////////////
    public boolean gameOnTouch(MotionEvent event)
    {
        boolean returnF = false;
        
        // Only the active screen receives touches: help in status 10 and the menu in status 0.
        // During fades and in status 100 the method returns false.
        if(nowStatus == 10)
        {
	            if(helpUnit != null){
	            	returnF = helpUnit.gameOnTouch(event);
	            }
        }//if(nowStatus==10)
	    else if(nowStatus==0)
	    {
	        if(mainMenuBackViewUnit != null){
	        	returnF = mainMenuBackViewUnit.gameOnTouch(event);
	        }
	     }//if(nowStatus==0)
            
        return returnF;
    }

    
    //draw//////////////////////////////////////////////////////////////
    public void gameDraw(Canvas canvas) 
    {
        // The menu is drawn through both fades and while idle (-1 to 1). Help is drawn only in
        // status 10 and while not hidden, and status 100 draws nothing.
        if(nowStatus==10)
        {
	        if(helpUnit != null)
	        {
	        	if(!helpUnit.hidden){
	        		helpUnit.gameDraw(canvas);
	        	}
	        }
        }
        else if(nowStatus>=-1&&nowStatus<=1)
        {
            if(mainMenuBackViewUnit != null)
            {
            	mainMenuBackViewUnit.gameDraw(canvas);
            }
        }
    }
    
    
    //onDestroy//////////////////////////////////////////////////////////////
    public void onDestroy()
    {
         // Help is destroyed before the back view. The references are then dropped, so doLoop's
         // appDelegate check stops all further work.
         if(helpUnit != null)
         {
        	 helpUnit.onDestroy();
             helpUnit = null;
         }
            
    	 if(mainMenuBackViewUnit != null)
         {
    		mainMenuBackViewUnit.onDestroy();
    		mainMenuBackViewUnit = null;
         }
            
    	 mainViewController = null;
    	 appDelegate = null;
    }
    
}
