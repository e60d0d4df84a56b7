/*
 * Holds the state every screen shares and does the work the screens hand off. AppMainActivity
 * writes the scaled screen geometry into its fields, then calls readyDoInitViews. That call reads
 * the question books from assets, then the saved progress (a first start builds it from the
 * books), then the character pictures. The activity's timer calls doMainLoop, which forwards to
 * the main view controller while one is attached. The sound and music calls read the sound_switch
 * and bgm_switch preferences, and the share and link calls start activities through
 * appMainActivity when it is set, or from the application context otherwise.
 */
package com.calrora.ckkujibiki;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.calrora.ckkujibikiunit.QuestionBookDictionary;
import com.calrora.ckkujibikiunit.QuestionsBookDictionary;
import com.calrora.ckkujibikiunit.SavesDictionary;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Locale;

import ads.FullScreenAd;
import facebook.FacebookSession;

/**
 * The application object. It keeps the screen status (0 main menu, 1 game0, 2 small stage
 * select, 3 main game), the settings, sounds, shared pictures and puzzle data, and the calls the
 * screens make to other apps.
 */
public class AppDelegate extends Application implements AppDelegateInterface {

	/**
	 * The whole SavesDictionary is serialized into this private file. It is read once in
	 * readyDoInitViews and rewritten in full by doSaveSavesDictionaryOperation.
	 */
	private static final String SAVES_FILE_NAME = "saves.dat";
	/**
	 * The two shareToLine methods restrict their send intents to this package, so no chooser
	 * appears.
	 */
	private static final String LINE_PACKAGE_NAME = "jp.naver.line.android";
	/**
	 * goToCK launches this package when it is installed and opens a web page for it otherwise.
	 */
	private static final String CK_PACKAGE_NAME = "com.calrora.ck";
	//the manifest's FileProvider, which hands the pictures in getFilesDir() to other apps
	public static final String FILE_PROVIDER_AUTHORITY = "com.calrora.ckkujibiki.fileprovider";
	/**
	 * Appended after the localized app name to build the share text in both readyDoShareImage and
	 * shareMail.
	 */
	private static final String APP_SHARE_TEXT_LINKS = " (Free App)\n\n"
			+ "iOS: http://www.studio.example/apps/chickkitchen_kb_ap0.html\n\n"
			+ "Android: http://www.studio.example/apps/chickkitchen_kb_gp0.html\n";

	/**
	 * Changed only by the go and back methods below and read through getNowStatus; the numbers
	 * follow the class comment.
	 */
	private short nowStatus = 0;
	/**
	 * Set and cleared by AppMainActivity in onPause and onResume; the flag does not stop the main
	 * loop timer, which keeps calling doMainLoop.
	 */
	private boolean onPauseF = false;
	/**
	 * Assigned by the activity's onCreate and cleared by its onDestroy only while it still points
	 * at that activity; the methods that reach views or start activities check it for null first.
	 */
	public AppMainActivity appMainActivity = null;

	public SharedPreferences defaultSharedPreferences = null;
	public Typeface typeface_FONTNAME_00 = Typeface.DEFAULT_BOLD;
	//描画間隔(ms)
	public long drawSleepMillis = 50;

	//320単位の画面情報(AppMainActivityが設定)
	public boolean isRetina4 = true;
	/**
	 * The field defaults are 320-wide design units; AppMainActivity overwrites them with the
	 * values times zoomRate, so after its onCreate they hold pixels.
	 */
	public float isRetina4Height = 568;
	public float offset44 = 44;

	/**
	 * One entry per "#" header line of data/questions.txt; the list is empty, never null, when the
	 * asset cannot be read.
	 */
	public ArrayList<QuestionsBookDictionary> questionsBooksArrayList = null;
	public SavesDictionary savesDictionary = null;
	/**
	 * Filled with one more picture than there are books; if a picture fails to open, the loop ends
	 * there and the list is shorter.
	 */
	public ArrayList<Bitmap> character0Image0ArrayList = null;
	public Bitmap optionBackGroundBitmap = null;

	//sound
	public SoundPool soundPool = null;
	/**
	 * Slot 0 is left unused, so the sound indexes 1 to 7 match se_1 to se_7, and playSound rejects
	 * index 0.
	 */
	private int[] soundIds = new int[8];
	public MediaPlayer bgmMediaPlayer = null;

	//stand-ins (stubs/)
	public FullScreenAd fullScreenAd = new FullScreenAd();
	public FacebookSession facebookSession = new FacebookSession();

