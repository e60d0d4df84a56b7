/*
 * Declares the calls an application delegate offers the screens: setup, full-screen ads, the main
 * loop, screenshots, status and logout queries, saving and sharing images, email and links to
 * other pages. The interface holds no state and fixes no call order.
 */
package com.calrora.ckkujibiki;

import android.graphics.Bitmap;
import android.net.Uri;

public interface AppDelegateInterface {

	//開始準備
	void readyDoInitViews();
	//FullAdView
	void loadAdMobFullScreenAd();
	void delayDisplayFullAdView(int delaySeconds);
	void displayFullAdView();
	//主循環
	void doMainLoop();
	//画面スクリーンショット
	Bitmap takeScreenShot(float _x, float _y, float _width,float _height);
	//getMainGameStatus
	short getMainGameStatus();
	//facebookLogout
	void readyDoFacebookLogout();
	//facebookLogoutF
	boolean getLogoutF();
	//emailUs
	void emailUs();
	//savePic
	boolean savePic(Bitmap bitmap, String date_path, String picName);
	//ShowNoInternetAlertDialog
	void showNoInternetAlertDialog();
	//ImageShare
	void readyDoShareImage(short writeFinalScreenToSDcardN);
	//goToMoreApp
	void goToMoreApp();
	//goToCK
	void goToCK();
	//goToSlosPage
	void goToSlosPage();
	//shareMail
	void shareMail();
	//mailWithImage
	void shareMailWithUriImage(String myTitle,String myText,String mailAddress,Uri uriPath);
	
}
