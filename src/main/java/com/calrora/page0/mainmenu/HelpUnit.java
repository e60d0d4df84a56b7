/*
 * Runs the main menu's help and settings screen. It stacks three layers, a background, a scrolling
 * content area and a front layer, and covers them with a black fade-in overlay. The owning
 * MainMenuViewController drives it once per frame through doLoop, gameOnTouch and gameDraw while
 * the controller's status is 10, and opens or closes it through doDisplay and the hidden flag.
 * Button presses reach doButtonClick as numeric tags. They are routed to the controller, to the
 * AppDelegate for sounds, sharing, mail and account actions, or to shared preferences for the
 * music and sound switches. Layout sizes are computed once in the constructor from zoomRate and
 * handed to the scroll layer.
 */
package com.calrora.page0.mainmenu;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.content.FileProvider;

import com.calrora.ckkujibiki.AppDelegate;
import com.calrora.ckkujibiki.R;

import java.io.File;

public class HelpUnit 
{
    private AppDelegate appDelegate;
    private MainMenuViewController mainMenuViewController;
    
    private float finalWidth = 0.0f;
    private float finalHeight = 0.0f;
    /**
     * Multiplies the base layout numbers in the constructor; 1.0 leaves them at their base sizes.
     */
    private float zoomRate = 1.0f;
    
    private HelpBackViewUnit helpBackViewUnit;
    private HelpScrollViewUnit helpScrollViewUnit;
    private HelpFrontViewUnit helpFrontViewUnit;
    
    //for Function
    public int fadeFrontViewAlpha = 0;
    /**
     * While true, doButtonClick returns at once and doLoop skips the fade and logout-status
     * updates. The controller sets this flag and also checks it before drawing this screen.
     */
    public boolean hidden = false;
    
    //for Control
    public short nowStatus = -1;

    
    
    private float preScrollX = -9999;
    private float preScrollY = -9999;
    private boolean soundToggleButtonCheckedSoundF = true;
    