	@Override
	public void onCreate() {
		super.onCreate();
		defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		// At most four sound effects play at the same time.
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		int[] soundResIds = { R.raw.se_1, R.raw.se_2, R.raw.se_3, R.raw.se_4, R.raw.se_5, R.raw.se_6, R.raw.se_7 };
		for (int i = 0; i < soundResIds.length; i++) {
			// load returns at once and decodes in the background, so a play of a sound whose load
			// has not finished is silent.
			soundIds[i + 1] = soundPool.load(this, soundResIds[i], 1);
		}

		//HelpUnit.sendPhotoMailが添付するicon.png
		savePic(BitmapFactory.decodeResource(getResources(), R.drawable.icon), getFilesPath(), "icon.png");
	}

	/*--------------- 画面状態 ---------------*/

	public short getNowStatus() {
		return nowStatus;
	}

	public void goToGame0() {
		nowStatus = 1;
	}

	public void backToMainMenu() {
		nowStatus = 0;
	}

	public void goToStageSelectSmall() {
		nowStatus = 2;
	}

	public void goToMainGame() {
		nowStatus = 3;
	}

	public void backToStageSelectSmall() {
		nowStatus = 2;
	}

	public boolean getOnPauseF() {
		return onPauseF;
	}

	public void setOnPauseF(boolean _onPauseF) {
		onPauseF = _onPauseF;
	}

	@Override
	public short getMainGameStatus() {
		// -1000 means the chain of controllers is not built yet, or has been torn down after the
		// activity was destroyed.
		if (appMainActivity == null || appMainActivity.mainViewController == null
				|| appMainActivity.mainViewController.mainGameViewController == null) {
			return -1000;
		}
		return appMainActivity.mainViewController.mainGameViewController.nowStatus;
	}

	/*--------------- 開始準備・主循環 ---------------*/

	/**
	 * Loads what the screens read at start: the pictures, the question books and the saves.
	 */
	@Override
	public void readyDoInitViews() {
		questionsBooksArrayList = readQuestionsBooks();
		// This must run after the books are read, because a first start builds the save from
		// questionsBooksArrayList; swapping the two lines would hand it null.
		savesDictionary = readSavesDictionary();
		//index 0 the default character, i + 1 the one that big stage i unlocks
		character0Image0ArrayList = new ArrayList<Bitmap>();
		try {
			optionBackGroundBitmap = BitmapFactory.decodeStream(getAssets().open("png/MainMenu/option_bg.jpg"));
			// The bound is inclusive: with 3 books it opens character_0 to character_3, index 0
			// being the default character.
			for (int i = 0; i <= questionsBooksArrayList.size(); i++) {
				character0Image0ArrayList.add(BitmapFactory.decodeStream(getAssets().open("png/Character/character_" + i + ".png")));
			}
		} catch (IOException e) {
			// One missing file ends the loop here, so the pictures after it are not added either.
			Log.w("AppDelegate", "picture missing", e);
		}
		// Starts the first ad load, so that a later displayFullAdView has an ad to show.
		loadAdMobFullScreenAd();
	}

