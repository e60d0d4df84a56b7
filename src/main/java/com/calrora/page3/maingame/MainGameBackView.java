/*
 * Holds the layout, state and drawing for a timed 9x9 number-placement board that is painted onto
 * a Canvas instead of built from Android views. The constructor turns a 320-unit design layout
 * into pixel positions using zoomRate. refresh then loads a puzzle from
 * appDelegate.questionsBooksArrayList in one of eight orientations (the original, rotations or
 * mirrors) and fills gameCellsArray. The phase methods (doReady, doStart, doGame, doTimeOut,
 * doFailed, doCleared and the rest) choose which buttons are shown and which message appears,
 * while mainGameViewController.nowStatus selects what gameDraw paints and what gameOnTouch
 * accepts. During play, gameLoop must be called repeatedly to advance the clock. refreshBitmap
 * must run before the eggs can be drawn.
 */
package com.calrora.page3.maingame;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.calrora.ckkujibiki.AppDelegate;
import com.calrora.ckkujibiki.R;
import com.calrora.ckkujibikiunit.BigStageDictionary;
import com.calrora.ckkujibikiunit.QuestionBookDictionary;
import com.calrora.ckkujibikiunit.QuestionsBookDictionary;
import com.calrora.ckkujibikiunit.SmallStageDictionary;
import com.calrora.custom.MyDraw;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

/**
 * Layout values are public pixel fields. Most are assigned twice: once by the field initializer
 * and again in the constructor after the real zoomRate is known.
 */
public class MainGameBackView {
	public float finalWidth = 0;
	public float finalHeight = 0;
	/**
	 * Field initializers run in textual order before the constructor body, so every initializer
	 * below that multiplies by zoomRate sees 1.0. The constructor reassigns the ones that are used
	 * after storing the real rate.
	 */
	public float zoomRate = 1.0f;
	
	/**
	 * Alpha from 0 to 255 of the black layer that gameDraw paints over everything. While it is
	 * above 0, gameOnTouch ignores every touch. Values above 255 are drawn as 255.
	 */
	public int fadeFrontViewAlpha = 0;
	
	/**
	 * Play time limit in seconds: 60 * 60 = 3600. getUsedTimeFloat clamps to it.
	 */
	private float TIME_LIMIT_FLOAT = 60 * 60;
	/**
	 * The same limit in milliseconds (3,600,000). gameLoop compares usedTimeLongInt against it.
	 */
	private long TIME_LIMIT_LONGINT = 60 * 60 * 1000;
	
	public float GAMETABLEVIEWBACK_OFFSET_X = 0;
	public float GAMETABLEVIEWBACK_OFFSET_Y = 36;
	public float GAMETABLEVIEW_WIDTH = 320;
	public float GAMETABLEVIEW_HEIGHT = 320;
	
	/**
	 * Cell index i maps to column i % 9 and row i / 9. For example, index 29 is column 2, row 3.
	 */
	public short GAMECELLS_ROW_CNT = 9;
	public short GAMECELLS_COLUMN_CNT = 9;
	public short GAMECELLS_ALL_CNT = 81;
	/**
	 * Alpha of the fill drawn over the board area while nowStatus is -1. doFadeInToGame sets it to
	 * 255.
	 */
	public int gameTableViewAlpha = 0;
	
	/**
	 * The touch pitch differs from the drawn layout. gameOnTouch divides positions by 35.5 units
	 * per cell, while cells are drawn 34 wide with 1 unit of spacing plus extra gaps at the 3x3
	 * block borders.
	 */
	public float GAMECELL_TOUCH_SIZE = 35.5f;
	public float GAMECELL_NORMAL_SIZE = 34.0f;
	public float GAMECELL_NORMAL_EGG_SIZE = GAMECELL_NORMAL_SIZE + 14;
	public float GAMECELL_NORMAL_EGG_OFFSET_X = -7 * zoomRate;
	public float GAMECELL_NORMAL_EGG_OFFSET_Y = -14 * zoomRate;
	public float GAMECELL_SPACE = 1 * zoomRate;
	
	
	public float GAMECELL_ROW_LINE_OFFSEX = GAMETABLEVIEWBACK_OFFSET_X;
	public float GAMECELL_ROW_LINE_OFFSEY_0 = 0;
	public float GAMECELL_ROW_LINE_OFFSEY_1 = 0;
	public float GAMECELL_COLUMN_LINE_OFFSEX_0 = 0;
	public float GAMECELL_COLUMN_LINE_OFFSEX_1 = 0;
	public float GAMECELL_COLUMN_LINE_OFFSEY = 0;
	public float GAMECELL_LINE_WIDTH = 3 * zoomRate;
	public float GAMECELL_LINE_HEIGHT = 320 * zoomRate;
	/**
	 * The constructor replaces this colour, and drawGameCellsView paints the dividers with the
	 * constructor value.
	 */
	public int GAMECELL_LINE_COLOR = 0xffaaaaaa;
	
	
	public int selectedGameCellColor = 0xfffffff0;
	public float selectedGameCellRadius = 3 * zoomRate;
	
	public float selectedGameCellShadowOpacity = 4 * zoomRate;
	public float selectedGameCellShadowOffsetX = 0 * zoomRate;
	public float selectedGameCellShadowOffsetY = 0 * zoomRate;
	public int selectedGameCellShadowColor = 0x99000000;
	
	
	/**
	 * One [x, y] top-left pair per board cell, filled by the constructor and read by
	 * drawGameCellsView.
	 */
	public float[][] gameCellsDrawArray;
	

	/**
	 * Per cell: [0] is -1 for a given cell or 0 for a cell the player fills, [1] is the answer
	 * digit, and [2] is the digit shown, where 0 means empty. resetGameCells sets all three slots
	 * to -1.
	 */
	public short[][] gameCellsArray;
	/**
	 * Index into gameCellsArray of the highlighted cell, or -1 for none. gameOnTouch only ever
	 * selects cells whose [0] is 0.
	 */
	public short selectedGameCellIndex;
	
	
	/**
	 * Wall-clock time in milliseconds of the last gameLoop tick. The next tick measures its step
	 * from this value.
	 */
	private long preDateTimeLongInt = 0;
	/**
	 * Elapsed play time in milliseconds. The starting value is past the limit, so the label reads
	 * 60 00 until resetTime sets it to 0.
	 */
	private long usedTimeLongInt = 9999000L;
	
	/**
	 * Which control is pressed: 0-8 for input cells, 100 for the timeout button, 101 back, 102
	 * restart, 103 continue, 104 next, and -1 for none. gameOnTouch sets it, gameDraw shows the
	 * pressed look from it, and doClick reads and clears it.
	 */
	private short touchButtonIndex = -1;
	/**
	 * Button status fields use 0 for shown and tappable and -1 for hidden. gameDraw and
	 * gameOnTouch both test for 0.
	 */
	private short timeOutButtonStatus = -1;
	private short backButtonStatus = -1;
	private short restartButtonStatus = -1;
	private short continueButtonStatus = -1;
	private short nextButtonStatus = -1;
	
	
	public float topBarBackViewWidth = 320* zoomRate;
	public float topBarBackViewHeight = 30* zoomRate;
	public float topBarBackViewOffsetX = 0* zoomRate;
	public float topBarBackViewOffsetY = 0* zoomRate;
	public float topBarBackViewShadowOpacity = 4 * zoomRate;
	public float topBarBackViewShadowOffsetX = 0 * zoomRate;
	public float topBarBackViewShadowOffsetY = 0 * zoomRate;
	public int topBarBackViewShadowColor = 0x99000000;

	
	public float inputViewWidth = 320 * zoomRate;
	public float inputViewHeight = 450 * zoomRate;
	public float inputViewOffsetX = 0 * zoomRate;
	public float inputViewOffsetY = 0;
	/**
	 * Bottom edge of the board area. Touches below it go to the input row or to the bottom
	 * buttons, and the buttons and input cells are positioned from it.
	 */
	public float inputViewOffsetYMax = 362;
	
	public float inputViewShadowOpacity = 4 * zoomRate;
	public float inputViewShadowOffsetX = 0 * zoomRate;
	public float inputViewShadowOffsetY = 0 * zoomRate;
	public int  inputViewShadowColor = 0x99000000;


	public float INPUTCELL_OFFSET_X = 4 * zoomRate;
	public float INPUTCELL_OFFSET_Y0 = 1;
	public float INPUTCELL_OFFSET_Y1 = 25;
	public float INPUTCELL_SIZE = 40 * zoomRate;
	public float INPUTCELL_EGG_SIZE = 54 * zoomRate;

	public float INPUTCELL_EGG_OFFSET_X = -7 * zoomRate;
	public float INPUTCELL_EGG_OFFSET_Y = -14 * zoomRate;

	public float INPUTCELL_SPACE = 34 * zoomRate;
	/**
	 * One [x, y] pair per input cell 0-8. Even indices sit at INPUTCELL_OFFSET_Y0 and odd ones
	 * lower at INPUTCELL_OFFSET_Y1, which gives a staggered row.
	 */
	public float[][] inputCellsArray;
	

	
	String titleLabelString = "";
	Typeface titleLabelTypeface;
	private float titleLabelFontSize = 26.0f * zoomRate;
	private int titleLabelColor0 = 0xffffffff;
	private float titleLabelStroke1Width = 3.5f * zoomRate;
	private int titleLabelColor1 = 0xffbe6405;
	private float titleLabelStroke2Width = 0.0f * zoomRate;
	private int titleLabelColor2 = 0x00000000;
	private float titleLabelOffsetX = 0.0f;
	private float titleLabelOffsetY = 0.0f;
	
	String timeLabelString = "";
	Typeface timeLabelTypeface;
	private float timeLabelFontSize = 26.0f * zoomRate;
	private int timeLabelColor0 = 0xffffffff;
	private float timeLabelStroke1Width = 3.5f * zoomRate;
	private int timeLabelColor1 = 0xffbe6405;
	private float timeLabelStroke2Width = 0.0f * zoomRate;
	private int timeLabelColor2 = 0x00000000;
	private float timeLabelOffsetX = 0.0f;
	private float timeLabelOffsetY = 0.0f;
	private float timeLabelDotOffsetX = 0.0f;
	private float timeLabelDotOffsetY = 0.0f;
	
	
	public float timeOutButtonWidth = 28.0f * zoomRate;
	public float timeOutButtonHeight = 28.0f * zoomRate;
	public float timeOutButtonOffsetX = 1.0f * zoomRate;
	public float timeOutButtonOffsetY = 1.0f;
	public int   timeOutButtonColor0 = 0xfffc8602;
	public float timeOutButtonStrokeWidth1 = 2.0f * zoomRate;
	public int   timeOutButtonColor1 = 0xe5fffff0;
	public float timeOutButtonStrokeWidth2 = 2.0f * zoomRate;
	public int   timeOutButtonColor2 = 0xff8c644a;
	public float timeOutButtonStrokeWidth3 = 0.0f * zoomRate;
	public int   timeOutButtonColor3 = 0x00000000;
	public float timeOutButtonRadius = 14.0f * zoomRate;
	public String timeOutButtonTitleLabelString = "";
	Typeface timeOutButtonTitleLabelTypeface;
	public float timeOutButtonTitleLabelFontSize = 14.0f * zoomRate;
	public int   timeOutButtonTitleLabelColor0 = 0xffffffff;
	public float timeOutButtonTitleLabelStroke1Width = 1.0f * zoomRate;
	public int   timeOutButtonTitleLabelColor1 = 0xffffffff;
	public float timeOutButtonTitleLabelStroke2Width = 5.0f * zoomRate;
	public int   timeOutButtonTitleLabelColor2 = 0xffcccccc;
	public float timeOutButtonTitleLabelOffsetX = 0;
	public float timeOutButtonTitleLabelOffsetY = 0;
	public float timeOutButtonShadowOpacity = 4 * zoomRate;
	public float timeOutButtonShadowOffsetX = 0 * zoomRate;
	public float timeOutButtonShadowOffsetY = 0 * zoomRate;
	public int  timeOutButtonShadowColor = 0x99000000;

	
	
	public float restartButtonWidth = 56.0f * zoomRate;
	public float restartButtonHeight = 56.0f * zoomRate;
	public float restartButtonOffsetX = 132.0f * zoomRate;
	public float restartButtonOffsetY = inputViewOffsetYMax + 6.0f;
	public int   restartButtonColor0 = 0xfffc8602;
	public float restartButtonStrokeWidth1 = 2.0f * zoomRate;
	public int   restartButtonColor1 = 0xe5fffff0;
	public float restartButtonStrokeWidth2 = 2.0f * zoomRate;
	public int   restartButtonColor2 = 0xff8c644a;
	public float restartButtonStrokeWidth3 = 0.0f * zoomRate;
	public int   restartButtonColor3 = 0x00000000;
	public float restartButtonRadius = 28.0f * zoomRate;
	public float restartBitmapButtonWidth = 36.0f * zoomRate;
	public float restartBitmapButtonHeight = 36.0f * zoomRate;
	public float restartBitmapButtonOffsetX = 10.0f;
	public float restartBitmapButtonOffsetY = 10.0f;
	public float restartButtonShadowOpacity = 4 * zoomRate;
	public float restartButtonShadowOffsetX = 0 * zoomRate;
	public float restartButtonShadowOffsetY = 0 * zoomRate;
	public int  restartButtonShadowColor = 0x99000000;

	public float backButtonWidth = 56 * zoomRate;
	public float backButtonHeight = 56 * zoomRate;
	public float backButtonOffsetX = 30 * zoomRate;
	public float backButtonOffsetY = inputViewOffsetYMax + 6.0f;
	public int   backButtonColor0 = 0xfffc8602;
	public float backButtonStrokeWidth1 = 2.0f * zoomRate;
	public int   backButtonColor1 = 0xe5fffff0;
	public float backButtonStrokeWidth2 = 2.0f * zoomRate;
	public int   backButtonColor2 = 0xff8c644a;
	public float backButtonStrokeWidth3 = 0.0f * zoomRate;
	public int   backButtonColor3 = 0x00000000;
	public float backButtonRadius = 28.0f * zoomRate;
	public float backBitmapButtonWidth = 36.0f * zoomRate;
	public float backBitmapButtonHeight = 36.0f * zoomRate;
	public float backBitmapButtonOffsetX = 10.0f;
	public float backBitmapButtonOffsetY = 10.0f;
	public float backButtonShadowOpacity = 4 * zoomRate;
	public float backButtonShadowOffsetX = 0 * zoomRate;
	public float backButtonShadowOffsetY = 0 * zoomRate;
	public int  backButtonShadowColor = 0x99000000;
	