    //for bigBackView
    private float BIGBACKVIEW_OFFSET_X = 25;
    /**
     * These unscaled defaults are overwritten in the constructor, which scales them by zoomRate
     * and measures the height from a base of 488 rather than 430.
     */
    private float BIGBACKVIEW_OFFSET_Y = 65;
    private float BIGBACKVIEW_WIDTH = 270;
    private float BIGBACKVIEW_HEIGHT = 430 - BIGBACKVIEW_OFFSET_Y;
    
    
    //for ScrollView
    private float SCROLLVIEW_OFFSET_X = BIGBACKVIEW_OFFSET_X + 0;
    private float SCROLLVIEW_OFFSET_Y = BIGBACKVIEW_OFFSET_Y + 5;
    private float SCROLLVIEW_WIDTH = BIGBACKVIEW_WIDTH;
    private float SCROLLVIEW_HEIGHT = BIGBACKVIEW_HEIGHT - 10;
    /**
     * The scroll area starts 5 units below the back view and is 10 units shorter, so it is inset
     * by 5 at both top and bottom. The content height is the scrollable length, and the
     * constructor replaces it with 445 scaled.
     */
    private float SCROLLVIEW_CONTENT_HEIGHT = 625;

    

    
    /**
     * Stores the screen size and zoom rate, then computes the back and scroll rectangles before
     * building the layers, because HelpScrollViewUnit takes those values at construction. The fade
     * starts at 255 so the first frames fade in from black.
     */
    public HelpUnit(float _finalwidth,float _finalheight, float _zoomrate,   
                        final MainMenuViewController _mainMenuViewController,
                            final AppDelegate _appDelegate)
    {
            appDelegate = _appDelegate;
            mainMenuViewController = _mainMenuViewController;
        
            finalWidth = _finalwidth;
            finalHeight = _finalheight;
            zoomRate = _zoomrate;
            
            fadeFrontViewAlpha = 255;
            hidden = false;

            nowStatus = -1;
            
            
            BIGBACKVIEW_OFFSET_X = 25 * zoomRate;
            BIGBACKVIEW_OFFSET_Y = 65 * zoomRate;
            BIGBACKVIEW_WIDTH = 270 * zoomRate;
            // The height runs from the top offset down to a scaled base of 488. With zoomRate 2
            // this gives offsetX 50, offsetY 130, width 540 and height 976 - 130 = 846.
            BIGBACKVIEW_HEIGHT = 488 * zoomRate - BIGBACKVIEW_OFFSET_Y;

            // When isRetina4 is false, the height loses twice offset44. If offset44 were 40, the
            // 846 in the example above would become 766.
            if(appDelegate.isRetina4==false)
            {
                    BIGBACKVIEW_HEIGHT -= appDelegate.offset44 * 2.0f;
            }

            
            SCROLLVIEW_OFFSET_X = BIGBACKVIEW_OFFSET_X + 0 * zoomRate;
            SCROLLVIEW_OFFSET_Y = BIGBACKVIEW_OFFSET_Y + 5 * zoomRate;
            SCROLLVIEW_WIDTH = BIGBACKVIEW_WIDTH;
            // Continuing the zoomRate 2 example: scroll offsetX 50, offsetY 135, width 540, height
            // 836 and content height 890. The scroll area shares its X and width with the back
            // view.
            SCROLLVIEW_HEIGHT = BIGBACKVIEW_HEIGHT - 10 * zoomRate;
            SCROLLVIEW_CONTENT_HEIGHT = 445 * zoomRate;
            
            
            helpBackViewUnit = new HelpBackViewUnit(finalWidth, finalHeight, zoomRate,appDelegate);
            
    
            // The scroll layer is the only one that gets the precomputed rectangle. It also
            // receives this unit and the AppDelegate.
            helpScrollViewUnit = new HelpScrollViewUnit(SCROLLVIEW_OFFSET_X, 
                                                         SCROLLVIEW_OFFSET_Y, 
                                                             SCROLLVIEW_WIDTH, 
                                                                 SCROLLVIEW_HEIGHT, 
                                                                     SCROLLVIEW_CONTENT_HEIGHT, 
                                                                         zoomRate,
                                                                            this,
                                                                            appDelegate
                                                             );
                                                     
            helpFrontViewUnit = new HelpFrontViewUnit(appDelegate,
                                             finalWidth, finalHeight,zoomRate,
                                                    this,appDelegate);
    }
    
    
			    
    
    /**
     * Maps a button tag to an action: 0 and 1 open manual pages, 10 and 11 toggle music and sound,
     * 12 goes through the controller to another page, 20 to 22 share, 31 logs out and 40 opens a
     * contact mail. Any other tag is only logged.
     */
    public void doButtonClick(short _tag)
    {
            Log.d("HelpLayout","clicked"+_tag);
            // Guards against calls after onDestroy has cleared appDelegate and against presses
            // while the screen is hidden. Because of this early return, the later !hidden checks
            // always pass.
            if(appDelegate==null){return;}
            if(hidden){return;}
      
            if(_tag==0)
            {
                    Log.d("HelpLayout","manualButton00 clicked");
                    if(!hidden){appDelegate.doSoundPoolPlay(1);}
                    
                    mainMenuViewController.doManualLayoutDisplay((short)0);
            }
            else if(_tag==1)
            {
                    Log.d("HelpLayout","manualButton01 clicked");
                    if(!hidden){appDelegate.doSoundPoolPlay(1);}
                    mainMenuViewController.doManualLayoutDisplay((short)1);
            }
            else if(_tag==10)
            {
                    // Reads bgm_switch with false as its default, so if the key has never been
                    // stored the first press saves true. When switching off, the feedback sound
                    // plays before the write; when switching on, it plays after. Either way it
                    // plays while the switch is still on.
                    if(appDelegate.defaultSharedPreferences!=null)
                    {
                            if(appDelegate.defaultSharedPreferences!=null)
                            {
                                    if(appDelegate.defaultSharedPreferences.getBoolean("bgm_switch",false))
                                    {
                                            appDelegate.doSePoolPlay(2);
                                            SharedPreferences.Editor _editor = appDelegate.defaultSharedPreferences.edit();
                                            _editor.putBoolean("bgm_switch",false);
                                            // commit writes synchronously, so the new value is
                                            // stored before the scroll layer's music switch button
                                            // is refreshed below.
                                            _editor.commit();
                                    }
                                    else
                                    {
                                            SharedPreferences.Editor _editor = appDelegate.defaultSharedPreferences.edit();
                                            _editor.putBoolean("bgm_switch",true);
                                            _editor.commit();
                                            appDelegate.doSePoolPlay(1);
                                    }


                                    if(helpScrollViewUnit!=null)
                                    {
                                            helpScrollViewUnit.refreshBGMSwitchButton();
                                    }
                            }//if(appDelegate.defaultSharedPreferences!=null)
                    }//if(appDelegate.defaultSharedPreferences!=null)
            }//else if(_tag==10)
            else if(_tag==11)
            {
                    // Uses the same toggle pattern as tag 10, but for sound_switch. The feedback
                    // comes from the sound pool, and the refresh targets the sound switch button.
                    if(appDelegate.defaultSharedPreferences!=null)
                    {
                            if(appDelegate.defaultSharedPreferences!=null)
                            {
                                    if(appDelegate.defaultSharedPreferences.getBoolean("sound_switch",false))
                                    {
                                            appDelegate.doSoundPoolPlay(2);
                                            SharedPreferences.Editor _editor = appDelegate.defaultSharedPreferences.edit();
                                            _editor.putBoolean("sound_switch",false);
                                            _editor.commit();
                                    }
                                    else
                                    {
                                            SharedPreferences.Editor _editor = appDelegate.defaultSharedPreferences.edit();
                                            _editor.putBoolean("sound_switch",true);
                                            _editor.commit();
                                            appDelegate.doSoundPoolPlay(1);
                                    }
                                    
                                    if(helpScrollViewUnit!=null)
                                    {
                                            helpScrollViewUnit.refreshSoundSwitchButton();
                                    }
                            }//if(appDelegate.defaultSharedPreferences!=null)
                    }//if(appDelegate.defaultSharedPreferences!=null)
            }
            else if(_tag==12)
            {
                    // The controller's goToSlosPage acts only while its status is 10, which is the
                    // status whenever this screen is visible.
                    if(mainMenuViewController!=null)
                    {
                            mainMenuViewController.goToSlosPage();
                    }
                    if(!hidden){appDelegate.doSoundPoolPlay(1);}
            }
            else if(_tag==20)
            {
                    if(!hidden){appDelegate.doSoundPoolPlay(1);}
                    shareToFacebook();
            }
            else if(_tag==21)
            {
                    if(!hidden){appDelegate.doSoundPoolPlay(1);}
                    shareToLine();
            }
            else if(_tag==22)
            {
                    if(!hidden){appDelegate.doSoundPoolPlay(1);}
                    shareToMail();
            }
            else if(_tag==31)//logout button clicked
            {
                    Log.d("HelpLayout","contactUsButton clicked");
                    if(!hidden){appDelegate.doSoundPoolPlay(1);}
                    readyDoFacebookLogout();
            }
            else if(_tag==40)//contact us button clicked 
            {
                    Log.d("HelpLayout","contactUsButton clicked");
                    if(!hidden){appDelegate.doSoundPoolPlay(1);}
                    emailUs();
            }
    }//button click
    
    
    