	//question books: "# ..." starts a book, each other line is "content block"
	private ArrayList<QuestionsBookDictionary> readQuestionsBooks() {
		ArrayList<QuestionsBookDictionary> books = new ArrayList<QuestionsBookDictionary>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("data/questions.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines before the first "#" are dropped, because no book exists yet to take them.
				if (line.startsWith("#")) {
					books.add(new QuestionsBookDictionary());
				} else if (line.trim().length() > 0 && books.size() > 0) {
					// Splits on runs of whitespace, so "<content>   <block>" gives parts[0] as the
					// content and parts[1] as the block; further tokens are ignored.
					String[] parts = line.trim().split("\\s+");
					books.get(books.size() - 1).questionsBookArrayList.add(new QuestionBookDictionary(parts[0], parts[1]));
				}
			}
			reader.close();
		} catch (IOException e) {
			Log.w("AppDelegate", "question books missing", e);
		}
		return books;
	}

	private SavesDictionary readSavesDictionary() {
		try {
			// Any failure falls into the catch, whether the file is missing on a first start, the
			// data is unreadable or the object is of the wrong class, and a fresh save replaces
			// it.
			ObjectInputStream in = new ObjectInputStream(openFileInput(SAVES_FILE_NAME));
			SavesDictionary saves = (SavesDictionary) in.readObject();
			in.close();
			return saves;
		} catch (Exception e) {
			//初回起動
			return new SavesDictionary(questionsBooksArrayList);
		}
	}

	public void doSaveSavesDictionaryOperation() {
		try {
			// openFileOutput with MODE_PRIVATE truncates the file, so each call replaces the whole
			// save.
			ObjectOutputStream out = new ObjectOutputStream(openFileOutput(SAVES_FILE_NAME, Context.MODE_PRIVATE));
			out.writeObject(savesDictionary);
			out.close();
		} catch (IOException e) {
			Log.w("AppDelegate", "saves not written", e);
		}
	}

	@Override
	public void doMainLoop() {
		if (appMainActivity != null && appMainActivity.mainViewController != null) {
			appMainActivity.mainViewController.doLoop();
		}
	}

	/*--------------- 共通 ---------------*/

	public String getLocaleLanguage() {
		// Returns language and country joined by "-", for example "ja-JP"; a locale with no
		// country gives a trailing dash, as in "en-".
		Locale locale = getResources().getConfiguration().getLocales().get(0);
		return locale.getLanguage() + "-" + locale.getCountry();
	}

	/**
	 * The largest power-of-two inSampleSize that keeps the picture at least as wide as the view.
	 */
	public int getBitmapScale(int pixelWidth, float viewWidth) {
		int scale = 1;
		// The division is on ints. For pixelWidth 1280 and viewWidth 300: 640 >= 300 gives scale
		// 2, 320 >= 300 gives 4, 160 < 300 stops, so the result is 4. A viewWidth of 0 or less
		// returns 1.
		while (viewWidth > 0 && pixelWidth / (scale * 2) >= viewWidth) {
			scale *= 2;
		}
		return scale;
	}

	private String getFilesPath() {
		return getFilesDir().getPath();
	}

	/*--------------- sound ---------------*/

	private void playSound(int index) {
		if (soundPool != null && index > 0 && index < soundIds.length) {
			// Full volume on both channels, priority 0, no loop, normal rate.
			soundPool.play(soundIds[index], 1, 1, 0, 0, 1);
		}
	}

	public void doSoundPoolPlay(int index) {
		// The preference defaults to false, so sound effects stay off until the switch has been
		// turned on.
		if (defaultSharedPreferences.getBoolean("sound_switch", false)) {
			playSound(index);
		}
	}

	//BGMスイッチ自身の効果音
	public void doSePoolPlay(int index) {
		if (defaultSharedPreferences.getBoolean("bgm_switch", false)) {
			playSound(index);
		}
	}

	public void doBGMPlay(int index) {
		// Stopping first means at most one player exists at a time; the previous one is released
		// before a new one is made.
		doBGMStop();
		if (defaultSharedPreferences.getBoolean("bgm_switch", false)) {
			// Index 0 picks bgm_0 and any other index picks bgm_1.
			bgmMediaPlayer = MediaPlayer.create(this, index == 0 ? R.raw.bgm_0 : R.raw.bgm_1);
			//作れないプレーヤーは鳴らさない
			if (bgmMediaPlayer != null) {
				bgmMediaPlayer.setLooping(true);
				bgmMediaPlayer.start();
			}
		}
	}

	public void doBGMStop() {
		if (bgmMediaPlayer != null) {
			bgmMediaPlayer.stop();
			bgmMediaPlayer.release();
			bgmMediaPlayer = null;
		}
	}

	public void doBGMPause() {
		// pause keeps the player, so doBGMContinue can resume it; doBGMStop instead releases it
		// and sets it to null.
		if (bgmMediaPlayer != null && bgmMediaPlayer.isPlaying()) {
			bgmMediaPlayer.pause();
		}
	}

	public void doBGMContinue() {
		// Resumes only a paused player that still exists, and only while bgm_switch is on, so
		// turning music off while paused keeps it silent.
		if (bgmMediaPlayer != null && defaultSharedPreferences.getBoolean("bgm_switch", false)) {
			bgmMediaPlayer.start();
		}
	}

	/*--------------- FullAdView ---------------*/

	@Override
	public void loadAdMobFullScreenAd() {
		fullScreenAd.load();
	}

	@Override
	public void delayDisplayFullAdView(int delaySeconds) {
		// new Handler() binds to the calling thread's looper, so this must be called on a looper
		// thread; the multiply is done in long.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				displayFullAdView();
			}
		}, delaySeconds * 1000L);
	}

	@Override
	public void displayFullAdView() {
		// A new ad is loaded only after one was shown; when show() returns false the current load
		// is left as it is.
		if (fullScreenAd.show()) {
			loadAdMobFullScreenAd();
		}
	}

	/*--------------- 画像 ---------------*/

	@Override
	public Bitmap takeScreenShot(float _x, float _y, float _width, float _height) {
		if (appMainActivity == null || appMainActivity.appMainSurfaceView == null) {
			return null;
		}
		Bitmap screenBitmap = appMainActivity.appMainSurfaceView.getScreenshot();
		// The floats are truncated to ints; the rectangle must lie inside the screenshot, or
		// createBitmap throws IllegalArgumentException.
		return Bitmap.createBitmap(screenBitmap, (int) _x, (int) _y, (int) _width, (int) _height);
	}

	@Override
	public boolean savePic(Bitmap bitmap, String date_path, String picName) {
		if (bitmap == null) {
			return false;
		}
		try {
			File dir = new File(date_path);
			// The result of mkdirs is ignored, because it returns false when the folder already
			// exists.
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, picName));
			// PNG is lossless, so the quality value 100 has no effect; the result of compress is
			// returned as it is.
			boolean okF = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return okF;
		} catch (IOException e) {
			Log.w("AppDelegate", "picture not saved", e);
			return false;
		}
	}

	/*--------------- network・share ---------------*/

	public boolean checkInterNet() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which counts as offline.
		return networkInfo != null && networkInfo.isConnected();
	}

	@Override
	public void showNoInternetAlertDialog() {
		if (appMainActivity != null) {
			new AlertDialog.Builder(appMainActivity)
					.setTitle("No Internet")
					.setMessage("Please check your network connection.")
					.setPositiveButton("OK", null)
					.show();
		}
	}

	/**
	 * 0 shares the app, 1 saves the result picture of game0 and posts it. The session logs in
	 * first.
	 */
	@Override
	public void readyDoShareImage(short writeFinalScreenToSDcardN) {
		if (!facebookSession.isLoggedIn()) {
			facebookSession.logIn();
		}
		String text = getResources().getString(R.string.ChickKitchenOmikuji) + APP_SHARE_TEXT_LINKS;
		// 1 posts the game0 picture; any other value posts the icon.png that onCreate wrote to the
		// files folder.
		if (writeFinalScreenToSDcardN == 1) {
			if (appMainActivity != null && appMainActivity.mainViewController != null
					&& appMainActivity.mainViewController.game0ViewController.getScreenShot()) {
				facebookSession.post(text, new File(getFilesPath(), "character_pic.png"));
			}
		} else {
			facebookSession.post(text, new File(getFilesPath(), "icon.png"));
		}
	}

	@Override
	public void readyDoFacebookLogout() {
		facebookSession.logOut();
	}

	@Override
	public boolean getLogoutF() {
		return !facebookSession.isLoggedIn();
	}

	public boolean checkPackageInstalled(String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed, and
			// that is the false case.
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private void startIntent(Intent intent) {
		if (appMainActivity != null) {
			appMainActivity.startActivity(intent);
		} else {
			// An activity started from the application context must use FLAG_ACTIVITY_NEW_TASK,
			// because there is no task to join.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	private Intent lineIntent(String type) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setPackage(LINE_PACKAGE_NAME);
		intent.setType(type);
		return intent;
	}

	public void shareToLineWithText(String text) {
		startIntent(lineIntent("text/plain").putExtra(Intent.EXTRA_TEXT, text));
	}

	public void shareToLineWithImage(Uri uri) {
		// The read grant lets the receiving app open a content URI served under
		// FILE_PROVIDER_AUTHORITY.
		startIntent(lineIntent("image/png").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
	}

	@Override
	public void shareMail() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.ChickKitchenOmikuji));
		intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.ChickKitchenOmikuji) + APP_SHARE_TEXT_LINKS);
		startIntent(Intent.createChooser(intent, getResources().getString(R.string.TellFriendsCK)));
	}

	//callers pass: chooser title, subject, text, picture
	@Override
	public void shareMailWithUriImage(String myTitle, String myText, String mailAddress, Uri uriPath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		// The second argument becomes the subject and the third the body, whatever their parameter
		// names say.
		intent.putExtra(Intent.EXTRA_SUBJECT, myText);
		intent.putExtra(Intent.EXTRA_TEXT, mailAddress);
		intent.putExtra(Intent.EXTRA_STREAM, uriPath);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startIntent(Intent.createChooser(intent, myTitle));
	}

	@Override
	public void emailUs() {
		// ACTION_SENDTO with a mailto URI matches only mail apps.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@studio.example"));
		intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.ContactUs));
		startIntent(intent);
	}

	/*--------------- links ---------------*/

	@Override
	public void goToMoreApp() {
		startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example/apps/")));
	}

	@Override
	public void goToCK() {
		if (checkPackageInstalled(CK_PACKAGE_NAME)) {
			// Builds an explicit launcher intent for the package, which opens that app on its
			// start screen.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(CK_PACKAGE_NAME);
			startIntent(intent);
		} else {
			startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example/apps/ck_gp0.html")));
		}
	}

	@Override
	public void goToSlosPage() {
		startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example/")));
	}
}