	public float continueButtonWidth = 56 * zoomRate;
	public float continueButtonHeight = 56 * zoomRate;
	public float continueButtonOffsetX = 234 * zoomRate;
	public float continueButtonOffsetY = inputViewOffsetYMax + 6.0f;
	public int   continueButtonColor0 = 0xfffc8602;
	public float continueButtonStrokeWidth1 = 2.0f * zoomRate;
	public int   continueButtonColor1 = 0xe5fffff0;
	public float continueButtonStrokeWidth2 = 2.0f * zoomRate;
	public int   continueButtonColor2 = 0xff8c644a;
	public float continueButtonStrokeWidth3 = 0.0f * zoomRate;
	public int   continueButtonColor3 = 0x00000000;
	public float continueButtonRadius = 28.0f * zoomRate;
	public String continueButtonTitleLabelString = "";
	Typeface continueButtonTitleLabelTypeface;
	public float continueButtonTitleLabelFontSize = 40.0f * zoomRate;
	public int   continueButtonTitleLabelColor0 = 0xffffffff;
	public float continueButtonTitleLabelStroke1Width = 1.0f * zoomRate;
	public int   continueButtonTitleLabelColor1 = 0xffffffff;
	public float continueButtonTitleLabelStroke2Width = 6.0f * zoomRate;
	public int   continueButtonTitleLabelColor2 = 0xff000000;
	public float continueButtonTitleLabelOffsetX = 0;
	public float continueButtonTitleLabelOffsetY = 0;
	public float continueButtonShadowOpacity = 4 * zoomRate;
	public float continueButtonShadowOffsetX = 0 * zoomRate;
	public float continueButtonShadowOffsetY = 0 * zoomRate;
	public int  continueButtonShadowColor = 0x99000000;

	
	public float nextButtonWidth = 56 * zoomRate;
	public float nextButtonHeight = 56 * zoomRate;
	public float nextButtonOffsetX = 234 * zoomRate;
	public float nextButtonOffsetY = inputViewOffsetYMax + 6.0f;
	public int   nextButtonColor0 = 0xfffc8602;
	public float nextButtonStrokeWidth1 = 2.0f * zoomRate;
	public int   nextButtonColor1 = 0xe5fffff0;
	public float nextButtonStrokeWidth2 = 2.0f * zoomRate;
	public int   nextButtonColor2 = 0xff8c644a;
	public float nextButtonStrokeWidth3 = 0.0f * zoomRate;
	public int   nextButtonColor3 = 0x00000000;
	public float nextButtonRadius = 28.0f * zoomRate;
	public String nextButtonTitleLabelString = "";
	Typeface nextButtonTitleLabelTypeface;
	public float nextButtonTitleLabelFontSize = 40.0f * zoomRate;
	public int   nextButtonTitleLabelColor0 = 0xffffffff;
	public float nextButtonTitleLabelStroke1Width = 1.0f * zoomRate;
	public int   nextButtonTitleLabelColor1 = 0xffffffff;
	public float nextButtonTitleLabelStroke2Width = 6.0f * zoomRate;
	public int   nextButtonTitleLabelColor2 = 0xff000000;
	public float nextButtonTitleLabelOffsetX = 0;
	public float nextButtonTitleLabelOffsetY = 0;
	public float nextButtonShadowOpacity = 4 * zoomRate;
	public float nextButtonShadowOffsetX = 0 * zoomRate;
	public float nextButtonShadowOffsetY = 0 * zoomRate;
	public int  nextButtonShadowColor = 0x99000000;

	
	
	public float readyCharacterImageOffsetX = 5.0f * zoomRate;
	public float readyCharacterImageOffsetY = 200;
	public float readyCharacterImageWidth = 120;
	public float readyCharacterImageHeight = 120;
	
	public float speakRectImageOffsetX = 0 * zoomRate;
	public float speakRectImageOffsetY = 160;
	/**
	 * Like the other Width and Height fields of the character, the speak box and the bottom strip,
	 * this holds a right or bottom edge (offset plus size), because it is passed as a Rect right
	 * or bottom.
	 */
	public float speakRectImageWidth = speakRectImageOffsetX + 320 * zoomRate;
	public float speakRectImageHeight = 100;

	
	String frontMessageLabelString = "";
	Typeface frontMessageLabelTypeface;
	private float frontMessageLabelFontSize = 48.0f * zoomRate;
	private int frontMessageLabelColor0 = 0xffffffff;
	private float frontMessageLabelStroke1Width = 5.0f * zoomRate;
	private int frontMessageLabelColor1 = 0xff000000;
	private float frontMessageLabelStroke2Width = 10.0f * zoomRate;
	private int frontMessageLabelColor2 = 0x00000000;
	private float frontMessageLabelOffsetX = 0.0f;
	private float frontMessageLabelOffsetY = 0.0f;
	
	
	private float blockViewOffsetX = 0 * zoomRate;
	private float blockViewOffsetY = 430;
	private float blockViewWidth = 320;
	private float blockViewHeight = 50;
	
	/**
	 * Source rectangle (left, top, right, bottom) cut from appDelegate.optionBackGroundBitmap for
	 * the bottom strip.
	 */
	private int blockImageCutOffsetX = (int) (0 * zoomRate);
	private int blockImageCutOffsetY = (int) (270 * zoomRate);
	private int blockImageCutWidth = (int) (blockImageCutOffsetX + 320 * zoomRate);
	private int blockImageCutHeight = 50;
	
	private int blockImageOffsetX = (int) (0 * zoomRate);
	private int blockImageOffsetY = 430;
	private int blockImageWidth = (int) (blockImageOffsetX + 320 * zoomRate);
	private int blockImageHeight = 50;

	private float frontRectStrokeWidth1 = 2 * zoomRate;

	public BigStageDictionary bigStageDictionary = null;
	public SmallStageDictionary smallStageDictionary = null;
	/**
	 * refresh takes this from appDelegate.character0Image0ArrayList. clearBitmap does not recycle
	 * it; onDestroy only drops the reference.
	 */
	public Bitmap readyCharacter_Bitmap = null;

	
	public Bitmap speakRect_Bitmap = null;
	public Bitmap list_logo_Bitmap = null;
	public Bitmap restart_logo_Bitmap = null;
	
	public Bitmap egg_back_Bitmap = null;
	/**
	 * egg0ImageArrayList holds the images for given digits, and egg1ImageArrayList holds those for
	 * player digits and the input row. Each has one image per digit 1-9 at index digit - 1, loaded
	 * by refreshBitmap.
	 */
	public ArrayList<Bitmap> egg0ImageArrayList = null;
	public ArrayList<Bitmap> egg1ImageArrayList = null;
	
	
	private MyDraw myDraw = null;
	private AppDelegate appDelegate;
	private MainGameViewController mainGameViewController;
	
	/**
	 * Builds every pixel position from the design layout. _zoomrate scales design units to pixels.
	 * When appDelegate.isRetina4 is false, a shorter layout moves the board, top bar and bottom
	 * area up. _appDelegate is dereferenced without a null test, so it must not be null.
	 */
	public MainGameBackView(
			float _finalwidth,
			float _finalheight,
			float _zoomrate,
			MainGameViewController _mainGameViewController,
			AppDelegate _appDelegate
			) {
		appDelegate = _appDelegate;
		mainGameViewController = _mainGameViewController;
		// resetGameCells only uses the fixed cell count, so it can run before zoomRate is stored.
		resetGameCells();
		
		finalWidth = _finalwidth;
		finalHeight = _finalheight;
		zoomRate = _zoomrate;
		
		// The screen starts fully covered, and touches are ignored until a phase method lowers
		// this value.
		fadeFrontViewAlpha = 255;
		
		preDateTimeLongInt = 0;
		usedTimeLongInt = 9999000L;
		
		touchButtonIndex = -1;
		timeOutButtonStatus = -1;
		backButtonStatus = -1;
		restartButtonStatus = -1;
		continueButtonStatus = -1;
		nextButtonStatus = -1;
		

		GAMETABLEVIEWBACK_OFFSET_X = 0 * zoomRate;
		// The board top is 86 units below the screen top, or 36 units in the shorter layout.
		GAMETABLEVIEWBACK_OFFSET_Y = 86 * zoomRate;
		if (appDelegate.isRetina4 == false) {
			GAMETABLEVIEWBACK_OFFSET_Y -= 50 * zoomRate;
		}
		
		GAMETABLEVIEW_WIDTH = 320 * zoomRate;
		GAMETABLEVIEW_HEIGHT = 320 * zoomRate;
		
		gameTableViewAlpha = 0;

		GAMECELL_TOUCH_SIZE = 35.5f * zoomRate;
		GAMECELL_NORMAL_SIZE = 34 * zoomRate;
		GAMECELL_NORMAL_EGG_SIZE = GAMECELL_NORMAL_SIZE + 14 * zoomRate;
		GAMECELL_NORMAL_EGG_OFFSET_X = -7 * zoomRate;
		GAMECELL_NORMAL_EGG_OFFSET_Y = -14 * zoomRate;
		
		GAMECELL_SPACE = 1 * zoomRate;
		
		GAMECELL_ROW_LINE_OFFSEX = GAMETABLEVIEWBACK_OFFSET_X;
		// Block divider positions. At zoomRate 1 the first vertical divider is at x 104 (34 * 3 +
		// 2) and is 3 wide, ending at 107. Column 2 ends at 68 + 34 = 102 and column 3 starts at
		// 109, so the divider sits in that gap. The second divider is at 213 (34 * 6 + 9), between
		// column 5 ending at 211 and column 6 starting at 218.
		GAMECELL_ROW_LINE_OFFSEY_0 = GAMETABLEVIEWBACK_OFFSET_Y + GAMECELL_NORMAL_SIZE * 3 + 2 * zoomRate;
		GAMECELL_ROW_LINE_OFFSEY_1 = GAMETABLEVIEWBACK_OFFSET_Y + GAMECELL_NORMAL_SIZE * 6 + 9 * zoomRate;
		GAMECELL_COLUMN_LINE_OFFSEX_0 = GAMETABLEVIEWBACK_OFFSET_X + GAMECELL_NORMAL_SIZE * 3 + 2 * zoomRate;
		GAMECELL_COLUMN_LINE_OFFSEX_1 = GAMETABLEVIEWBACK_OFFSET_X + GAMECELL_NORMAL_SIZE * 6 + 9 * zoomRate;
		GAMECELL_COLUMN_LINE_OFFSEY = GAMETABLEVIEWBACK_OFFSET_Y;
		GAMECELL_LINE_WIDTH = 3 * zoomRate;
		GAMECELL_LINE_HEIGHT = 320 * zoomRate;
		GAMECELL_LINE_COLOR = 0xffE8E8E8;
		
		
		selectedGameCellColor = 0xfffffff0;
		selectedGameCellRadius = 3 * zoomRate;
		
		selectedGameCellShadowOpacity = 4 * zoomRate;
		selectedGameCellShadowOffsetX = 0 * zoomRate;
		selectedGameCellShadowOffsetY = 0 * zoomRate;
		selectedGameCellShadowColor = 0x99000000;
		

		gameCellsDrawArray = new float[GAMECELLS_ALL_CNT][2];
		
		if (gameCellsDrawArray != null) {
			for (int i = 0; i < gameCellsDrawArray.length; i++) {
				short xIndex = (short)(i % GAMECELLS_ROW_CNT);
				short yIndex = (short)(i / GAMECELLS_ROW_CNT);
				// The base pitch is cell size plus spacing. For column 4 at zoomRate 1 this gives
				// 35 * 4 = 140 before the block gap is added, so the cell ends at 143.
				float gameCellOffsetX = GAMETABLEVIEWBACK_OFFSET_X + (GAMECELL_NORMAL_SIZE + GAMECELL_SPACE) * xIndex;
				float gameCellOffsetY = GAMETABLEVIEWBACK_OFFSET_Y + (GAMECELL_NORMAL_SIZE + GAMECELL_SPACE) * yIndex;
				
				// Block gaps add 3 spacing units after column 2 and another 3 after column 5. For
				// column 6 at zoomRate 1: 210 + 3 + 3 + 2 = 218.
				if (xIndex >= 3) {
					gameCellOffsetX += GAMECELL_SPACE * 3;
					if (xIndex >= 6) {
						gameCellOffsetX += GAMECELL_SPACE * 3;
					}
				}
				// Fine nudges of 1 or 2 units per column inside each block, so the cells line up
				// with the divider gaps. Columns 0, 4 and 8 are not moved. For column 3 at
				// zoomRate 1: 105 + 3 + 1 = 109.
				if (xIndex == 1) {
					gameCellOffsetX -= 1 * zoomRate;
				} else if (xIndex == 2) {
					gameCellOffsetX -= 2 * zoomRate;
				} else if (xIndex == 3) {
					gameCellOffsetX += 1 * zoomRate;
				} else if (xIndex == 5) {
					gameCellOffsetX -= 1 * zoomRate;
				} else if (xIndex == 6) {
					gameCellOffsetX += 2 * zoomRate;
				} else if (xIndex == 7) {
					gameCellOffsetX += 1 * zoomRate;
				}
				// Rows use the same gaps and nudges as columns, measured from the board top
				// instead of the left edge.
				if (yIndex >= 3) {
					gameCellOffsetY += GAMECELL_SPACE * 3;
					if (yIndex >= 6) {
						gameCellOffsetY += GAMECELL_SPACE * 3;
					}
				}
				if (yIndex == 1) {
					gameCellOffsetY -= 1 * zoomRate;
				} else if (yIndex == 2) {
					gameCellOffsetY -= 2 * zoomRate;
				} else if (yIndex == 3) {
					gameCellOffsetY += 1 * zoomRate;
				} else if (yIndex == 5) {
					gameCellOffsetY -= 1 * zoomRate;
				} else if (yIndex == 6) {
					gameCellOffsetY += 2 * zoomRate;
				} else if (yIndex == 7) {
					gameCellOffsetY += 1 * zoomRate;
				}
				
				//x=3以上調整
				//x=6以上調整
				//y=3以上調整
				//y=6以上調整
				
				
				gameCellsDrawArray[i][0] = gameCellOffsetX;
				gameCellsDrawArray[i][1] = gameCellOffsetY;
			}		
		}
		
		
		// Scratch Paint used only to measure text widths for centering and right-aligning labels.
		// Each measurement follows setting the matching typeface and size.
		Paint newPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);

		
		topBarBackViewWidth = 320* zoomRate;
		// The top bar is 42 units tall, or 30 in the shorter layout.
		topBarBackViewHeight = 42* zoomRate;
		if (appDelegate.isRetina4 == false) {
			topBarBackViewHeight = 30 * zoomRate;
		}
		topBarBackViewOffsetX = 0* zoomRate;
		topBarBackViewOffsetY = 0* zoomRate;
		topBarBackViewShadowOpacity = 4 * zoomRate;
		topBarBackViewShadowOffsetX = 0 * zoomRate;
		topBarBackViewShadowOffsetY = 0 * zoomRate;
		topBarBackViewShadowColor = 0x99000000;

		
		inputViewWidth = 320 * zoomRate;
		inputViewHeight = 450 * zoomRate;
		inputViewOffsetX = 0 * zoomRate;
		// inputViewOffsetY is the drawn top of the input panel and starts at inputViewOffsetYMax.
		// doFadeInToGame puts it back to that value.
		inputViewOffsetY = 450 * zoomRate;
		if (appDelegate.isRetina4 == false) {
			inputViewOffsetY -= appDelegate.offset44 * 2;
		}
		
		// In the shorter layout the panel is raised by twice appDelegate.offset44.
		inputViewOffsetYMax = 450 * zoomRate;
		if (appDelegate.isRetina4 == false) {
			inputViewOffsetYMax -= appDelegate.offset44 * 2;
		}
		
		inputViewShadowOpacity = 4 * zoomRate;
		inputViewShadowOffsetX = 0 * zoomRate;
		inputViewShadowOffsetY = 0 * zoomRate;
		inputViewShadowColor = 0x99000000;