    /**
     * When checkInterNet fails, shows the no-internet dialog instead of sharing. Otherwise asks
     * the AppDelegate to start image sharing with type 0.
     */
    public void shareToFacebook()
    {
    	 if(appDelegate != null) {
     		if(!appDelegate.checkInterNet()){
     			appDelegate.showNoInternetAlertDialog();
     		} else {
     			appDelegate.readyDoShareImage((short) 0);
     		}
     	}
    }
    
    /**
     * Builds a message from the localized app name followed by one download link per platform,
     * separated by blank lines. Passes it to shareToLineWithText; nothing happens if appDelegate
     * is null.
     */
    public void shareToLine()
    {
    	if(appDelegate!=null)
        {
                String appNameString = appDelegate.getResources().getString(R.string.ChickKitchenOmikuji);
                String sendText = appNameString + " (Free App)" 
                                + "\n\n"                                 
                                +"iOS: http://www.studio.example/apps/chickkitchen_kb_ap0.html"                                  
                                +"\n\n"                                  
                                +"Android: http://www.studio.example/apps/chickkitchen_kb_gp0.html"
                                +"\n";
                                
                appDelegate.shareToLineWithText(sendText);
        }//if(appDelegate!=null)
    }
     
    public void shareToMail()
    {
    	 sendPhotoMail();
    }
    
    
    /**
     * Uses the same message text as shareToLine and attaches icon.png from the app's internal
     * files directory. FileProvider converts that file into a content URI under
     * AppDelegate.FILE_PROVIDER_AUTHORITY. getUriForFile throws IllegalArgumentException if the
     * directory is not among the provider's configured paths.
     */
    public void sendPhotoMail()
    {
        String intentTitle = appDelegate.getResources().getString(R.string.TellFriendsCK);
        String subject = appDelegate.getResources().getString(R.string.ChickKitchenOmikuji);
        String sendText = appDelegate.getResources().getString(R.string.ChickKitchenOmikuji)
                                + " (Free App)" 
                                + "\n\n"                                 
                                +"iOS: http://www.studio.example/apps/chickkitchen_kb_ap0.html"                                  
                                +"\n\n"                                  
                                +"Android: http://www.studio.example/apps/chickkitchen_kb_gp0.html"
                                +"\n";
                                
                                
        String pathString = appDelegate.getFilesDir().getPath();
        String fileNameString = "icon.png";
        File photoFile = new File(pathString + File.separator + fileNameString);
        appDelegate.shareMailWithUriImage(intentTitle,subject,sendText, FileProvider.getUriForFile(appDelegate, AppDelegate.FILE_PROVIDER_AUTHORITY, photoFile));
    }//void sendPhotoMail()
    
    
    public void readyDoFacebookLogout()
    {
            if(appDelegate != null){
                    appDelegate.readyDoFacebookLogout();
            }
    }
      
    public void shareMail()
    {
            if(appDelegate != null){
                    appDelegate.shareMail();
            }
    }
    

    public void emailUs()
    {
            if(appDelegate != null){
                    appDelegate.emailUs();
            }
    }

    /**
     * Runs on every doLoop tick. The status is reset to -1 and becomes 0 only when getLogoutF
     * returns false, so the scroll layer's logout button follows the AppDelegate's state frame by
     * frame. With no appDelegate it stays -1.
     */
    public void checkFacebookLogoutF()
    {
            helpScrollViewUnit.facebookLogoutButtonStatus = -1;

            if(appDelegate != null){
                    if(!appDelegate.getLogoutF()){
                            helpScrollViewUnit.facebookLogoutButtonStatus = 0;
                    }
            }
    }
    
    
    /**
     * Called by the controller when help opens. Restarts the fade from full black, then reloads
     * the front bitmaps and resets the scroll state through reset.
     */
    public void doDisplay()
    {
        fadeFrontViewAlpha=255;
        reset();
    }
    
    public void doHidden()
    {
        
    }
    
    public void doHiddenAllSurfaceViews()
    {
        
    }
    
    /**
     * Reloads the front layer's bitmaps first, then lets the scroll layer reset its own state.
     */
    public void reset()
    {
        refreshBitmap();
        if(helpScrollViewUnit!=null)
        {
            helpScrollViewUnit.reset();
        }
    }
    
    public void doInit()
    {
            reset();
    }
    
    public void doWillEnterForeground()
    {
            Log.d("HelpLayout", "doWillEnterForeground");

    }