		INPUTCELL_OFFSET_X = 4 * zoomRate;
		// Input eggs alternate between two heights: 1 unit and 25 units below the panel top.
		INPUTCELL_OFFSET_Y0 = inputViewOffsetYMax + 1 * zoomRate;
		INPUTCELL_OFFSET_Y1 = inputViewOffsetYMax + 25 * zoomRate;
		INPUTCELL_SIZE = 40 * zoomRate;
		INPUTCELL_EGG_SIZE = 54 * zoomRate;

		INPUTCELL_EGG_OFFSET_X = -7 * zoomRate;
		INPUTCELL_EGG_OFFSET_Y = -14 * zoomRate;

		INPUTCELL_SPACE = 34 * zoomRate;

		inputCellsArray = new float[9][2];
		if (inputCellsArray != null) {
			for (int i = 0; i < inputCellsArray.length; i++) {
				// Cells are 34 units apart horizontally, less than their 40-unit size, so
				// neighbours overlap and the alternating Y separates them. At zoomRate 1, cell 0
				// is at x 4, cell 1 at 38 and cell 8 at 276.
				float inputCellOffsetX = inputViewOffsetX + INPUTCELL_OFFSET_X + INPUTCELL_SPACE * i;
				float inputCellOffsetY = INPUTCELL_OFFSET_Y1;
				if (i % 2 == 0) {
					inputCellOffsetY = INPUTCELL_OFFSET_Y0;
				}
				inputCellsArray[i][0] = inputCellOffsetX;
				inputCellsArray[i][1] = inputCellOffsetY;
			}		
		}
		

		titleLabelString = "";
		titleLabelTypeface = appDelegate.typeface_FONTNAME_00;
		titleLabelFontSize = 26.0f * zoomRate;
		titleLabelColor0 = 0xffffffff;
		titleLabelStroke1Width = 3.5f * zoomRate;
		titleLabelColor1 = 0xffbe6405;
		titleLabelStroke2Width = 0.0f * zoomRate;
		titleLabelColor2 = 0x00000000;
		newPaint.setTypeface(titleLabelTypeface);
		newPaint.setTextSize(titleLabelFontSize);
		titleLabelOffsetX = 0.0f;
		// The text baseline is 36 units down less 18% of the font size, and 6 units higher in the
		// shorter layout.
		titleLabelOffsetY = 36.0f * zoomRate - titleLabelFontSize * 0.18f;
		if (appDelegate.isRetina4 == false) {
			titleLabelOffsetY -= 6 * zoomRate;
		}

		timeLabelString = "00 00";
		timeLabelTypeface = appDelegate.typeface_FONTNAME_00;
		timeLabelFontSize = 26.0f * zoomRate;
		timeLabelColor0 = 0xffffffff;
		timeLabelStroke1Width = 3.5f * zoomRate;
		timeLabelColor1 = 0xff000000;
		timeLabelStroke2Width = 0.0f * zoomRate;
		timeLabelColor2 = 0x00000000;
		newPaint.setTypeface(timeLabelTypeface);
		newPaint.setTextSize(timeLabelFontSize);
		// Right-aligns the placeholder time text with a 5-unit margin. changeTimeLabelString
		// repeats this whenever the text changes.
		timeLabelOffsetX = finalWidth
				- newPaint.measureText(timeLabelString) - 5 * zoomRate;
		timeLabelOffsetY = 36.0f * zoomRate - timeLabelFontSize * 0.18f;
		if (appDelegate.isRetina4 == false) {
			timeLabelOffsetY -= 6 * zoomRate;
		}
		// The colon is drawn on its own, over the space in the "00 00" text. It starts at the
		// width of " 00" from the right edge. Its baseline uses 28% of the font size instead of
		// 18%, so it sits slightly higher than the digits.
		timeLabelDotOffsetX = finalWidth
				- newPaint.measureText(" 00") - 5 * zoomRate;
		timeLabelDotOffsetY = 36.0f * zoomRate - timeLabelFontSize * 0.28f;
		if (appDelegate.isRetina4 == false) {
			timeLabelDotOffsetY -= 6 * zoomRate;
		}
		
		
		
		timeOutButtonWidth = 28.0f * zoomRate;
		timeOutButtonHeight = 28.0f * zoomRate;
		timeOutButtonOffsetX = 1.0f * zoomRate;
		timeOutButtonOffsetY = 7.0f * zoomRate;
		if (appDelegate.isRetina4 == false) {
			timeOutButtonOffsetY -= 6 * zoomRate;
		}
		
		timeOutButtonColor0 = 0xfffc8602;
		timeOutButtonStrokeWidth1 = 2.0f * zoomRate;
		timeOutButtonColor1 = 0xe5fffff0;
		timeOutButtonStrokeWidth2 = 2.0f * zoomRate;
		timeOutButtonColor2 = 0xff8c644a;
		timeOutButtonStrokeWidth3 = 0.0f * zoomRate;
		timeOutButtonColor3 = 0x00000000;
		timeOutButtonRadius = 14.0f * zoomRate;
		timeOutButtonTitleLabelString = "l l";
		timeOutButtonTitleLabelTypeface = appDelegate.typeface_FONTNAME_00;
		timeOutButtonTitleLabelFontSize = 14.0f * zoomRate;
		timeOutButtonTitleLabelColor0 = 0xffffffff;
		timeOutButtonTitleLabelStroke1Width = 1.0f * zoomRate;
		timeOutButtonTitleLabelColor1 = 0xffffffff;
		timeOutButtonTitleLabelStroke2Width = 5.0f * zoomRate;
		timeOutButtonTitleLabelColor2 = 0xff333333;
		newPaint.setTypeface(timeOutButtonTitleLabelTypeface);
		newPaint.setTextSize(timeOutButtonTitleLabelFontSize);
		// Centers the title horizontally in the button: the button offset plus half the width left
		// over after the text.
		timeOutButtonTitleLabelOffsetX = timeOutButtonOffsetX
				+ (timeOutButtonWidth - newPaint
						.measureText(timeOutButtonTitleLabelString)) / 2;
		// The title baseline is at the button bottom minus 70% of the font size.
		timeOutButtonTitleLabelOffsetY = timeOutButtonOffsetY
				+ timeOutButtonHeight - timeOutButtonTitleLabelFontSize * 0.7f;
		timeOutButtonShadowOpacity = 2 * zoomRate;
		timeOutButtonShadowOffsetX = 0 * zoomRate;
		timeOutButtonShadowOffsetY = 1 * zoomRate;
		timeOutButtonShadowColor = 0x99000000;
				
		
		backButtonWidth = 56 * zoomRate;
		backButtonHeight = 56 * zoomRate;
		backButtonOffsetX = 30 * zoomRate;
		// Bottom buttons sit 6 units below inputViewOffsetYMax. The icon is inset 10 units inside
		// the 56-unit button, leaving 36 units for the bitmap.
		backButtonOffsetY = inputViewOffsetYMax + 6 * zoomRate;
		backButtonColor0 = 0xfffc8602;
		backButtonStrokeWidth1 = 2.0f * zoomRate;
		backButtonColor1 = 0xe5fffff0;
		backButtonStrokeWidth2 = 2.0f * zoomRate;
		backButtonColor2 = 0xff8c644a;
		backButtonStrokeWidth3 = 0.0f * zoomRate;
		backButtonColor3 = 0x00000000;
		backButtonRadius = 28.0f * zoomRate;
		backBitmapButtonWidth = 36.0f * zoomRate;
		backBitmapButtonHeight = 36.0f * zoomRate;
		backBitmapButtonOffsetX = backButtonOffsetX + 10* zoomRate;
		backBitmapButtonOffsetY = backButtonOffsetY + 10* zoomRate;
		backButtonShadowOpacity = 2 * zoomRate;
		backButtonShadowOffsetX = 0 * zoomRate;
		backButtonShadowOffsetY = 1 * zoomRate;
		backButtonShadowColor = 0x99000000;
		
		restartButtonWidth = 56 * zoomRate;
		restartButtonHeight = 56 * zoomRate;
		restartButtonOffsetX = 132 * zoomRate;
		restartButtonOffsetY = inputViewOffsetYMax + 6 * zoomRate;
		restartButtonColor0 = 0xfffc8602;
		restartButtonStrokeWidth1 = 2.0f * zoomRate;
		restartButtonColor1 = 0xe5fffff0;
		restartButtonStrokeWidth2 = 2.0f * zoomRate;
		restartButtonColor2 = 0xff8c644a;
		restartButtonStrokeWidth3 = 0.0f * zoomRate;
		restartButtonColor3 = 0x00000000;
		restartButtonRadius = 28.0f * zoomRate;
		restartBitmapButtonWidth = 36.0f * zoomRate;
		restartBitmapButtonHeight = 36.0f * zoomRate;
		restartBitmapButtonOffsetX = restartButtonOffsetX + 10* zoomRate;
		restartBitmapButtonOffsetY = restartButtonOffsetY + 10* zoomRate;
		restartButtonShadowOpacity = 2 * zoomRate;
		restartButtonShadowOffsetX = 0 * zoomRate;
		restartButtonShadowOffsetY = 1 * zoomRate;
		restartButtonShadowColor = 0x99000000;
		
		continueButtonWidth = 56 * zoomRate;
		continueButtonHeight = 56 * zoomRate;
		// Continue and next share the same position. gameDraw and gameOnTouch choose between them
		// by nowStatus: continue in status 1, next in status 2 or 3.
		continueButtonOffsetX = 234 * zoomRate;
		continueButtonOffsetY = inputViewOffsetYMax + 6 * zoomRate;
		continueButtonColor0 = 0xfffc8602;
		continueButtonStrokeWidth1 = 2.0f * zoomRate;
		continueButtonColor1 = 0xe5fffff0;
		continueButtonStrokeWidth2 = 2.0f * zoomRate;
		continueButtonColor2 = 0xff8c644a;
		continueButtonStrokeWidth3 = 0.0f * zoomRate;
		continueButtonColor3 = 0x00000000;
		continueButtonRadius = 28.0f * zoomRate;
		continueButtonTitleLabelString = ">";
		continueButtonTitleLabelTypeface = appDelegate.typeface_FONTNAME_00;
		continueButtonTitleLabelFontSize = 40.0f * zoomRate;
		continueButtonTitleLabelColor0 = 0xffffffff;
		continueButtonTitleLabelStroke1Width = 1.0f * zoomRate;
		continueButtonTitleLabelColor1 = 0xffffffff;
		continueButtonTitleLabelStroke2Width = 6.0f * zoomRate;
		continueButtonTitleLabelColor2 = 0xff333333;
		newPaint.setTypeface(continueButtonTitleLabelTypeface);
		newPaint.setTextSize(continueButtonTitleLabelFontSize);
		// Centered in the same way as the timeout title, plus 2 extra units to the right.
		continueButtonTitleLabelOffsetX = continueButtonOffsetX + 2 * zoomRate
				+ (continueButtonWidth - newPaint.measureText(continueButtonTitleLabelString)) / 2;
		continueButtonTitleLabelOffsetY = continueButtonOffsetY + continueButtonHeight - continueButtonTitleLabelFontSize * 0.34f;
		continueButtonShadowOpacity = 2 * zoomRate;
		continueButtonShadowOffsetX = 0 * zoomRate;
		continueButtonShadowOffsetY = 1 * zoomRate;
		continueButtonShadowColor = 0x99000000;
		
		
		nextButtonWidth = 56 * zoomRate;
		nextButtonHeight = 56 * zoomRate;
		nextButtonOffsetX = 234 * zoomRate;
		nextButtonOffsetY = inputViewOffsetYMax + 6 * zoomRate;
		nextButtonColor0 = 0xfffc8602;
		nextButtonStrokeWidth1 = 2.0f * zoomRate;
		nextButtonColor1 = 0xe5fffff0;
		nextButtonStrokeWidth2 = 2.0f * zoomRate;
		nextButtonColor2 = 0xff8c644a;
		nextButtonStrokeWidth3 = 0.0f * zoomRate;
		nextButtonColor3 = 0x00000000;
		nextButtonRadius = 28.0f * zoomRate;
		nextButtonTitleLabelString = ">>";
		nextButtonTitleLabelTypeface = appDelegate.typeface_FONTNAME_00;
		nextButtonTitleLabelFontSize = 40.0f * zoomRate;
		nextButtonTitleLabelColor0 = 0xffffffff;
		nextButtonTitleLabelStroke1Width = 1.0f * zoomRate;
		nextButtonTitleLabelColor1 = 0xffffffff;
		nextButtonTitleLabelStroke2Width = 6.0f * zoomRate;
		nextButtonTitleLabelColor2 = 0xff333333;
		newPaint.setTypeface(nextButtonTitleLabelTypeface);
		newPaint.setTextSize(nextButtonTitleLabelFontSize);
		nextButtonTitleLabelOffsetX = nextButtonOffsetX + 2 * zoomRate
				+ (nextButtonWidth - newPaint.measureText(nextButtonTitleLabelString)) / 2;
		nextButtonTitleLabelOffsetY = nextButtonOffsetY + nextButtonHeight - nextButtonTitleLabelFontSize * 0.34f; 
		nextButtonShadowOpacity = 2 * zoomRate;
		nextButtonShadowOffsetX = 0 * zoomRate;
		nextButtonShadowOffsetY = 1 * zoomRate;
		nextButtonShadowColor = 0x99000000;


		readyCharacterImageOffsetX = 5 * zoomRate;
		readyCharacterImageOffsetY = 244 * zoomRate;
		if (appDelegate.isRetina4 == false) {
			readyCharacterImageOffsetY -= appDelegate.offset44;
		}
		// These are right and bottom edges rather than sizes: the offset plus 120 units.
		readyCharacterImageWidth = readyCharacterImageOffsetX + 120 * zoomRate;
		readyCharacterImageHeight = readyCharacterImageOffsetY + 120 * zoomRate;

		speakRectImageOffsetX = 0 * zoomRate;
		speakRectImageOffsetY = 204 * zoomRate;
		if (appDelegate.isRetina4 == false) {
			speakRectImageOffsetY -= appDelegate.offset44;
		}
		
		speakRectImageWidth = speakRectImageOffsetX + 320 * zoomRate;
		speakRectImageHeight = speakRectImageOffsetY + 100 * zoomRate;

		frontMessageLabelString = "";
		frontMessageLabelTypeface = appDelegate.typeface_FONTNAME_00;
		frontMessageLabelFontSize = 48.0f * zoomRate;
		frontMessageLabelColor0 = 0xffffffff;
		frontMessageLabelStroke1Width = 5.0f * zoomRate;
		frontMessageLabelColor1 = 0xff000000;
		frontMessageLabelStroke2Width = 10.0f * zoomRate;
		frontMessageLabelColor2 = 0x00000000;
		newPaint.setTypeface(frontMessageLabelTypeface);
		newPaint.setTextSize(frontMessageLabelFontSize);
		frontMessageLabelOffsetX = 0.0f;
		// The message baseline sits 86% of the font size above the bottom edge of the speak box.
		frontMessageLabelOffsetY = speakRectImageHeight - frontMessageLabelFontSize * 0.86f;

		blockViewOffsetX = 1 * zoomRate;
		// A strip 50 units tall at the bottom of the screen, inset 1 unit on the left, stored as
		// left, top, right and bottom.
		blockViewOffsetY = finalHeight - 50 * zoomRate;
		blockViewWidth = blockViewOffsetX + 318 * zoomRate;
		blockViewHeight = blockViewOffsetY + 49 * zoomRate;
		