    /**
     * Plays the back sound and lets the controller hide this screen and restart the menu fade.
     * Then frees the front layer's bitmaps, which doDisplay reloads through reset the next time
     * help opens.
     */
    public void backToMainMenuFromHelp()
    {
        appDelegate.doSoundPoolPlay(2);
        if(mainMenuViewController!=null)
        {
                mainMenuViewController.backToMainMenuFromHelp();
         }    
        clearBitmap();
    }
    
    //loop//////////////////////////////////////////////////////////////
    public void doLoop()
    {
            if(!hidden)
            {
                    //loop fadeFrontViewAlpha
                    if(fadeFrontViewAlpha > 0){
                            // Drops by 51 per tick: 255, 204, 153, 102, 51, 0, so the overlay
                            // clears after five ticks. The clamp stops start values that are not
                            // multiples of 51 from going negative.
                            fadeFrontViewAlpha -= 51;
                            if(fadeFrontViewAlpha<=0)
                            {
                                    fadeFrontViewAlpha=0;
                            }
                    }

                    checkFacebookLogoutF();
            }            
    }

    
    //touch event//////////////////////////////////////////////////////////////
    public boolean gameOnTouch(MotionEvent event)
    {
            boolean returnF = false;
                    
            // The front layer sees the touch first. If it consumes the event, the scroll layer
            // never gets it; otherwise the result is whatever the scroll layer returns.
            if(helpFrontViewUnit!=null)
            {
              returnF = helpFrontViewUnit.gameOnTouch(event);
              if(returnF){return returnF;}
            }

            if(helpScrollViewUnit!=null)
            {
              returnF = helpScrollViewUnit.gameOnTouch(event);
            }
            
            return returnF;
    }
    
    //draw//////////////////////////////////////////////////////////////
    public void gameDraw(Canvas canvas) 
    {    
        //helpBackViewUnit
        if(helpBackViewUnit != null)
        {
                // Layers are painted back to front, so the scroll content covers the background,
                // the front layer covers both, and the fade overlay covers everything.
                helpBackViewUnit.gameDraw(canvas);
        }
        
        //helpScrollViewUnit
        if(helpScrollViewUnit != null)
        {
                helpScrollViewUnit.gameDraw(canvas);
        }
        
        //helpFrontViewUnit
        if(helpFrontViewUnit != null)
        {
                helpFrontViewUnit.gameDraw(canvas);
        }
        
        
        //fadeFrontViewAlpha////////////////////////////////////////////////////////////
        if(fadeFrontViewAlpha>0)
        {
             // Creates a new Paint on each frame while the fade lasts. Calling setAlpha after
             // setColor replaces the color's alpha with the current fade value, which lies between
             // 1 and 255 here.
             Paint tmpPaint = new Paint();
             tmpPaint.setColor(0xFF000000);
             tmpPaint.setAlpha(fadeFrontViewAlpha);
        
             // draw a black rectangle over the whole screen
            canvas.drawRect(0, 0, finalWidth, finalHeight, tmpPaint); 
        }
    }
    
    //bitmap////////////////////////////////////////////////////////////////////////
    public void clearBitmap()
    {
            if(helpBackViewUnit != null)
            {
                   helpFrontViewUnit.clearBitmap();
            }
    }
    
    public void refreshBitmap()
    {
            if(helpBackViewUnit != null)
            {
                   helpFrontViewUnit.refreshBitmap();
            }
    }
    
    //onDestroy//////////////////////////////////////////////////////////////
    public void onDestroy()
    {
           // Bitmaps are cleared while helpFrontViewUnit still exists. Each layer is then
           // destroyed and nulled so later calls fall through their null checks. Dropping
           // appDelegate makes doButtonClick return immediately afterwards.
           clearBitmap();
        
            if(helpFrontViewUnit != null)
            {
                helpFrontViewUnit.onDestroy();
                helpFrontViewUnit = null;
            }
            
            if(helpScrollViewUnit != null)
            {
                helpScrollViewUnit.onDestroy();
                helpScrollViewUnit = null;
            }
            
            if(helpBackViewUnit != null)
            {
                helpBackViewUnit.onDestroy();
                helpBackViewUnit = null;
            }  
            
            mainMenuViewController = null;
            appDelegate = null;
    }
}