		blockImageCutOffsetX = (int) (0 * zoomRate);
		blockImageCutOffsetY = (int) (270 * zoomRate);
		blockImageCutWidth = (int) (blockImageCutOffsetX + 320 * zoomRate);
		blockImageCutHeight = (int) (blockImageCutOffsetY + 50 * zoomRate);

		// When a background bitmap exists, the cut rectangle is rescaled from design units to that
		// bitmap's pixels. imageScale is the bitmap width times zoomRate over the screen width,
		// falling back to 1 when finalWidth is 0. For a 640-pixel-wide bitmap with zoomRate 2 and
		// finalWidth 640 the scale is 2, so rows 540 to 640 are cut across the full bitmap width.
		if (appDelegate != null) {
			if (appDelegate.optionBackGroundBitmap != null) {
				float imageScale = 1.0f;
				if (finalWidth > 0) {
					imageScale = (appDelegate.optionBackGroundBitmap.getWidth() * zoomRate) / finalWidth;
				}
				blockImageCutOffsetX = (int) (0 * imageScale);
				blockImageCutOffsetY = (int) (270 * imageScale);
				blockImageCutWidth = blockImageCutOffsetX + appDelegate.optionBackGroundBitmap.getWidth();
				blockImageCutHeight = (int) (blockImageCutOffsetY + 50 * imageScale);
			}
		}
		
		blockImageOffsetX = (int) (0 * zoomRate);
		// The destination is the same bottom 50-unit strip, 320 units wide, stored as edges.
		blockImageOffsetY = (int) (finalHeight - 50 * zoomRate);
		blockImageWidth = (int) (blockImageOffsetX + 320 * zoomRate);
		blockImageHeight = (int) (blockImageOffsetY + 50 * zoomRate);

		frontRectStrokeWidth1 = 2 * zoomRate;

		bigStageDictionary = null;
		smallStageDictionary = null;
		readyCharacter_Bitmap = null;

		myDraw = new MyDraw();
	}

	/**
	 * Clears the selection and marks all three slots of every cell as -1. The array is allocated
	 * on first use; an existing array is reused in place.
	 */
	public void resetGameCells() {
		selectedGameCellIndex = -1;
		if (gameCellsArray == null) {
			gameCellsArray = new short[GAMECELLS_ALL_CNT][3];
		}
		if (gameCellsArray != null) {
			for (int i = 0; i < gameCellsArray.length; i++) {
				gameCellsArray[i][0] = -1;
				gameCellsArray[i][1] = -1;
				gameCellsArray[i][2] = -1;
			}
		}
		
	}
	
	/**
	 * Loads puzzle _smallIndex of question book _bigIndex into gameCellsArray. The content and
	 * block strings from the QuestionBookDictionary are reordered with the same random
	 * orientation, so they stay aligned. The board keeps its reset state if an index is out of
	 * range, either string is null, or either is not 81 characters long.
	 */
	public void initGameCells(short _bigIndex, short _smallIndex) {
		resetGameCells();
		
		if (gameCellsArray != null) {
			if (appDelegate != null) {
				if (appDelegate.questionsBooksArrayList != null) {
					String randomContentString = null;
					String randomBlockString = null;
					
					if ((_bigIndex >= 0) && (_bigIndex < appDelegate.questionsBooksArrayList.size())) {
						QuestionsBookDictionary questionsBookDictionary = appDelegate.questionsBooksArrayList.get(_bigIndex);
						
						if (questionsBookDictionary != null) {
							if (questionsBookDictionary.questionsBookArrayList != null)  {
								if ((_smallIndex >= 0) && (_smallIndex < questionsBookDictionary.questionsBookArrayList.size())) {
									QuestionBookDictionary questionBookDictionary = questionsBookDictionary.questionsBookArrayList.get(_smallIndex);
									
									// Math.random() is below 1, so the cast gives 0 to 7 with
									// equal chance.
									short randType = (short) (Math.random() * 8);
									randomContentString = getRandomContentString(questionBookDictionary.getContent(), randType);
									randomBlockString = getRandomBlockString(questionBookDictionary.getBlock(), randType);
								}
							}
						}
					}
					
					if ((randomContentString == null) || (randomBlockString == null)) {
						
					} else {
						if ((randomContentString.length() == gameCellsArray.length)
							&& (randomBlockString.length() == gameCellsArray.length)
								) {
							for (int i = 0; i < gameCellsArray.length; i++) {
								// Each character must be a digit. A non-digit makes
								// Integer.valueOf throw NumberFormatException, which nothing here
								// catches. Digits outside 1-9 become 0.
								int randomContentStringInt = Integer.valueOf(randomContentString.substring(i, i + 1)).intValue();
								
								if ((randomContentStringInt < 1) || (randomContentStringInt > 9)) {
									randomContentStringInt = 0;
								}
								
								int randomBlockStringInt = Integer.valueOf(randomBlockString.substring(i, i + 1)).intValue();
								// Block digit 1 marks a player cell: the answer goes in [1] and
								// the shown value starts empty. Any other block digit makes a
								// given cell that shows its answer. For example, content 5 with
								// block 0 gives {-1, 5, 5}.
								if (randomBlockStringInt == 1) {
									gameCellsArray[i][0] = 0;
									gameCellsArray[i][1] = (short) randomContentStringInt;
									gameCellsArray[i][2] = 0;
								} else {
									gameCellsArray[i][0] = -1;
									gameCellsArray[i][1] = (short) randomContentStringInt;
									gameCellsArray[i][2] = (short) randomContentStringInt;
								}
								
							}
						}
					}
				}
			}
		}

	}
	
	//_randType(0-7)に応じて9x9の盤面を回転・反転した順に並べ替える
	public String getRandomContentString ( String _inputContentString, short _randType) {
		// Output character r * 9 + c is read from input index i * 9 + j. Type 0 keeps the order, 1
		// mirrors each row left to right, 2 rotates 90 degrees clockwise, 3 mirrors across the
		// anti-diagonal, 4 reverses all 81 characters (a half turn), 5 mirrors top to bottom, 6
		// rotates 90 degrees counterclockwise, and 7 transposes. For type 2, the output starts
		// with input indices 72, 63 and 54. Null or wrong-length input returns null, and a type
		// outside 0-7 returns an empty string.
		String returnContentString = null;
		
		if (_inputContentString != null) {
			if (_inputContentString.length() == GAMECELLS_ALL_CNT) {
				returnContentString = "";
				
				if (_randType == 0) {
					for (int i = 0; i < GAMECELLS_ALL_CNT; i ++) {
						returnContentString += _inputContentString.substring(i, i + 1);
					}				
				} else if (_randType == 1) {
					for (int i = 0; i < 9; i ++) {
						for (int j = 8; j >= 0; j --) {
							int index = i * 9 + j;
							returnContentString += _inputContentString.substring(index, index + 1);
						}
					}				
				} else if (_randType == 2) {
					for (int j = 0; j < 9; j ++) {
						for (int i = 8; i >= 0; i --) {
							int index = i * 9 + j;
							returnContentString += _inputContentString.substring(index, index + 1);
						}
					}
				} else if (_randType == 3) {
					for (int j = 8; j >= 0; j --) {
						for (int i = 8; i >= 0; i --) {
							int index = i * 9 + j;
							returnContentString += _inputContentString.substring(index, index + 1);
						}
					}
				} else if (_randType == 4) {
					for (int i = GAMECELLS_ALL_CNT - 1; i >= 0; i --) {
						returnContentString += _inputContentString.substring(i, i + 1);
					}				
				} else if (_randType == 5) {
					for (int i = 8; i >= 0; i --) {
						for (int j = 0; j < 9; j ++) {
							int index = i * 9 + j;
							returnContentString += _inputContentString.substring(index, index + 1);
						}
					}
				} else if (_randType == 6) {
					for (int j = 8; j >= 0; j --) {
						for (int i = 0; i < 9; i ++) {
							int index = i * 9 + j;
							returnContentString += _inputContentString.substring(index, index + 1);
						}
					}
				} else if (_randType == 7) {
					for (int j = 0; j < 9; j ++) {
						for (int i = 0; i < 9; i ++) {
							int index = i * 9 + j;
							returnContentString += _inputContentString.substring(index, index + 1);
						}
					}
				} 
			}
		}
		
		return returnContentString;
	}
	
	//getRandomContentStringと同じ並べ替えをブロック情報に適用する
	public String getRandomBlockString ( String _inputBlockString, short _randType) {
		// Applies the same eight orderings as getRandomContentString, case by case, so each block
		// digit stays paired with its content digit. The two methods must change together, or
		// initGameCells would mismatch answers and cell kinds.
		String returnBlockString = null;
		
		if (_inputBlockString != null) {
			if (_inputBlockString.length() == GAMECELLS_ALL_CNT) {
				returnBlockString = "";
				if (_randType == 0) {
					for (int i = 0; i < GAMECELLS_ALL_CNT; i ++) {
						returnBlockString += _inputBlockString.substring(i, i + 1);
					}
				} else if (_randType == 1) {
					for (int i = 0; i < 9; i ++) {
						for (int j = 8; j >= 0; j --) {
							int index = i * 9 + j;
							returnBlockString += _inputBlockString.substring(index, index + 1);
						}
					}
				} else if (_randType == 2) {
					for (int j = 0; j < 9; j ++) {
						for (int i = 8; i >= 0; i --) {
							int index = i * 9 + j;
							returnBlockString += _inputBlockString.substring(index, index + 1);
						}
					}
				} else if (_randType == 3) {
					for (int j = 8; j >= 0; j --) {
						for (int i = 8; i >= 0; i --) {
							int index = i * 9 + j;
							returnBlockString += _inputBlockString.substring(index, index + 1);
						}
					}
				} else if (_randType == 4) {
					for (int i = GAMECELLS_ALL_CNT - 1; i >= 0; i --) {
						returnBlockString += _inputBlockString.substring(i, i + 1);
					}				
				} else if (_randType == 5) {
					for (int i = 8; i >= 0; i --) {
						for (int j = 0; j < 9; j ++) {
							int index = i * 9 + j;
							returnBlockString += _inputBlockString.substring(index, index + 1);
						}
					}
				} else if (_randType == 6) {
					for (int j = 8; j >= 0; j --) {
						for (int i = 0; i < 9; i ++) {
							int index = i * 9 + j;
							returnBlockString += _inputBlockString.substring(index, index + 1);
						}
					}
				} else if (_randType == 7) {
					for (int j = 0; j < 9; j ++) {
						for (int i = 0; i < 9; i ++) {
							int index = i * 9 + j;
							returnBlockString += _inputBlockString.substring(index, index + 1);
						}
					}
				} 
			}
		}
		
		return returnBlockString;
	}
	
	/**
	 * Prepares the screen for a stage: it picks smallStageDictionary, builds the board, sets the
	 * centered title and picks the character image. The caller must assign bigStageDictionary
	 * beforehand. If it is null, the small stage and the character both stay null.
	 */
	public void refresh(short _bigIndex, short _smallIndex) {
		doHiddenAlert();
		
		//有効性のチェックを行うので最初に初期化。
		smallStageDictionary = null;
		
		if (bigStageDictionary != null) {
			if (bigStageDictionary.smallStagesArrayList != null) {
				if ((_smallIndex >= 0) && (_smallIndex < bigStageDictionary.smallStagesArrayList.size())) {
					smallStageDictionary = bigStageDictionary.smallStagesArrayList.get(_smallIndex);
				}
			}
		}
		
		initGameCells(_bigIndex, _smallIndex);
		
		Paint newPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		// The title shows 1-based indices. For example, _bigIndex 0 and _smallIndex 4 give "1-5",
		// centered across the screen width.
		titleLabelString = String.valueOf(_bigIndex + 1) + "-" + String.valueOf(_smallIndex + 1);
		newPaint.setTypeface(titleLabelTypeface);
		newPaint.setTextSize(titleLabelFontSize);
		titleLabelOffsetX = (finalWidth - newPaint.measureText(titleLabelString)) / 2.0f;
		
		readyCharacter_Bitmap = null;
		if (appDelegate != null) {
			if (appDelegate.character0Image0ArrayList != null) {
				if (bigStageDictionary != null) {
					// Character 0 is used until the big stage's clear rate reaches 1, and after
					// that the image at _bigIndex + 1. An index beyond the list leaves no
					// character.
					short readyCharacterIndex = 0;
					if (bigStageDictionary.getClearRate() >= 1) {
						readyCharacterIndex = (short) (_bigIndex + 1);
					}
					if ((readyCharacterIndex >= 0) && (readyCharacterIndex < appDelegate.character0Image0ArrayList.size())) {
						readyCharacter_Bitmap = appDelegate.character0Image0ArrayList.get(readyCharacterIndex);
					}
				}
			}
		}
	}

	/**
	 * Resumes after a timeout. The elapsed time is kept, and only the tick reference moves to now,
	 * so the next gameLoop does not add the time spent paused. The timeout button is shown again,
	 * the cover goes back to 255, and the music continues.
	 */
	public void doContinue () {
		doHiddenAlert();
		
		fadeFrontViewAlpha = 255;		
		
		Date nowDate = new Date();
		preDateTimeLongInt = nowDate.getTime();
		
		touchButtonIndex = -1;
		timeOutButtonStatus = 0;
		backButtonStatus = -1;
		restartButtonStatus = -1;
		continueButtonStatus = -1;
		nextButtonStatus = -1;

		if (appDelegate != null) {
			appDelegate.doBGMContinue();
		}
		
	}

	/**
	 * Starts the clock from zero and refreshes the label to "00 00".
	 */
	public void resetTime() {
		Date nowDate = new Date();
		preDateTimeLongInt = nowDate.getTime();
		usedTimeLongInt = 0;		
		changeTimeLabelString();
	}
	
	/**
	 * Ready phase: full cover, clock reset, every button hidden, the Ready string centered in the
	 * speak box, and the music stopped.
	 */
	public void doReady () {
		doHiddenAlert();
		
		fadeFrontViewAlpha = 255;	
		
		resetTime();

		touchButtonIndex = -1;
		timeOutButtonStatus = -1;
		backButtonStatus = -1;
		restartButtonStatus = -1;
		continueButtonStatus = -1;
		nextButtonStatus = -1;
		
		Paint newPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		frontMessageLabelString = appDelegate.getResources()
				.getString(R.string.Ready);
		frontMessageLabelTypeface = appDelegate.typeface_FONTNAME_00;
		frontMessageLabelColor0 = 0xffffffff;
		frontMessageLabelColor1 = 0xffbe6405;
		frontMessageLabelColor2 = 0x00000000;
		newPaint.setTypeface(frontMessageLabelTypeface);
		newPaint.setTextSize(frontMessageLabelFontSize);
		// speakRectImageWidth is the box's right edge. With the box's left edge at 0, this centers
		// the text across the box.
		frontMessageLabelOffsetX = (speakRectImageWidth - newPaint
				.measureText(frontMessageLabelString)) / 2.0f;

		if (appDelegate != null) {
			appDelegate.doBGMStop();
		}
	}

	/**
	 * Start phase: the cover is removed and the Start message is centered. Any current track is
	 * stopped before music 1 starts.
	 */
	public void doStart () {
		doHiddenAlert();
		
		fadeFrontViewAlpha = 0;	

		touchButtonIndex = -1;
		timeOutButtonStatus = -1;
		backButtonStatus = -1;
		restartButtonStatus = -1;
		continueButtonStatus = -1;
		nextButtonStatus = -1;
		
		Paint newPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		frontMessageLabelString = appDelegate.getResources()
				.getString(R.string.Start);
		frontMessageLabelTypeface = appDelegate.typeface_FONTNAME_00;
		frontMessageLabelColor0 = 0xffffffff;
		frontMessageLabelColor1 = 0xffbe6405;
		frontMessageLabelColor2 = 0x00000000;
		newPaint.setTypeface(frontMessageLabelTypeface);
		newPaint.setTextSize(frontMessageLabelFontSize);
		frontMessageLabelOffsetX = (speakRectImageWidth - newPaint
				.measureText(frontMessageLabelString)) / 2.0f;

		if (appDelegate != null) {
			appDelegate.doBGMStop();
			appDelegate.doBGMPlay(1);
		}
	}

	/**
	 * Shows the board area fully: the board fill goes to 255, the cover is removed, and the input
	 * panel returns to its resting height. All buttons are hidden.
	 */
	public void doFadeInToGame() {
		doHiddenAlert();
		
		gameTableViewAlpha = 255;
		fadeFrontViewAlpha = 0;		
		inputViewOffsetY = inputViewOffsetYMax;
		
		touchButtonIndex = -1;
		timeOutButtonStatus = -1;
		backButtonStatus = -1;
		restartButtonStatus = -1;
		continueButtonStatus = -1;
		nextButtonStatus = -1;

	}
	
	/**
	 * Play phase: the clock resets to 0, the timeout button is shown and the other buttons are
	 * hidden. From here, gameLoop advances the clock.
	 */
	public void doGame () {
		doHiddenAlert();
		
		fadeFrontViewAlpha = 0;	
		
		resetTime();

		touchButtonIndex = -1;
		timeOutButtonStatus = 0;
		backButtonStatus = -1;
		restartButtonStatus = -1;
		continueButtonStatus = -1;
		nextButtonStatus = -1;
	
	}

	/**
	 * Timeout phase: the cover goes back to 255, back, restart and continue are shown, the TimeOut
	 * message is centered, and the music is paused. The elapsed time is kept for doContinue.
	 */
	public void doTimeOut () {
		doHiddenAlert();
		
		fadeFrontViewAlpha = 255;	
		
		touchButtonIndex = -1;
		timeOutButtonStatus = -1;
		backButtonStatus = 0;
		restartButtonStatus = 0;
		continueButtonStatus = 0;
		nextButtonStatus = -1;
		
		Paint newPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		frontMessageLabelString = appDelegate.getResources()
				.getString(R.string.TimeOut);
		frontMessageLabelTypeface = appDelegate.typeface_FONTNAME_00;
		frontMessageLabelColor0 = 0xffffffff;
		frontMessageLabelColor1 = 0xffbe6405;
		frontMessageLabelColor2 = 0x00000000;
		newPaint.setTypeface(frontMessageLabelTypeface);
		newPaint.setTextSize(frontMessageLabelFontSize);
		frontMessageLabelOffsetX = (speakRectImageWidth - newPaint
				.measureText(frontMessageLabelString)) / 2.0f;

		if (appDelegate != null) {
			appDelegate.doBGMPause();
		}
		
		// gameLoop adds the interval since the last tick only while the controller's nowStatus is
		// still 0.
		gameLoop();
	}
	
	
	/**
	 * Failure result: back and restart are shown, and next is shown only when canGoNextSmallStage
	 * finds the following small stage already unlocked. The message uses grey tones and the music
	 * stops.
	 */
	public void doFailed () {
		doHiddenAlert();
		
		fadeFrontViewAlpha = 0;	
		
		touchButtonIndex = -1;
		timeOutButtonStatus = -1;
		backButtonStatus = 0;
		restartButtonStatus = 0;
		continueButtonStatus = -1;
		nextButtonStatus = (short) (canGoNextSmallStage());
		
		Paint newPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		frontMessageLabelString = appDelegate.getResources()
				.getString(R.string.FAILED);
		frontMessageLabelTypeface = appDelegate.typeface_FONTNAME_00;
		frontMessageLabelColor0 = 0xffa6a6a6;
		frontMessageLabelColor1 = 0xffffffff;
		frontMessageLabelColor2 = 0xff4d4d4d;
		newPaint.setTypeface(frontMessageLabelTypeface);
		newPaint.setTextSize(frontMessageLabelFontSize);
		frontMessageLabelOffsetX = (speakRectImageWidth - newPaint
				.measureText(frontMessageLabelString)) / 2.0f;

		if (appDelegate != null) {
			appDelegate.doBGMStop();
		}
	}


	/**
	 * Records a clear, then hands over to mainGameViewController.doCleared. The three checks are
	 * separate if statements, so each one runs even after an earlier one reports a change. The
	 * save runs once if any of them changed data.
	 */
	public void readyDoCleared() {
		doHiddenAlert();

		if (appDelegate != null) {
			if (mainGameViewController != null) {
				if (bigStageDictionary != null) {
					boolean saveF = false;
					
					if (checkSmallStageNewScore()) {
						saveF = true;
					}
					if (unlockNextSmallStage()) {
						saveF = true;
					}
					if (checkBigStageClearRate()) {
						saveF = true;
						bigStageDictionary.getClearRate();
					}

					if (saveF) {
						appDelegate.doSaveSavesDictionaryOperation();
					}

					mainGameViewController.doCleared();
				}
			}
		}
	}

	
	/**
	 * Cleared result: the same buttons as doFailed, with an orange message. If
	 * unlockNextSmallStage has already run for this clear, the next stage counts as unlocked here
	 * and the next button is shown.
	 */
	public void doCleared () {		
		
		fadeFrontViewAlpha = 0;	
		
		touchButtonIndex = -1;
		timeOutButtonStatus = -1;
		backButtonStatus = 0;
		restartButtonStatus = 0;
		continueButtonStatus = -1;
		nextButtonStatus = (short) (canGoNextSmallStage());
		
		Paint newPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		frontMessageLabelString = appDelegate.getResources()
				.getString(R.string.CLEARED);
		frontMessageLabelTypeface = appDelegate.typeface_FONTNAME_00;
		frontMessageLabelColor0 = 0xffff9900;
		frontMessageLabelColor1 = 0xffffffff;
		frontMessageLabelColor2 = 0xff4d4d4d;
		newPaint.setTypeface(frontMessageLabelTypeface);
		newPaint.setTextSize(frontMessageLabelFontSize);
		frontMessageLabelOffsetX = (speakRectImageWidth - newPaint
				.measureText(frontMessageLabelString)) / 2.0f;

		if (appDelegate != null) {
			appDelegate.doBGMStop();
		}
	}

	/**
	 * Leaving the board: the cover goes to 255, all buttons are hidden, and both stage references
	 * are dropped. A later refresh therefore needs bigStageDictionary assigned again.
	 */
	public void backToStageSelectSmall () {
		doHiddenAlert();
		
		fadeFrontViewAlpha = 255;	
		
		touchButtonIndex = -1;
		timeOutButtonStatus = -1;
		backButtonStatus = -1;
		restartButtonStatus = -1;
		continueButtonStatus = -1;
		nextButtonStatus = -1;
		
		bigStageDictionary = null;
		smallStageDictionary = null;
	}
	
	/**
	 * Converts milliseconds to seconds, clamped to the limit. For example, 125400 gives 125.4,
	 * while a negative value or anything from 3600 seconds up gives 3600.
	 */
	public float getUsedTimeFloat(long _usedTimeLongInt) {
		float usedTimeFloat = _usedTimeLongInt / 1000.0f;			
		
		if ((usedTimeFloat < 0) || (usedTimeFloat >= TIME_LIMIT_FLOAT)) {
			usedTimeFloat = TIME_LIMIT_FLOAT;
		}
		
		return usedTimeFloat;
	}

	/**
	 * Builds "MM SS" from whole seconds with zero padding; the colon is drawn separately into the
	 * space. The 3600-second limit shows as "60 00".
	 */
	public void changeTimeLabelString () {
		timeLabelString = "";
		
		float usedTimeFloat = getUsedTimeFloat(usedTimeLongInt);
		
		// Whole minutes: 125.4 seconds truncates to 125, and 125 / 60 = 2, so the text becomes
		// "02".
		int usedTimeMinInt = (int)(usedTimeFloat) / 60;
		if (usedTimeMinInt < 10) {
			timeLabelString += "0";
		}
		timeLabelString += usedTimeMinInt;
		timeLabelString += " ";
		
		// Remaining seconds: 125 % 60 = 5, so the full text is "02 05".
		int usedTimeSecInt = (int)(usedTimeFloat) % 60;
		if (usedTimeSecInt < 10) {
			timeLabelString += "0";
		}
		timeLabelString += usedTimeSecInt;
		
		
		timeLabelTypeface = appDelegate.typeface_FONTNAME_00;
		timeLabelFontSize = 26.0f * zoomRate;
		timeLabelColor0 = 0xffffffff;
		timeLabelStroke1Width = 3.5f * zoomRate;
		timeLabelColor1 = 0xff000000;
		timeLabelStroke2Width = 0.0f * zoomRate;
		timeLabelColor2 = 0x00000000;

		Paint newPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);

		newPaint.setTypeface(timeLabelTypeface);
		newPaint.setTextSize(timeLabelFontSize);
		// Right-aligns the label again, since its width can change with the digits.
		timeLabelOffsetX = finalWidth
				- newPaint.measureText(timeLabelString) - 5 * zoomRate;
	}
	
	/**
	 * Returns 0 (show next) when a small stage follows selecteSmallIndex and its used time is 0 or
	 * more, and -1 otherwise. A negative used time marks a locked stage, which
	 * unlockNextSmallStage turns into 0.
	 */
	public short canGoNextSmallStage() {
		short canGoNextSmallStageStatus = -1;
		if (bigStageDictionary != null) {
			if (mainGameViewController != null) {
				if (bigStageDictionary.smallStagesArrayList != null) {
					if ((mainGameViewController.selecteSmallIndex + 1 >= 0) 
						&& (mainGameViewController.selecteSmallIndex + 1 < bigStageDictionary.smallStagesArrayList.size())) {
						SmallStageDictionary nextSmallStageDictionary =
								bigStageDictionary.smallStagesArrayList.get(
										mainGameViewController.selecteSmallIndex + 1);
						if (nextSmallStageDictionary != null) {
							if (nextSmallStageDictionary.getUsedTime() >= 0) {
								canGoNextSmallStageStatus = 0;
							}
						}
					}
				}
			}
		}
		
		return canGoNextSmallStageStatus;
	}
	
	/**
	 * Stores the clear time in seconds when the stage has no time yet (0 or less) or when the new
	 * time is shorter, and returns whether it stored anything. A computed time of 0 is never
	 * stored.
	 */
	public boolean checkSmallStageNewScore() {
		boolean newScoreF = false;	
		
		float usedTimeFloat = getUsedTimeFloat(usedTimeLongInt);			
		

		if (usedTimeFloat <= 0) {
			
		} else {

			if (smallStageDictionary != null) {
				if (smallStageDictionary.getUsedTime() <= 0) {
					smallStageDictionary.setUsedTime(usedTimeFloat);
					newScoreF = true;
				} else if (usedTimeFloat < smallStageDictionary.getUsedTime()) {
					smallStageDictionary.setUsedTime(usedTimeFloat);
					newScoreF = true;
				}
			}
		}
		
		
		return newScoreF;
	}
	
	/**
	 * The clear rate is the share of small stages up to and including the one just cleared. The
	 * stored rate is first brought into the 0-1 range, then raised but never lowered to the new
	 * value. Returns true if the stored rate changed.
	 */
	public boolean checkBigStageClearRate() {
		boolean newClearRateF = false;	
		
		if (mainGameViewController == null) {
			
		} else {
			if (bigStageDictionary != null) {
				if (bigStageDictionary.smallStagesArrayList != null) {
					float newClearRateFloat = -1.0f;
					if (bigStageDictionary.smallStagesArrayList.size() > 0) {
						// This uses float division: clearing index 3 of 10 stages gives (3 + 1) /
						// 10 = 0.4. The clamp covers a selecteSmallIndex beyond the list.
						newClearRateFloat = (float) (mainGameViewController.selecteSmallIndex + 1) / bigStageDictionary.smallStagesArrayList.size(); 
						if (newClearRateFloat < 0) {
							newClearRateFloat = 0;
						} else if (newClearRateFloat > 1) {
							newClearRateFloat = 1;
						}
					}
					// An empty small-stage list leaves -1 and skips every update.
					if (newClearRateFloat < 0) {
						
					} else {
						// A stored rate below 0 or above 1 is normalized first, and that alone
						// counts as a change.
						if (bigStageDictionary.getClearRate() < 0) {
							bigStageDictionary.setClearRate(0);
							newClearRateF = true;
						} else if (bigStageDictionary.getClearRate() > 1) {
							bigStageDictionary.setClearRate(1);
							newClearRateF = true;
						}
						
						if (newClearRateFloat > bigStageDictionary.getClearRate()) {
							bigStageDictionary.setClearRate(newClearRateFloat);
							// Reaching 1 unlocks the next big stage entry in
							// appDelegate.savesDictionary by raising a negative rate to 0. It also
							// asks the controller to prepare the unlock sound.
							if (bigStageDictionary.getClearRate() == 1) {
								BigStageDictionary nextBigStageDictionary = null;
								if (appDelegate.savesDictionary != null) {
									if (appDelegate.savesDictionary.scoreHistorysArrayList != null) {
										short nextBigIndex = (short) (mainGameViewController.selecteBigIndex + 1);
										// The next big stage is selecteBigIndex + 1. When the last
										// big stage is cleared there is no next entry, and only
										// the sound request runs.
										if ((nextBigIndex >= 0) && (nextBigIndex < appDelegate.savesDictionary.scoreHistorysArrayList.size())) {
											nextBigStageDictionary = appDelegate.savesDictionary.scoreHistorysArrayList.get(nextBigIndex);
										}
									}
								}
								if (nextBigStageDictionary != null) {
									if (nextBigStageDictionary.getClearRate() < 0) {						
										nextBigStageDictionary.setClearRate(0);
									}
								}
								mainGameViewController.readyUnLockBigStageSound();
							}
							newClearRateF = true;
						}
					}
				}
			}
		}
		
		return newClearRateF;
	}
	
	/**
	 * Unlocks the small stage after selecteSmallIndex by turning a negative used time into 0.
	 * Returns true only when it changed one. After the last small stage there is no successor, and
	 * it returns false.
	 */
	public boolean unlockNextSmallStage() {
		boolean unlockF = false;
		
		if (bigStageDictionary != null) {
			if (mainGameViewController != null) {
				if (bigStageDictionary.smallStagesArrayList != null) {
					if ((mainGameViewController.selecteSmallIndex + 1 >= 0) 
						&& (mainGameViewController.selecteSmallIndex + 1 < bigStageDictionary.smallStagesArrayList.size())) {
						SmallStageDictionary nextSmallStageDictionary =
								bigStageDictionary.smallStagesArrayList.get(
										mainGameViewController.selecteSmallIndex + 1);
						if (nextSmallStageDictionary != null) {
							if (nextSmallStageDictionary.getUsedTime() < 0) {
								nextSmallStageDictionary.setUsedTime(0);
								unlockF = true;
							}
						}
					}
				}
			}
		}
		
		return unlockF;
	}
	
	
	/**
	 * True when every player cell shows its answer digit; given cells are skipped. Returns at the
	 * first mismatch. A board still in its reset state has no player cells (every [0] is -1), so
	 * it counts as cleared.
	 */
	public boolean checkGameCleared() {
		boolean cleared = false;

		if (gameCellsArray == null) {

		} else {
			for (int i = 0; i < gameCellsArray.length; i++) {
				if (gameCellsArray[i][0] == 0) {
					if (gameCellsArray[i][2] != gameCellsArray[i][1]) {
						return cleared;
					}
				}
			}
			cleared = true;
		}

		return cleared;
	}

	/**
	 * Asks the controller to hide its alert. doCleared does not call this; readyDoCleared, which
	 * leads to it, already has.
	 */
	public void doHiddenAlert() {
		if (mainGameViewController != null) {
			mainGameViewController.hiddenAlert();
		}
	}

	/**
	 * Advances the play clock by one tick, and does nothing unless the controller's nowStatus is
	 * 0. Each tick counts the real interval within bounds: a negative step, as when the system
	 * clock moves back, counts as 51 ms, and anything over 101 ms counts as 101. A stall therefore
	 * adds at most 101 ms.
	 */
	public void gameLoop() {

		if (appDelegate == null) {

		} else if (mainGameViewController == null) {

		} else if (mainGameViewController.nowStatus != 0) {

		} else {
			Date nowDate = new Date();
			long nowDateTimeLongInt = nowDate.getTime();

			//1回あたりの経過時間を一定範囲に収める
			long subDateTimeLongInt = nowDateTimeLongInt - preDateTimeLongInt;
			if (subDateTimeLongInt < 0) {
				subDateTimeLongInt = 51;
			} else if (subDateTimeLongInt > 101) {
				subDateTimeLongInt = 101;
			}

			preDateTimeLongInt = nowDateTimeLongInt;			
			usedTimeLongInt += subDateTimeLongInt;
			
			// The label is rebuilt before the limit test, so the frame that reaches the limit
			// shows the clamped "60 00" on the next draw.
			changeTimeLabelString();

			// A negative total is treated as reaching the limit. The clock is pinned to 3,600,000
			// ms and the controller's doFailed runs.
			if ((usedTimeLongInt < 0) || (usedTimeLongInt >= TIME_LIMIT_LONGINT)) {
				usedTimeLongInt = TIME_LIMIT_LONGINT;
				mainGameViewController.doFailed();
			}
		}
	}
	
	/**
	 * Recycles and drops every bitmap this class loaded. Each list is emptied by removing from the
	 * front, skipping null or already recycled entries. The list objects themselves are kept for
	 * reuse.
	 */
	public void clearBitmap() {
		if (speakRect_Bitmap != null) {
			if (speakRect_Bitmap.isRecycled() == false) {
				speakRect_Bitmap.recycle();
			}
			speakRect_Bitmap = null;
		}
		
		if (list_logo_Bitmap != null) {
			if (list_logo_Bitmap.isRecycled() == false) {
				list_logo_Bitmap.recycle();
			}
			list_logo_Bitmap = null;
		}
		
		if (restart_logo_Bitmap != null) {
			if (restart_logo_Bitmap.isRecycled() == false) {
				restart_logo_Bitmap.recycle();
			}
			restart_logo_Bitmap = null;
		}
		
		if (egg_back_Bitmap != null) {
			if (egg_back_Bitmap.isRecycled() == false) {
				egg_back_Bitmap.recycle();
			}
			egg_back_Bitmap = null;
		}
		
		if (egg0ImageArrayList != null) {
			while (egg0ImageArrayList.size() > 0) {
				Bitmap bitmap = egg0ImageArrayList.get(0);
				if (bitmap != null) {
					if (bitmap.isRecycled() == false) {
						bitmap.recycle();
					}
				}
				egg0ImageArrayList.remove(0);
			}
			egg0ImageArrayList.clear();
		}
		
		if (egg1ImageArrayList != null) {
			while (egg1ImageArrayList.size() > 0) {
				Bitmap bitmap = egg1ImageArrayList.get(0);
				if (bitmap != null) {
					if (bitmap.isRecycled() == false) {
						bitmap.recycle();
					}
				}
				egg1ImageArrayList.remove(0);
			}
			egg1ImageArrayList.clear();
		}
		
	}
	
	/**
	 * Reloads all images from assets after clearBitmap. Each file is read twice from one stream:
	 * first for bounds only through opt, then fully through opt2. A file that fails to open or
	 * read is skipped, and its field stays null.
	 */
	public void refreshBitmap() {

		final float PNGSCALE = finalWidth;
		clearBitmap();
			
		if (appDelegate != null) {
			AssetManager asm = appDelegate.getAssets();
			String strPath = "";
			InputStream inputStream = null;
			Bitmap newBitmap = null;
			int scale = 1;
			
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;

			BitmapFactory.Options opt2 = new BitmapFactory.Options();
			opt2.inJustDecodeBounds = false;
			opt2.inPurgeable = true;
			opt2.inInputShareable = true;
			
			try {	
				strPath = "png/MainGame/speakRect.png";
				inputStream = asm.open(strPath);
				BitmapFactory.decodeStream(new BufferedInputStream(inputStream), null, opt);
				// The bounds pass read the stream; the full decode starts again from its start.
				inputStream.reset();
				// getBitmapScale receives the bounds width and finalWidth. Its result becomes
				// inSampleSize, which makes BitmapFactory decode the image at a reduced size.
				scale = appDelegate.getBitmapScale(opt.outWidth, PNGSCALE);
				opt2.inSampleSize = scale;
				speakRect_Bitmap = BitmapFactory.decodeStream(inputStream, null, opt2);	
				inputStream.close();		
			} catch (IOException ex) {			
			}
			
			try {	
				strPath = "png/MainGame/list_logo.png";
				inputStream = asm.open(strPath);
				BitmapFactory.decodeStream(new BufferedInputStream(inputStream), null, opt);
				inputStream.reset();
				scale = appDelegate.getBitmapScale(opt.outWidth, PNGSCALE);
				opt2.inSampleSize = scale;
				list_logo_Bitmap = BitmapFactory.decodeStream(inputStream, null, opt2);	
				inputStream.close();		
			} catch (IOException ex) {			
			}
			
			try {	
				strPath = "png/MainGame/restart_logo.png";
				inputStream = asm.open(strPath);
				BitmapFactory.decodeStream(new BufferedInputStream(inputStream), null, opt);
				inputStream.reset();
				scale = appDelegate.getBitmapScale(opt.outWidth, PNGSCALE);
				opt2.inSampleSize = scale;
				restart_logo_Bitmap = BitmapFactory.decodeStream(inputStream, null, opt2);	
				inputStream.close();		
			} catch (IOException ex) {			
			}
			
			try {	
				strPath = "png/Egg/egg_back.png";
				inputStream = asm.open(strPath);
				BitmapFactory.decodeStream(new BufferedInputStream(inputStream), null, opt);
				inputStream.reset();
				scale = appDelegate.getBitmapScale(opt.outWidth, PNGSCALE);
				opt2.inSampleSize = scale;
				egg_back_Bitmap = BitmapFactory.decodeStream(inputStream, null, opt2);	
				inputStream.close();		
			} catch (IOException ex) {			
			}
			
			// clearBitmap has already emptied existing lists, so in practice this branch only
			// creates them on first use.
			if (egg0ImageArrayList != null) {
				while (egg0ImageArrayList.size() > 0) {
					Bitmap bitmap = egg0ImageArrayList.get(0);
					if (bitmap != null) {
						if (bitmap.isRecycled() == false) {
							bitmap.recycle();
						}
					}
					egg0ImageArrayList.remove(0);
				}
				egg0ImageArrayList.clear();
			} else {
				egg0ImageArrayList = new ArrayList<Bitmap>();
			}
			
			if (egg1ImageArrayList != null) {
				while (egg1ImageArrayList.size() > 0) {
					Bitmap bitmap = egg1ImageArrayList.get(0);
					if (bitmap != null) {
						if (bitmap.isRecycled() == false) {
							bitmap.recycle();
						}
					}
					egg1ImageArrayList.remove(0);
				}
				egg1ImageArrayList.clear();
			} else {
				egg1ImageArrayList = new ArrayList<Bitmap>();
			}	
			
			// One file per digit and list: suffix 0 goes to egg0ImageArrayList, suffix 1 to
			// egg1ImageArrayList. The egg images reuse the sample size last computed, which was
			// for egg_back, rather than a bounds-based scale of their own. A skipped file shortens
			// its list, moving later digits down one index.
			for (int i = 0; i < GAMECELLS_ROW_CNT; i++) {
				try {	
					strPath = "png/Egg/" + "egg_" + "0" + "_" + "0"
							+ "_" + i + "_" + "0" + ".png";
					inputStream = asm.open(strPath);
					// This decode only fills opt's bounds. newBitmap is replaced by the full
					// decode after the reset.
					newBitmap = BitmapFactory.decodeStream(new BufferedInputStream(inputStream), null, opt);
					inputStream.reset();
					opt2.inSampleSize = scale;
					newBitmap = BitmapFactory.decodeStream(inputStream, null, opt2);
					egg0ImageArrayList.add(newBitmap);
					inputStream.close();		
				} catch (IOException ex) {			
				}

				try {	
					strPath = "png/Egg/" + "egg_" + "0" + "_" + "0"
							+ "_" + i + "_" + "1" + ".png";
					inputStream = asm.open(strPath);
					newBitmap = BitmapFactory.decodeStream(new BufferedInputStream(inputStream), null, opt);
					inputStream.reset();
					opt2.inSampleSize = scale;
					newBitmap = BitmapFactory.decodeStream(inputStream, null, opt2);
					egg1ImageArrayList.add(newBitmap);
					inputStream.close();		
				} catch (IOException ex) {							
				}
			}
		}

	}
	
	/**
	 * Routes touches and returns true only when a control was armed. Nothing is handled without a
	 * controller or while the front cover is visible. During play (nowStatus 0) the screen splits
	 * by Y into the top bar, the board and the input row; in states 1 to 3 only the bottom buttons
	 * respond. Armed controls act 100 ms later through doClick, and meanwhile gameDraw shows the
	 * pressed look.
	 */
	public boolean gameOnTouch(MotionEvent event) {
		boolean returnF = false;

		if (mainGameViewController == null) {
			
		} else if (fadeFrontViewAlpha > 0) {
			
		} else if (mainGameViewController.nowStatus == 0) {
			
			// Board selection follows both down and move events, so dragging moves the highlight.
			// The top bar and the input row react to down events only.
			if ((event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_MOVE)) {
				if (event.getY() < GAMETABLEVIEWBACK_OFFSET_Y) {
					//topbar case
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// Any down event in the top bar first clears a pending press, so an
						// earlier armed control does nothing when its doClick runs.
						unclickAllButton();
						
						if (timeOutButtonStatus == 0) {
							if ((event.getY() > timeOutButtonOffsetY) 
								&& (event.getY() < (timeOutButtonOffsetY + timeOutButtonHeight))) {
								if ((event.getX() > timeOutButtonOffsetX) 
										&& (event.getX() < (timeOutButtonOffsetX + timeOutButtonWidth))) {
									touchButtonIndex = 100;
									// A Handler created with no arguments posts to the looper of
									// the thread that delivered the touch.
									android.os.Handler handler = new android.os.Handler();
									handler.postDelayed(new Runnable(){
										@Override
										public void run(){
											doClick();
										}
									}, 100);
									returnF = true;
									return returnF;
								}
							}
						}
					}
					
				} else if (event.getY() < inputViewOffsetYMax) {
					//game card case
					unclickAllButton();
					
					if (gameCellsArray == null) {
						
					} else {
						// Finds the cell from position using the 35.5-unit hit pitch. At zoomRate
						// 1 in the shorter layout (board top 36), a touch at (100, 150) gives
						// column 100 / 35.5 = 2 and row (150 - 36) / 35.5 = 3, so the index is 9 *
						// 3 + 2 = 29. The range test on newSelectIndex keeps rows past 8 out.
						short xIndex = (short) ((event.getX() - GAMETABLEVIEWBACK_OFFSET_X) / GAMECELL_TOUCH_SIZE);
						if ((xIndex >= 0) && (xIndex < GAMECELLS_COLUMN_CNT)) {
							short yIndex = (short) ((event.getY() - GAMETABLEVIEWBACK_OFFSET_Y) / GAMECELL_TOUCH_SIZE);
							if ((yIndex >= 0) && (xIndex < GAMECELLS_ROW_CNT)) {
								short newSelectIndex = (short) (GAMECELLS_COLUMN_CNT * yIndex + xIndex);
								
								if ((newSelectIndex >= 0) && (newSelectIndex < gameCellsArray.length)) {

									// Touching the selected cell again with a down event empties
									// it by setting [2] to 0.
									if (newSelectIndex == selectedGameCellIndex) {
										//newSelectIndexとして選択中を指定した場合。
										if (gameCellsArray[newSelectIndex][0] == -1) {
											selectedGameCellIndex = -1;
										} else {
											if (event.getAction() == MotionEvent.ACTION_DOWN) {
												gameCellsArray[newSelectIndex][2] = 0;
												appDelegate.doSoundPoolPlay(3);
											}
										}
									} else {
										// Touching a given cell removes the selection, with a
										// sound only if something was selected. Touching a player
										// cell selects it.
										if (gameCellsArray[newSelectIndex][0] == -1) {
											if (selectedGameCellIndex != -1) {
												selectedGameCellIndex = -1;
												appDelegate.doSoundPoolPlay(3);
											}
										} else {
											selectedGameCellIndex = newSelectIndex;
											appDelegate.doSoundPoolPlay(3);
										}
									}
								}
							}
						}
					}
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					//input card case
					unclickAllButton();
					
					if (inputCellsArray == null) {
						
					} else {
						// Finds the input cell from X at a 34-unit pitch: at zoomRate 1, x = 110
						// gives (110 - 4) / 34 = 3. The touch must then fall within the egg height
						// below that cell's staggered top. For index 3 that means between
						// inputViewOffsetYMax + 25 and that value plus 54.
						short inputCellIndex = (short) ((event.getX() - INPUTCELL_OFFSET_X) / INPUTCELL_SPACE);
						if ((inputCellIndex >= 0) && (inputCellIndex < inputCellsArray.length)) {
							if ((event.getY() > inputCellsArray[inputCellIndex][1]) 
								&& (event.getY() <= (inputCellsArray[inputCellIndex][1] + INPUTCELL_EGG_SIZE))) {
								// The input index doubles as touchButtonIndex 0-8, the range that
								// doClick passes to doInputCell.
								touchButtonIndex = inputCellIndex;
								android.os.Handler handler = new android.os.Handler();
								handler.postDelayed(new Runnable(){
									@Override
									public void run(){
										doClick();
									}
								}, 100);
								returnF = true;
								return returnF;
							}
						}
					}
					
				} else {
					
				}
			}
			
			
		} else if ((mainGameViewController.nowStatus == 1)
				|| (mainGameViewController.nowStatus == 2)
				|| (mainGameViewController.nowStatus == 3)
				) {
			// Outside play, only down events below the board area reach the buttons: back and
			// restart, then continue in state 1 or next in states 2 and 3. Each button responds
			// only while its status is 0.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				unclickAllButton();

				if (event.getY() > inputViewOffsetYMax) {

					if (backButtonStatus == 0) {
						if ((event.getY() > backButtonOffsetY) 
							&& (event.getY() < (backButtonOffsetY + backButtonHeight))) {
							if ((event.getX() > backButtonOffsetX) 
									&& (event.getX() < (backButtonOffsetX + backButtonWidth))) {
								touchButtonIndex = 101;
								android.os.Handler handler = new android.os.Handler();
								handler.postDelayed(new Runnable(){
									@Override
									public void run(){
										doClick();
									}
								}, 100);
								returnF = true;
								return returnF;
							}
						}
					}

					if (restartButtonStatus == 0) {
						if ((event.getY() > restartButtonOffsetY) 
							&& (event.getY() < (restartButtonOffsetY + restartButtonHeight))) {
							if ((event.getX() > restartButtonOffsetX) 
									&& (event.getX() < (restartButtonOffsetX + restartButtonWidth))) {
								touchButtonIndex = 102;
								android.os.Handler handler = new android.os.Handler();
								handler.postDelayed(new Runnable(){
									@Override
									public void run(){
										doClick();
									}
								}, 100);
								returnF = true;
								return returnF;
							}
						}
					}
					
					if (mainGameViewController.nowStatus == 1) {
						if (continueButtonStatus == 0) {
							if ((event.getY() > continueButtonOffsetY) 
								&& (event.getY() < (continueButtonOffsetY + continueButtonHeight))) {
								if ((event.getX() > continueButtonOffsetX) 
										&& (event.getX() < (continueButtonOffsetX + continueButtonWidth))) {
									touchButtonIndex = 103;
									android.os.Handler handler = new android.os.Handler();
									handler.postDelayed(new Runnable(){
										@Override
										public void run(){
											doClick();
										}
									}, 100);
									returnF = true;
									return returnF;
								}
							}
						}
					} else if ((mainGameViewController.nowStatus == 2)
							|| (mainGameViewController.nowStatus == 3)) {
						if (nextButtonStatus == 0) {
							if ((event.getY() > nextButtonOffsetY) 
								&& (event.getY() < (nextButtonOffsetY + nextButtonHeight))) {
								if ((event.getX() > nextButtonOffsetX) 
										&& (event.getX() < (nextButtonOffsetX + nextButtonWidth))) {
									touchButtonIndex = 104;
									android.os.Handler handler = new android.os.Handler();
									handler.postDelayed(new Runnable(){
										@Override
										public void run(){
											doClick();
										}
									}, 100);
									returnF = true;
									return returnF;
								}
							}
						}
					}
					
				}
			}
		}
		
		return returnF;
	}

	/**
	 * Clears the pressed control, so gameDraw stops showing it and doClick has nothing to act on.
	 */
	public void unclickAllButton() {
		touchButtonIndex = -1;
	}
	
	/**
	 * Puts digit _inputNumberIndex + 1 into the selected cell when it is a player cell; entering
	 * the digit it already shows does nothing. After a change the board is checked: a full match
	 * runs readyDoCleared, otherwise sound 1 plays.
	 */
	public void doInputCell(short _inputNumberIndex) {
		if (inputCellsArray == null) {
			
		} else if (gameCellsArray == null) {
			
		} else if ((_inputNumberIndex >= 0) && (_inputNumberIndex < inputCellsArray.length)) {
			if ((selectedGameCellIndex >= 0) && (selectedGameCellIndex < gameCellsArray.length)) {
				if (gameCellsArray[selectedGameCellIndex][0] == 0) {
					if (gameCellsArray[selectedGameCellIndex][2] == _inputNumberIndex + 1) {
						
					} else {
						gameCellsArray[selectedGameCellIndex][2] = (short) (_inputNumberIndex + 1);
						
						if (checkGameCleared()) {
							readyDoCleared();
						} else {
							appDelegate.doSoundPoolPlay(1);
						}
					}
				}
			}
		}
	}

	/**
	 * Runs 100 ms after gameOnTouch armed touchButtonIndex, and dispatches on the value it holds
	 * at that moment. If a later touch changed or cleared it in between, that newer value is what
	 * runs. The index is cleared afterwards in every case.
	 */
	public void doClick() {
		if (appDelegate != null) {
			// A copy taken before any call. Only the restart case compares against it, and that
			// case clears the shared index before calling doRestart.
			short doTouchButtonIndex = touchButtonIndex;
			
			if ((touchButtonIndex >= 0) && (touchButtonIndex < 9)) {
				doInputCell(touchButtonIndex);
				
			} else if (touchButtonIndex == 100) {
				if (mainGameViewController != null) {
					mainGameViewController.doTimeOut();
				}
			} else if (touchButtonIndex == 101) {
				if (mainGameViewController != null) {
					mainGameViewController.backToStageSelectSmallFromMainGame();
				}
			} else if (doTouchButtonIndex == 102) {
				unclickAllButton();
				
				if (mainGameViewController != null) {
					mainGameViewController.doRestart();
				}
			} else if (touchButtonIndex == 103) {
				if (mainGameViewController != null) {
					mainGameViewController.doContinue();
				}
			} else if (touchButtonIndex == 104) {
				if (mainGameViewController != null) {
					mainGameViewController.doNextStage();
				}
			}

			unclickAllButton();
		}
	}
	
	/**
	 * Repaints the whole screen on each call. nowStatus -3 and -2 show the stage intro: title,
	 * character, speak box and message. Values -1 to 3 show the play screen: the board in -1, 0, 2
	 * and 3, plus result overlays, top bar, input panel, title and clock. The bottom strip and the
	 * black cover are painted last, over whichever screen was chosen.
	 */
	public void gameDraw(Canvas canvas) {
		if (appDelegate != null) {
			if (mainGameViewController != null) {
				
				// CLEAR mode wipes the canvas to transparent before anything is painted.
				canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
				Paint bitmapPaint = new Paint();
				
				if ((mainGameViewController.nowStatus == -3)
					|| (mainGameViewController.nowStatus == -2)
					) {
					//ready or start
					bitmapPaint.setColor(0xfffff7bc);
					bitmapPaint.setAlpha(255);
					canvas.drawRect(0, 0, finalWidth, finalHeight, bitmapPaint);
					
					myDraw.drawStrokeText(canvas, titleLabelOffsetX, titleLabelOffsetY,
							titleLabelTypeface, titleLabelString, titleLabelFontSize,
							titleLabelColor0, titleLabelStroke1Width, titleLabelColor1,
							titleLabelStroke2Width, titleLabelColor2);
					
					//character
					if (readyCharacter_Bitmap == null) {
						
					} else {
						bitmapPaint.setAlpha(255);
						canvas.drawBitmap(readyCharacter_Bitmap, new Rect(0, 0, readyCharacter_Bitmap.getWidth(), readyCharacter_Bitmap.getHeight()), new Rect((int)readyCharacterImageOffsetX, (int)readyCharacterImageOffsetY, (int)readyCharacterImageWidth, (int)readyCharacterImageHeight), bitmapPaint);
					}
					
					//speakRect
					if (speakRect_Bitmap == null) {
						
					} else {
						bitmapPaint.setAlpha(255);
						canvas.drawBitmap(speakRect_Bitmap, new Rect(0, 0, speakRect_Bitmap.getWidth(), speakRect_Bitmap.getHeight()), new Rect((int)speakRectImageOffsetX, (int)speakRectImageOffsetY, (int)speakRectImageWidth, (int)speakRectImageHeight), bitmapPaint);
					}
					
					//Message
					myDraw.drawStrokeText(canvas, frontMessageLabelOffsetX,
							frontMessageLabelOffsetY, frontMessageLabelTypeface,
							frontMessageLabelString, frontMessageLabelFontSize,
							frontMessageLabelColor0, frontMessageLabelStroke1Width,
							frontMessageLabelColor1, frontMessageLabelStroke2Width,
							frontMessageLabelColor2);
					
				} else if ((mainGameViewController.nowStatus >= -1)
						&& (mainGameViewController.nowStatus <= 3)) {

					bitmapPaint.setColor(0xffffffff);
					bitmapPaint.setAlpha(255);
					canvas.drawRect(0, 0, finalWidth, finalHeight, bitmapPaint);
					
					
					//gameCellsView or gameCards or gameTable
					if (mainGameViewController.nowStatus == -1) {
						drawGameCellsView(canvas);
					} else if ((mainGameViewController.nowStatus == 0)
							|| (mainGameViewController.nowStatus == 2)
							|| (mainGameViewController.nowStatus == 3)
							) {
						drawGameCellsView(canvas);
					}
					
					
					//game front layer
					if (mainGameViewController.nowStatus == 2) {
						// Status 2 dims the board with black at alpha 77 (about 30%), and status 3
						// washes it with white at 179 (about 70%). Both lie under the top bar and
						// panels drawn next.
						bitmapPaint.setColor(0xff000000);
						bitmapPaint.setAlpha(77);
						canvas.drawRect(0, 0, finalWidth, finalHeight, bitmapPaint);
					} else if (mainGameViewController.nowStatus == 3) {
						bitmapPaint.setColor(0xffffffff);
						bitmapPaint.setAlpha(179);
						canvas.drawRect(0, 0, finalWidth, finalHeight, bitmapPaint);
					}

					
					//top bar
					bitmapPaint.setAlpha(255);								
					myDraw.drawStrokeRectWithShadow(canvas, topBarBackViewOffsetX,
							topBarBackViewOffsetY, topBarBackViewWidth,
							topBarBackViewHeight, 0xfffff7bc, 0, 0, 0, 0, 0, 0, 0,
							topBarBackViewShadowOpacity, topBarBackViewShadowOffsetX,
							topBarBackViewShadowOffsetY, topBarBackViewShadowColor);

					
					//input area
					myDraw.drawStrokeRectWithShadow(canvas, inputViewOffsetX,
							inputViewOffsetY, inputViewWidth, inputViewHeight,
							0xfffff7bc, 0, 0, 0, 0, 0, 0, 0, inputViewShadowOpacity,
							inputViewShadowOffsetX, inputViewShadowOffsetY,
							inputViewShadowColor);
					// In status -1, the board area between the top bar and the input panel top is
					// filled with the panel colour at gameTableViewAlpha, capped at 255.
					if (mainGameViewController.nowStatus == -1) {
						if (gameTableViewAlpha > 0) {
							bitmapPaint.setColor(0xfffff7bc);
							bitmapPaint.setStyle(Paint.Style.FILL);
							if (gameTableViewAlpha > 255) {
								bitmapPaint.setAlpha(255);	
							} else {
								bitmapPaint.setAlpha(gameTableViewAlpha);	
							}
							canvas.drawRect(0, topBarBackViewHeight, finalWidth, inputViewOffsetY, bitmapPaint);	
						}
						bitmapPaint.setAlpha(255);								
					}
					
					
					myDraw.drawStrokeText(canvas, titleLabelOffsetX, titleLabelOffsetY,
							titleLabelTypeface, titleLabelString, titleLabelFontSize,
							titleLabelColor0, titleLabelStroke1Width, titleLabelColor1,
							titleLabelStroke2Width, titleLabelColor2);
					
					if ((mainGameViewController.nowStatus >= 0)
						&& (mainGameViewController.nowStatus <= 3)
						) {
						// The text is rebuilt from usedTimeLongInt on every frame, so the shown
						// time follows gameLoop without a separate update.
						changeTimeLabelString();
						myDraw.drawStrokeText(canvas, timeLabelOffsetX, timeLabelOffsetY,
								timeLabelTypeface, timeLabelString, timeLabelFontSize,
								timeLabelColor0, timeLabelStroke1Width,
								timeLabelColor1, timeLabelStroke2Width, timeLabelColor2);
						myDraw.drawStrokeText(canvas, timeLabelDotOffsetX,
								timeLabelDotOffsetY, timeLabelTypeface, ":",
								timeLabelFontSize, timeLabelColor0,
								timeLabelStroke1Width, timeLabelColor1,
								timeLabelStroke2Width, timeLabelColor2);
					}

					if (mainGameViewController.nowStatus == 0) {
						if (timeOutButtonStatus == 0) {
							//timeout
							myDraw.drawStrokeRectWithShadow(canvas, timeOutButtonOffsetX, timeOutButtonOffsetY, timeOutButtonWidth, timeOutButtonHeight, timeOutButtonColor0,
									timeOutButtonStrokeWidth1, timeOutButtonColor1,
									timeOutButtonStrokeWidth2, timeOutButtonColor2,
									timeOutButtonStrokeWidth3, timeOutButtonColor3,
									timeOutButtonRadius, 
									timeOutButtonShadowOpacity, timeOutButtonShadowOffsetX,
									timeOutButtonShadowOffsetY, timeOutButtonShadowColor);

							myDraw.drawStrokeText(canvas, timeOutButtonTitleLabelOffsetX,
									timeOutButtonTitleLabelOffsetY, 
									timeOutButtonTitleLabelTypeface, timeOutButtonTitleLabelString, timeOutButtonTitleLabelFontSize,
									timeOutButtonTitleLabelColor0, timeOutButtonTitleLabelStroke1Width,
									timeOutButtonTitleLabelColor1, timeOutButtonTitleLabelStroke2Width,
									timeOutButtonTitleLabelColor2);
							// Pressed look: a translucent black rounded rectangle over the button
							// while its index is armed.
							if (touchButtonIndex == 100) {
								myDraw.drawStrokeRect(canvas, timeOutButtonOffsetX,
										timeOutButtonOffsetY, timeOutButtonWidth, timeOutButtonHeight,
										0x55000000, 0 , 0, 0, 0, 0, 0, timeOutButtonRadius);
							}
							
						}
						

						//number input egg
						if (inputCellsArray != null) {
							if (egg_back_Bitmap != null) {
								if (egg1ImageArrayList != null) {
									// The input row uses the player-digit images: cell i shows
									// digit i + 1, drawn at one fifth alpha while pressed.
									for (int i = 0; i < inputCellsArray.length; i++) {
										if (i >= inputCellsArray.length) {
											break;
										}
										float inputCellOffsetX = inputCellsArray[i][0] + INPUTCELL_EGG_OFFSET_X;
										float inputCellOffsetY = inputCellsArray[i][1] + INPUTCELL_EGG_OFFSET_Y;

										Bitmap newBitmap = egg1ImageArrayList.get(i);
										
										if (newBitmap != null) {
											bitmapPaint.setAlpha(255);
											if (touchButtonIndex == i) {
												bitmapPaint.setAlpha(255 / 5);
											}
											// Each egg is drawn at its 54-unit size, shifted 7
											// units left and 14 up from the cell's stored
											// position.
											canvas.drawBitmap(newBitmap, new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight()), new Rect((int)inputCellOffsetX, (int)inputCellOffsetY, (int)(INPUTCELL_EGG_SIZE + inputCellOffsetX), (int)(INPUTCELL_EGG_SIZE + inputCellOffsetY)), bitmapPaint);
										}
									}
								}		
							}	
						}
						
					} else if ((mainGameViewController.nowStatus >= 1)
							&& (mainGameViewController.nowStatus <= 3)) {
						
						//character
						if (readyCharacter_Bitmap == null) {
							
						} else {
							// Result screen for states 1 to 3: character, speak box and message
							// over the board, followed by each button whose status is 0.
							bitmapPaint.setAlpha(255);
							canvas.drawBitmap(readyCharacter_Bitmap, new Rect(0, 0, readyCharacter_Bitmap.getWidth(), readyCharacter_Bitmap.getHeight()), new Rect((int)readyCharacterImageOffsetX, (int)readyCharacterImageOffsetY, (int)readyCharacterImageWidth, (int)readyCharacterImageHeight), bitmapPaint);
						}
						
						//speakRect
						if (speakRect_Bitmap == null) {
							
						} else {
							bitmapPaint.setAlpha(255);
							canvas.drawBitmap(speakRect_Bitmap, new Rect(0, 0, speakRect_Bitmap.getWidth(), speakRect_Bitmap.getHeight()), new Rect((int)speakRectImageOffsetX, (int)speakRectImageOffsetY, (int)speakRectImageWidth, (int)speakRectImageHeight), bitmapPaint);
						}

						//Message
						myDraw.drawStrokeText(canvas, frontMessageLabelOffsetX,
								frontMessageLabelOffsetY, frontMessageLabelTypeface,
								frontMessageLabelString, frontMessageLabelFontSize,
								frontMessageLabelColor0, frontMessageLabelStroke1Width,
								frontMessageLabelColor1, frontMessageLabelStroke2Width,
								frontMessageLabelColor2);
						
						if (backButtonStatus == 0) {
							myDraw.drawStrokeRectWithShadow(canvas, backButtonOffsetX, backButtonOffsetY, backButtonWidth, backButtonHeight, backButtonColor0,
									backButtonStrokeWidth1, backButtonColor1,
									backButtonStrokeWidth2, backButtonColor2,
									backButtonStrokeWidth3, backButtonColor3,
									backButtonRadius, 
									backButtonShadowOpacity, backButtonShadowOffsetX,
									backButtonShadowOffsetY, backButtonShadowColor);							
							if (list_logo_Bitmap == null) {
								
							} else {
								bitmapPaint.setAlpha(255);
								// The list icon is drawn inside the back button using the
								// precomputed 10-unit inset and 36-unit size; the restart icon
								// below uses the same arrangement.
								canvas.drawBitmap(list_logo_Bitmap, new Rect(0, 0, list_logo_Bitmap.getWidth(), list_logo_Bitmap.getHeight()), new Rect((int)backBitmapButtonOffsetX, (int)backBitmapButtonOffsetY, (int)(backBitmapButtonOffsetX + backBitmapButtonWidth), (int)(backBitmapButtonOffsetY + backBitmapButtonHeight)), bitmapPaint);
								
							}
							
							if (touchButtonIndex == 101) {
								myDraw.drawStrokeRect(canvas, backButtonOffsetX,
										backButtonOffsetY, backButtonWidth, backButtonHeight,
										0x55000000, 0 , 0, 0, 0, 0, 0, backButtonRadius);
							}						
						}
						
						if (restartButtonStatus == 0) {
							myDraw.drawStrokeRectWithShadow(canvas, restartButtonOffsetX, restartButtonOffsetY, restartButtonWidth, restartButtonHeight, restartButtonColor0,
									restartButtonStrokeWidth1, restartButtonColor1,
									restartButtonStrokeWidth2, restartButtonColor2,
									restartButtonStrokeWidth3, restartButtonColor3,
									restartButtonRadius, 
									restartButtonShadowOpacity, restartButtonShadowOffsetX,
									restartButtonShadowOffsetY, restartButtonShadowColor);							
							if (restart_logo_Bitmap == null) {
								
							} else {
								bitmapPaint.setAlpha(255);
								canvas.drawBitmap(restart_logo_Bitmap, new Rect(0, 0, restart_logo_Bitmap.getWidth(), restart_logo_Bitmap.getHeight()), new Rect((int)restartBitmapButtonOffsetX, (int)restartBitmapButtonOffsetY, (int)(restartBitmapButtonOffsetX + restartBitmapButtonWidth), (int)(restartBitmapButtonOffsetY + restartBitmapButtonHeight)), bitmapPaint);								
							}
							
							if (touchButtonIndex == 102) {								
								myDraw.drawStrokeRect(canvas, restartButtonOffsetX,
										restartButtonOffsetY, restartButtonWidth, restartButtonHeight,
										0x55000000, 0 , 0, 0, 0, 0, 0, restartButtonRadius);
							}		
						}
						
						// Only one of continue and next is drawn, since both share a position.
						if (mainGameViewController.nowStatus == 1) {
							if (continueButtonStatus == 0) {
								myDraw.drawStrokeRectWithShadow(canvas, continueButtonOffsetX, continueButtonOffsetY, continueButtonWidth, continueButtonHeight, continueButtonColor0,
										continueButtonStrokeWidth1, continueButtonColor1,
										continueButtonStrokeWidth2, continueButtonColor2,
										continueButtonStrokeWidth3, continueButtonColor3,
										continueButtonRadius, 
										continueButtonShadowOpacity, continueButtonShadowOffsetX,
										continueButtonShadowOffsetY, continueButtonShadowColor);								
								myDraw.drawStrokeText(canvas, continueButtonTitleLabelOffsetX,
										continueButtonTitleLabelOffsetY,
										continueButtonTitleLabelTypeface, continueButtonTitleLabelString, continueButtonTitleLabelFontSize,
										continueButtonTitleLabelColor0, continueButtonTitleLabelStroke1Width,
										continueButtonTitleLabelColor1, continueButtonTitleLabelStroke2Width,
										continueButtonTitleLabelColor2);

								if (touchButtonIndex == 103) {
									
									myDraw.drawStrokeRect(canvas, continueButtonOffsetX,
											continueButtonOffsetY, continueButtonWidth, continueButtonHeight,
											0x55000000, 0 , 0, 0, 0, 0, 0, continueButtonRadius);
								}								
							}
						} else if ((mainGameViewController.nowStatus >= 2)
								&& (mainGameViewController.nowStatus <= 3)) {
							if (nextButtonStatus == 0) {
								myDraw.drawStrokeRectWithShadow(canvas, nextButtonOffsetX, nextButtonOffsetY, nextButtonWidth, nextButtonHeight, nextButtonColor0,
										nextButtonStrokeWidth1, nextButtonColor1,
										nextButtonStrokeWidth2, nextButtonColor2,
										nextButtonStrokeWidth3, nextButtonColor3,
										nextButtonRadius, 
										nextButtonShadowOpacity, nextButtonShadowOffsetX,
										nextButtonShadowOffsetY, nextButtonShadowColor);								
								myDraw.drawStrokeText(canvas, nextButtonTitleLabelOffsetX, nextButtonTitleLabelOffsetY,
										nextButtonTitleLabelTypeface, nextButtonTitleLabelString, nextButtonTitleLabelFontSize,
										nextButtonTitleLabelColor0, nextButtonTitleLabelStroke1Width,
										nextButtonTitleLabelColor1, nextButtonTitleLabelStroke2Width,
										nextButtonTitleLabelColor2);

								if (touchButtonIndex == 104) {
									
									myDraw.drawStrokeRect(canvas, nextButtonOffsetX,
											nextButtonOffsetY, nextButtonWidth, nextButtonHeight,
											0x55000000, 0 , 0, 0, 0, 0, 0, nextButtonRadius);
								}								
							}
						}
					}
					
				}
				
				
				// Bottom strip: a yellow fill, then a slice of appDelegate.optionBackGroundBitmap
				// at half alpha, then a 2-unit outline.
				bitmapPaint.setColor(0xfffcf26e);
				bitmapPaint.setAlpha(255);
				bitmapPaint.setStyle(Paint.Style.FILL);
				canvas.drawRect(blockViewOffsetX, blockViewOffsetY, blockViewWidth, blockViewHeight, bitmapPaint);
				
				if (appDelegate == null) {
					
				} else if (appDelegate.optionBackGroundBitmap == null) {
					
				} else {
					bitmapPaint.setAlpha(128);
					bitmapPaint.setStyle(Paint.Style.FILL);
					canvas.drawBitmap(appDelegate.optionBackGroundBitmap, new Rect(blockImageCutOffsetX, blockImageCutOffsetY, blockImageCutWidth, blockImageCutHeight), new Rect(blockImageOffsetX, blockImageOffsetY, blockImageWidth, blockImageHeight), bitmapPaint);
				}
				
				
				bitmapPaint.setColor(0xffffef29);
				bitmapPaint.setAlpha(255);
				bitmapPaint.setStrokeWidth(frontRectStrokeWidth1);
				bitmapPaint.setStyle(Paint.Style.STROKE);
				// A corner radius of 0 makes this a plain rectangle outline.
				canvas.drawRoundRect(new RectF(blockViewOffsetX, blockViewOffsetY, blockViewWidth, blockViewHeight), 0, 0, bitmapPaint);

				
			
				
				//front layer like alert
				if (fadeFrontViewAlpha > 0) {
					bitmapPaint.setColor(0xff000000);
					bitmapPaint.setStyle(Paint.Style.FILL);
					if (fadeFrontViewAlpha > 255) {
						bitmapPaint.setAlpha(255);	
					} else {
						bitmapPaint.setAlpha(fadeFrontViewAlpha);	
					}
					canvas.drawRect(0, 0, finalWidth, finalHeight, bitmapPaint);		
				}
				
			}
		}
		
	}
	
	/**
	 * Draws the four block dividers, then each cell: a highlight under the selected cell, the
	 * given-digit image for given cells, the player-digit image for filled player cells and a
	 * faint egg_back for empty ones. Cells are skipped entirely while any needed array or image is
	 * null, but the dividers are always drawn.
	 */
	public void drawGameCellsView(Canvas canvas) {
		Paint bitmapPaint = new Paint();

		bitmapPaint.setColor(GAMECELL_LINE_COLOR);
		bitmapPaint.setAlpha(255);

		// Row dividers are horizontal bars: GAMECELL_LINE_HEIGHT is their length across the board
		// and GAMECELL_LINE_WIDTH their thickness. The column dividers below swap the two roles.
		canvas.drawRect(GAMECELL_ROW_LINE_OFFSEX,
				GAMECELL_ROW_LINE_OFFSEY_0, GAMECELL_ROW_LINE_OFFSEX
						+ GAMECELL_LINE_HEIGHT, GAMECELL_ROW_LINE_OFFSEY_0
						+ GAMECELL_LINE_WIDTH, bitmapPaint);

		canvas.drawRect(GAMECELL_ROW_LINE_OFFSEX,
				GAMECELL_ROW_LINE_OFFSEY_1, GAMECELL_ROW_LINE_OFFSEX
						+ GAMECELL_LINE_HEIGHT, GAMECELL_ROW_LINE_OFFSEY_1
						+ GAMECELL_LINE_WIDTH, bitmapPaint);

		canvas.drawRect(GAMECELL_COLUMN_LINE_OFFSEX_0,
				GAMECELL_COLUMN_LINE_OFFSEY, GAMECELL_COLUMN_LINE_OFFSEX_0
						+ GAMECELL_LINE_WIDTH, GAMECELL_COLUMN_LINE_OFFSEY
						+ GAMECELL_LINE_HEIGHT, bitmapPaint);

		canvas.drawRect(GAMECELL_COLUMN_LINE_OFFSEX_1,
				GAMECELL_COLUMN_LINE_OFFSEY, GAMECELL_COLUMN_LINE_OFFSEX_1
						+ GAMECELL_LINE_WIDTH, GAMECELL_COLUMN_LINE_OFFSEY
						+ GAMECELL_LINE_HEIGHT, bitmapPaint);

		if (gameCellsArray == null) {

		} else if (gameCellsDrawArray == null) {

		} else if (egg_back_Bitmap == null) {

		} else if (egg0ImageArrayList == null) {
			
		} else if (egg1ImageArrayList == null) {
			
		} else {

			for (int i = 0; i < gameCellsDrawArray.length; i++) {
				if (i >= gameCellsArray.length) {
					break;
				}

				// The highlight is drawn before the egg, so the egg sits over it.
				if (i == selectedGameCellIndex) {
					myDraw.drawStrokeRectWithShadow(canvas,
							gameCellsDrawArray[i][0], gameCellsDrawArray[i][1],
							GAMECELL_NORMAL_SIZE, GAMECELL_NORMAL_SIZE,
							0xfffffbef, 0, 0, 0, 0, 0, 0,
							selectedGameCellRadius, selectedGameCellShadowOpacity,
							selectedGameCellShadowOffsetX,
							selectedGameCellShadowOffsetY,
							selectedGameCellShadowColor);
				}

				// Eggs are drawn larger than the cell (48 units against 34 at zoomRate 1) and
				// shifted 7 left and 14 up, so they extend above the cell.
				float gameCellOffsetX = gameCellsDrawArray[i][0] + GAMECELL_NORMAL_EGG_OFFSET_X;
				float gameCellOffsetY = gameCellsDrawArray[i][1] + GAMECELL_NORMAL_EGG_OFFSET_Y;

				if (gameCellsArray[i][0] == -1) {
					// A given cell shows the egg0 image at its answer digit minus 1. A digit of 0
					// gives -1 and draws nothing.
					int eggIndex = gameCellsArray[i][1] - 1;
					if (egg0ImageArrayList != null) {
						if ((eggIndex >= 0) && (eggIndex < egg0ImageArrayList.size())) {
							Bitmap newBitmap = egg0ImageArrayList.get(eggIndex);
							if (newBitmap != null) {
								bitmapPaint.setAlpha(255);
								canvas.drawBitmap(newBitmap, new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight()), 
									new Rect((int)gameCellOffsetX, (int)gameCellOffsetY, (int)(GAMECELL_NORMAL_EGG_SIZE + gameCellOffsetX), (int)(GAMECELL_NORMAL_EGG_SIZE + gameCellOffsetY)), bitmapPaint);
							}
						}		
					}

				} else if (gameCellsArray[i][0] == 0) {
					// A player cell shows its entered digit. An empty cell (0) gives -1 and falls
					// to the faint back image at alpha 51, after which alpha is restored for the
					// following cells.
					int eggIndex = gameCellsArray[i][2] - 1;           
					
					if ((eggIndex >= 0) && (eggIndex < egg1ImageArrayList.size())) {
						Bitmap newBitmap = egg1ImageArrayList.get(eggIndex);
						
						if (newBitmap != null) {
							bitmapPaint.setAlpha(255);
							canvas.drawBitmap(newBitmap, new Rect(0, 0, newBitmap.getWidth(), newBitmap.getHeight()), new Rect((int)gameCellOffsetX, (int)gameCellOffsetY, (int)(GAMECELL_NORMAL_EGG_SIZE + gameCellOffsetX), (int)(GAMECELL_NORMAL_EGG_SIZE + gameCellOffsetY)), bitmapPaint);
						}
					} else {
						bitmapPaint.setAlpha(255 / 5);
						canvas.drawBitmap(egg_back_Bitmap, new Rect(0, 0, egg_back_Bitmap.getWidth(), egg_back_Bitmap.getHeight()), new Rect((int)gameCellOffsetX, (int)gameCellOffsetY, (int)(GAMECELL_NORMAL_EGG_SIZE + gameCellOffsetX), (int)(GAMECELL_NORMAL_EGG_SIZE + gameCellOffsetY)), bitmapPaint);
						bitmapPaint.setAlpha(255);
					}
				}
			}
		}
	}

	/**
	 * Releases the bitmaps and drops every reference, including the controller and appDelegate.
	 * After this, gameDraw and gameOnTouch return without doing any work, since each first tests
	 * one of these for null.
	 */
	public void onDestroy() {
		clearBitmap();
		
		readyCharacter_Bitmap = null;
		bigStageDictionary = null;
		smallStageDictionary = null;

		myDraw = null;
		inputCellsArray = null;
		gameCellsDrawArray = null;
		gameCellsArray = null;
		
		mainGameViewController = null;
		appDelegate = null;
	}

	
}
