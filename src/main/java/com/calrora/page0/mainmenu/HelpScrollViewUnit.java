/*
 * Builds, draws and handles touches for a vertically scrolling settings panel whose sections hold
 * sound on/off switches, share icons, an account logout button, a contact button and a footer
 * label. The constructor turns a viewport rectangle, a full content height and a zoom rate into
 * absolute screen positions for the elements, laid out as if unscrolled. gameDraw paints
 * everything inside a rounded clip and subtracts offsetScrollY from each Y. gameOnTouch clamps
 * drag distance into offsetScrollY and, on a press over a button, records a button index that
 * doClick passes to helpUnit on release or after 200 ms, unless movement cancels it first. Shared
 * state is the selected index, the last touch point, the scroll offset and four icon bitmaps
 * loaded by refreshSubBitmap and freed by clearSubBitmap or onDestroy.
 */
package com.calrora.page0.mainmenu;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import com.calrora.ckkujibiki.AppDelegate;
import com.calrora.ckkujibiki.R;
import com.calrora.custom.MyDraw;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * After construction, the geometry fields hold absolute screen coordinates in pixels already
 * multiplied by zoomRate. Most literal initializers below are unscaled design units that the
 * constructor overwrites, so changing a default here usually has no visible effect; edit the
 * constructor instead.
 */
public class HelpScrollViewUnit {

	//	Variable===========================================================================>>>>
	//基本座標情報
	private float OFFSET_X	= 0;							//在畫面上的螢幕範圍裁圖起點X座標
	private float OFFSET_Y	= 0;							//在畫面上的螢幕範圍裁圖起點Y座標
	private float WIDTH		= 0;							//螢幕範圍裁圖的寬度
	private float HEIGHT	= 0;							//原始範圍裁圖的高度
	/**
	 * Together with HEIGHT this sets the scroll range (FINAL_HEIGHT minus HEIGHT) and the scroll
	 * bar length (HEIGHT times HEIGHT/FINAL_HEIGHT). It is expected to be nonzero and at least
	 * HEIGHT so that range is not negative.
	 */
	private float FINAL_HEIGHT	= 0;						//滑動範圍裁圖的總高度
	/**
	 * Multiplier the constructor and the switch setters apply to every design-unit size, offset
	 * and stroke width. For example, with zoomRate 1.5 a 24-unit font becomes 36 px and the
	 * 10-unit scroll cancel limit becomes 15 px.
	 */
	private float zoomRate = 1;								//圖片縮放比	
	
	/**
	 * The constructor sets these to OFFSET_X + WIDTH and OFFSET_Y + HEIGHT. They are the far
	 * corner of the viewport in three places: the background rect, the clip path in gameDraw and
	 * the out-of-range test in gameOnTouch.
	 */
	private float CLIP_RECT_WIDTH	= 0;					//裁圖終點X座標
	private float CLIP_RECT_HEIGHT	= 0;					//裁圖終點Y座標
	/**
	 * The constructor replaces this with 10*zoomRate. In ACTION_MOVE handling, a single step
	 * larger than this on either axis clears any pending button press, so small finger jitter does
	 * not cancel a tap.
	 */
	private float scrollCancelLimit	= 5;					//容許滑動的長度
	/**
	 * Set to FINAL_HEIGHT − HEIGHT, the largest allowed offsetScrollY, reached when the bottom of
	 * the content meets the bottom of the viewport. For example, HEIGHT 400 and FINAL_HEIGHT 800
	 * give 400.
	 */
	private float OFFSETSCROLLY_MAX	= 0;					//滑動長度上限
	/**
	 * ACTION_MOVE handling keeps this within 0 to OFFSETSCROLLY_MAX. Every Y drawn in gameDraw and
	 * every button hit test subtracts it. Because the field is public, writes from outside bypass
	 * that clamp.
	 */
	public float offsetScrollY	= 0;				//滑動的長度
	
	//----------------------------------------------------------------------------------------------	
	
	//主要背景
	public float backRoundRectRadius = 15;
	int backRoundRectShadowColor	= 0xFF333333;
	/**
	 * Shadow settings for the viewport background. gameDraw passes the opacity value as the blur
	 * radius of Paint.setShadowLayer, together with these offsets and color.
	 */
	float backRoundRectShadowOpacity= 3;
	float backRoundRectShadowOffsetX= 0;
	float backRoundRectShadowOffsetY= 1;

	//----------------------------------------------------------------------------------------------
	
	//ScrollBar資訊
	//位置
	public float scrollBarOffsetX	= 0;
	/**
	 * scrollBarOffsetY is recomputed from the scroll offset each time the bar is drawn. The width,
	 * height, X and radius are fixed once in the constructor.
	 */
	public float scrollBarOffsetY	= 0;
	public float scrollBarWidth		= 2;
	public float scrollBarHeight	= 60;
	public float scrollBarRadius	= 2;	
	
	//----------------------------------------------------------------------------------------------
	
	private float preScrollX = -9999;
	/**
	 * −9999 marks that no point has been recorded yet. Every down, up and move inside the viewport
	 * overwrites both coordinates, so each move is measured from the previous event rather than
	 * from the initial press.
	 */
	private float preScrollY = -9999;	//紀錄前次滾輪位置
	
	//----------------------------------------------------------------------------------------------
	
	//Title
	Typeface titleLabelTypeface	= null;
	/**
	 * One heading style, shared by all five section titles drawn in gameDraw. The constructor
	 * scales the font and stroke widths by zoomRate.
	 */
	float titleLabelFontSize	= 24;
	public int titleLabelColor0			= 0xCC000000;
	public float titleLabelStroke1Width	= 2;
	public int titleLabelColor1			= 0xFFFFFFFF;
	public float titleLabelStroke2Width	= 0;
	public int titleLabelColor2			= 0x00000000;
	
	//背めいり
	private float TITLELABEL_RADIUS = 15;
	
	/**
	 * Section headings are stacked by chaining Y offsets: each one starts a fixed gap below the
	 * previous one (150, 125, 100 and 95 units). Changing one gap shifts every later heading and
	 * every row positioned from it.
	 */
	private float TITLELABEL00_OFFSET_X = 4;
	private float TITLELABEL00_OFFSET_Y	= -145;
	private float TITLELABEL00_WIDTH	= 0;
	private float TITLELABEL00_HEIGHT	= 30;
	
	/**
	 * The heading text itself and its baseline position. The constructor fills both in after
	 * measuring the string in the heading font.
	 */
	String titleLabel00String	= "";
	float titleLabel00OffsetX	= TITLELABEL00_OFFSET_X;
	float titleLabel00OffsetY	= TITLELABEL00_OFFSET_Y;
	
	
	private float TITLELABEL01_OFFSET_X	= 4;
	/**
	 * Java runs field initializers in textual order, so this reads the already-set −145 and yields
	 * 5. The constructor recomputes the value, scaled, from the actual OFFSET_Y.
	 */
	private float TITLELABEL01_OFFSET_Y	= TITLELABEL00_OFFSET_Y + 150;
	private float TITLELABEL01_WIDTH	= 0;
	private float TITLELABEL01_HEIGHT	= 30;
	
	String titleLabel01String	= "";
	float titleLabel01OffsetX	= TITLELABEL01_OFFSET_X;
	float titleLabel01OffsetY	= TITLELABEL01_OFFSET_Y;
	
	
	private float TITLELABEL02_OFFSET_X	= 4;
	private float TITLELABEL02_OFFSET_Y	= TITLELABEL01_OFFSET_Y + 125;
	private float TITLELABEL02_WIDTH	= 0;
	private float TITLELABEL02_HEIGHT	= 30;
	
	String titleLabel02String	= "";
	float titleLabel02OffsetX	= TITLELABEL02_OFFSET_X;
	float titleLabel02OffsetY	= TITLELABEL02_OFFSET_Y;
	
	
	private float TITLELABEL03_OFFSET_X	= 4;
	private float TITLELABEL03_OFFSET_Y	= TITLELABEL02_OFFSET_Y + 100;
	private float TITLELABEL03_WIDTH	= 0;
	private float TITLELABEL03_HEIGHT	= 30;
	
	String titleLabel03String	= "";
	float titleLabel03OffsetX	= TITLELABEL03_OFFSET_X;
	float titleLabel03OffsetY	= TITLELABEL03_OFFSET_Y;
	
	
	private float TITLELABEL04_OFFSET_X	= 4;
	private float TITLELABEL04_OFFSET_Y	= TITLELABEL03_OFFSET_Y + 95;
	private float TITLELABEL04_WIDTH	= 0;
	private float TITLELABEL04_HEIGHT	= 30;
	
	String titleLabel04String	= "";
	float titleLabel04OffsetX	= TITLELABEL04_OFFSET_X;
	float titleLabel04OffsetY	= TITLELABEL04_OFFSET_Y;

//	Setting Section===========================================================================>>>>
	//bgmLabel
	Typeface bgmLabelTypeface	= null;
	/**
	 * Style of the BGM row caption. It matches the sound row caption except for position.
	 */
	float bgmLabelFontSize	= 24;
	public int bgmLabelColor0			= 0xFFFFFFFF;
	public float bgmLabelStroke1Width	= 3;
	public int bgmLabelColor1			= 0xFF000000;
	public float bgmLabelStroke2Width	= 0;
	public int bgmLabelColor2			= 0x00000000;
	
	private float BGMLABEL_OFFSET_X = 40;
	/**
	 * The initializer uses the unscaled 25 + 15 gap. The constructor sets this to
	 * TITLELABEL01_OFFSET_Y + 40*zoomRate and the height to 35 units.
	 */
	private float BGMLABEL_OFFSET_Y	= TITLELABEL01_OFFSET_Y + 25 + 15;
	private float BGMLABEL_WIDTH	= 200;
	private float BGMLABEL_HEIGHT	= 45;
	
	String bgmLabelString	= "";
	float bgmLabelOffsetX	= BGMLABEL_OFFSET_X;
	float bgmLabelOffsetY	= BGMLABEL_OFFSET_Y;
	
	
	//soundLabel
	Typeface soundLabelTypeface	= null;
	float soundLabelFontSize	= 24;
	public int soundLabelColor0			= 0xFFFFFFFF;
	public float soundLabelStroke1Width	= 3;
	public int soundLabelColor1			= 0xFF000000;
	public float soundLabelStroke2Width	= 0;
	public int soundLabelColor2			= 0x00000000;
	
	private float SOUNDLABEL_OFFSET_X = 40;
	/**
	 * The constructor moves this row to TITLELABEL01_OFFSET_Y + 85*zoomRate, 45 units below the
	 * BGM row.
	 */
	private float SOUNDLABEL_OFFSET_Y	= TITLELABEL01_OFFSET_Y + 25 + 15;
	private float SOUNDLABEL_WIDTH	= 200;
	private float SOUNDLABEL_HEIGHT	= 45;
	
	String soundLabelString	= "";
	float soundLabelOffsetX	= SOUNDLABEL_OFFSET_X;
	float soundLabelOffsetY	= SOUNDLABEL_OFFSET_Y;
	

	
	//Button===========================================================================>>>>
	
		//manual========================>>>>>>>>>>>>>>>>>>>
		private float manualButtonWidth = 200;
		/**
		 * Geometry and style for the two manual buttons. The constructor computes their rectangles
		 * and centred label baselines from these values.
		 */
		private float manualButtonHeight= 45;
		
		private float manualButton00OffsetX = 35;
		private float manualButton00OffsetY = 40;
		
		private float manualButton01OffsetX = 35;
		private float manualButton01OffsetY = 95;
		
		private int manualButtonColor0	= 0xFFCF9A6D;
		private float manualButtonStrokeWidth1	= 2;
		private int manualButtonColor1	= 0xFF8C644A;
		private float manualButtonStrokeWidth2	= 0;
		private int manualButtonColor2	= 0x00000000;
		private float manualButtonStrokeWidth3	= 0;
		private int manualButtonColor3	= 0x00000000;
		private float manualButtonRadius = 10;
		
		
		public String manualButton00TitleLabelString = "";
		public String manualButton01TitleLabelString = "";
		
		private float manualButtonTitleLabelFontSize = 24;
		private int manualButtonTitleLabelColor0 = 0xFFFFFFF0;
		private float manualButtonTitleLabelStroke1Width = 2;
		private int manualButtonTitleLabelColor1 = 0xFF000000;
		private float manualButtonTitleLabelStroke2Width = 0;
		private int manualButtonTitleLabelColor2 = 0x00000000;
		
		private float manualButton00TitleLabelOffsetX = 0;
		private float manualButton00TitleLabelOffsetY = 0;
		
		private float manualButton01TitleLabelOffsetX = 0;
		private float manualButton01TitleLabelOffsetY = 0;
		
		//bgmswitch========================>>>>>>>>>>>>>>>>>>>
		private float bgmSwitchButtonWidth = 200;
		/**
		 * The constructor resizes this to 90 by 35 units, placed 145 units from the left edge of
		 * the viewport. setBGMSwitchButtonStatus later restyles the fill, border and label for ON
		 * or OFF.
		 */
		private float bgmSwitchButtonHeight= 45;
		
		private float bgmSwitchButtonOffsetX = 35;
		private float bgmSwitchButtonOffsetY = 37;
		
		private int bgmSwitchButtonColor0	= 0xFFCF9A6D;
		private float bgmSwitchButtonStrokeWidth1	= 2;
		private int bgmSwitchButtonColor1	= 0xFF8C644A;
		private float bgmSwitchButtonStrokeWidth2	= 0;
		private int bgmSwitchButtonColor2	= 0x00000000;
		private float bgmSwitchButtonStrokeWidth3	= 0;
		private int bgmSwitchButtonColor3	= 0x00000000;		
		private float bgmSwitchButtonRadius = 10;
		
		
		/**
		 * Holds "ON" or "OFF" once setBGMSwitchButtonStatus has run. Until then it is empty, so
		 * the constructor centres an empty string and reset must be called to get a visible label.
		 */
		public String bgmSwitchButtonTitleLabelString = "";
		
		private float bgmSwitchButtonTitleLabelFontSize = 24;
		private int bgmSwitchButtonTitleLabelColor0 = 0xFFFFFFF0;
		private float bgmSwitchButtonTitleLabelStroke1Width = 3;
		private int bgmSwitchButtonTitleLabelColor1 = 0xFF000000;
		private float bgmSwitchButtonTitleLabelStroke2Width = 0;
		private int bgmSwitchButtonTitleLabelColor2 = 0x00000000;
		
		private float bgmSwitchButtonTitleLabelOffsetX = 0;
		private float bgmSwitchButtonTitleLabelOffsetY = 0;
		
		
		//soundswitch========================>>>>>>>>>>>>>>>>>>>
		private float soundSwitchButtonWidth = 200;
		private float soundSwitchButtonHeight= 45;
		
		private float soundSwitchButtonOffsetX = 35;
		private float soundSwitchButtonOffsetY = 82;
		
		private int soundSwitchButtonColor0	= 0xFFCF9A6D;
		private float soundSwitchButtonStrokeWidth1	= 2;
		private int soundSwitchButtonColor1	= 0xFF8C644A;
		private float soundSwitchButtonStrokeWidth2	= 0;
		private int soundSwitchButtonColor2	= 0x00000000;
		private float soundSwitchButtonStrokeWidth3	= 0;
		private int soundSwitchButtonColor3	= 0x00000000;		
		private float soundSwitchButtonRadius = 10;
		
		
		public String soundSwitchButtonTitleLabelString = "";
		
		private float soundSwitchButtonTitleLabelFontSize = 24;
		private int soundSwitchButtonTitleLabelColor0 = 0xFFFFFFF0;
		private float soundSwitchButtonTitleLabelStroke1Width = 3;
		private int soundSwitchButtonTitleLabelColor1 = 0xFF000000;
		private float soundSwitchButtonTitleLabelStroke2Width = 0;
		private int soundSwitchButtonTitleLabelColor2 = 0x00000000;
		
		private float soundSwitchButtonTitleLabelOffsetX = 0;
		private float soundSwitchButtonTitleLabelOffsetY = 0;
		
		
		//Share Section========================>>>>>>>>>>>>>>>>>>>
			//slos
			public float slosButtonWidth = 26;
			/**
			 * A small square icon that the constructor places at the right end of the sound
			 * section heading strip.
			 */
			public float slosButtonHeight= 26;
			
			public float slosButtonOffsetX = 105;
			public float slosButtonOffsetY = 150;
			
			public float slosButtonRadius = 6;
			
			
			//facebook
			public float facebookButtonWidth = 50;
			/**
			 * The constructor places the facebook, line and mail icons in one row, each 50 units
			 * square, at 35, 110 and 185 units from the viewport's left edge and 40 units below
			 * the Share heading.
			 */
			public float facebookButtonHeight= 50;
			
			public float facebookButtonOffsetX = 105;
			public float facebookButtonOffsetY = 150;
			
			public float facebookButtonRadius = 7;
			
			
			//line
			public float lineButtonWidth = 50;
			public float lineButtonHeight= 50;
			
			public float lineButtonOffsetX = 105;
			public float lineButtonOffsetY = 150;
			
			public float lineButtonRadius = 7;
			
			
			//mail
			public float mailButtonWidth = 50;
			public float mailButtonHeight= 50;
			
			public float mailButtonOffsetX = 105;
			public float mailButtonOffsetY = 150;
			
			public float mailButtonRadius = 7;
			
			
			//facebookLabel
			Typeface facebookLabelTypeface	= null;
			/**
			 * Caption drawn to the left of the logout button in the Account section, 47 units
			 * below that heading.
			 */
			float facebookLabelFontSize	= 24;
			public int facebookLabelColor0			= 0xFFFFFFFF;
			public float facebookLabelStroke1Width	= 3;
			public int facebookLabelColor1			= 0xFF000000;
			public float facebookLabelStroke2Width	= 0;
			public int facebookLabelColor2			= 0x00000000;
			
			private float FACEBOOKLABEL_OFFSET_X = 40;
			private float FACEBOOKLABEL_OFFSET_Y	= TITLELABEL03_OFFSET_Y + 25 + 15;
			private float FACEBOOKLABEL_WIDTH	= 200;
			private float FACEBOOKLABEL_HEIGHT	= 45;
			
			String facebookLabelString	= "";
			float facebookLabelOffsetX	= FACEBOOKLABEL_OFFSET_X;
			float facebookLabelOffsetY	= FACEBOOKLABEL_OFFSET_Y;
			
			
			//facebooklogoutbutton==============>>>>>>>>>>>>
			private float facebookLogoutButtonWidth = 100;
			/**
			 * The logout button is drawn with three strokes and two shadow layers by
			 * drawStrokeRect3WithShadow2WithShadow. Its size is rescaled to 100 by 39 units in the
			 * constructor.
			 */
			private float facebookLogoutButtonHeight= 39;
			
			private float facebookLogoutButtonOffsetX = 145;
			private float facebookLogoutButtonOffsetY = 0;
			
			private int facebookLogoutButtonColor0	= 0xFFCF9A6D;
			private float facebookLogoutButtonStrokeWidth1	= 2;
			private int facebookLogoutButtonColor1	= 0xFF8C644A;	//外框色
			private float facebookLogoutButtonStrokeWidth2	= 0;
			private int facebookLogoutButtonColor2	= 0x00000000;	//內框色
			private float facebookLogoutButtonStrokeWidth3	= 0;
			private int facebookLogoutButtonColor3	= 0x00000000;
			
			/**
			 * A radius of half the height gives fully rounded ends: height 39 gives radius 19.5.
			 * The constructor recomputes it after scaling the height.
			 */
			private float facebookLogoutButtonRadius = facebookLogoutButtonHeight/2;
			
			/**
			 * Extra shadow parameters, passed ahead of the shared button shadow to
			 * drawStrokeRect3WithShadow2WithShadow.
			 */
			public float facebookLogoutButtonShadow2Opacity		= 7;
			public float facebookLogoutButtonShadow2OffsetX		= 0;
			public float facebookLogoutButtonShadow2OffsetY		= 0;
			public int facebookLogoutButtonShadow2Color			= 0xFFFFE739;
			
			
			public String facebookLogoutButtonTitleLabelString = "";
			
			private float facebookLogoutButtonTitleLabelFontSize = 24;
			private int facebookLogoutButtonTitleLabelColor0 = 0xFFFFFFF0;
			private float facebookLogoutButtonTitleLabelStroke1Width = 2;
			private int facebookLogoutButtonTitleLabelColor1 = 0xFF000000;
			private float facebookLogoutButtonTitleLabelStroke2Width	= 0;
			private int facebookLogoutButtonTitleLabelColor2			= 0x00000000;
			
			private float facebookLogoutButtonTitleLabelOffsetX = 0;
			private float facebookLogoutButtonTitleLabelOffsetY = 0;
			
			
			//contact
			private float contactUsButtonWidth = 204;
			/**
			 * The constructor moves this button to TITLELABEL04_OFFSET_Y + 45*zoomRate and resizes
			 * it to 204 by 39 units.
			 */
			private float contactUsButtonHeight= 39;
			
			private float contactUsButtonOffsetX = 33;
			private float contactUsButtonOffsetY = 460;
			
			public int contactUsButtonColor0	= 0xFFFFDF9C;
			public float contactUsButtonStrokeWidth1	= 1;
			public int contactUsButtonColor1	= 0xFFA58242;
			public float contactUsButtonStrokeWidth2	= 2;
			public int contactUsButtonColor2	= 0xFFFFE739;
			public float contactUsButtonStrokeWidth3	= 2;
			public int contactUsButtonColor3	= 0xFFFFFFFF;	
			
			/**
			 * The constructor replaces this with half the scaled height, giving the same rounded
			 * ends as the logout button.
			 */
			private float contactUsButtonRadius = contactUsButtonHeight/20;
			
			public float contactUsButtonShadow2Opacity		= 7;
			public float contactUsButtonShadow2OffsetX		= 0;
			public float contactUsButtonShadow2OffsetY		= 0;
			public int contactUsButtonShadow2Color			= 0xFFFFE739;
			
			
			public String contactUsButtonTitleLabelString = "";
			
			private float contactUsButtonTitleLabelFontSize = 22;
			private int contactUsButtonTitleLabelColor0 = 0xFFFFFFF0;
			private float contactUsButtonTitleLabelStroke1Width = 3;
			private int contactUsButtonTitleLabelColor1 = 0xFF000000;
			private float contactUsButtonTitleLabelStroke2Width = 0;
			private int contactUsButtonTitleLabelColor2 = 0x00000000;
			
			private float contactUsButtonTitleLabelOffsetX = 0;
			private float contactUsButtonTitleLabelOffsetY = 0;
			
			
	
	//Copyright Section========================>>>>>>>>>>>>>>>>>>>
			public String copyrightLabelString	= "";
			
			/**
			 * Footer label style. The constructor switches it to the default bold typeface at 12
			 * units and places it near the bottom of the full content.
			 */
			Typeface copyrightLabelTypeface	= null;
			private float copyrightLabelFontSize	= 12;
			private int copyrightLabelColor0			= 0x00000000;
			private float copyrightLabelStroke1Width	= 2;
			private int copyrightLabelColor1			= 0xFF000000;
			private float copyrightLabelStroke2Width	= 0;
			private int copyrightLabelColor2			= 0x00000000;
			
			private float copyrightLabelOffsetX = 0;
			private float copyrightLabelOffsetY = 0;
			
			int copyrightLabelShadowColor	= 0xFF777777;
			float copyrightLabelShadowOpacity= 1;
			float copyrightLabelShadowOffsetX= 0;
			float copyrightLabelShadowOffsetY= 1;
			
			
			
	//Shadow========================>>>>>>>>>>>>>>>>>>>
			public float buttonShadowOpacity	= 2;
			/**
			 * One shadow shared by the switches, the share icon tiles and both three-stroke
			 * buttons.
			 */
			public float buttonShadowOffsetX	= 0;
			public float buttonShadowOffsetY	= 1;
			public int buttonShadowColor		= 0xFF777777;
			
			
	//Use For========================>>>>>>>>>>>>>>>>>>>
			private short selectedButtonIndex = -1;
			/**
			 * selectedButtonIndex identifies the button a press is pending on: 10 BGM switch, 11
			 * sound switch, 12 slos icon, 20 facebook, 21 line, 22 mail, 31 logout, 40 contact,
			 * and −1 for none. gameDraw paints a dark overlay on the selected button and doClick
			 * passes the index on. buttonClickCnt is set to 0 on a press and back to −1 by
			 * unclickAllButton.
			 */
			private short buttonClickCnt = -1;
	
			/**
			 * Per-button flags. gameDraw draws the switches, the icons and the contact button only
			 * while their flag is 0. The line and logout flags additionally gate the hit tests in
			 * gameOnTouch.
			 */
			private short manualButton00Status	= 0;
			private short manualButton01Status	= 0;
			private short bgmSwitchButtonStatus	= 0;
			private short soundSwitchButtonStatus	= 0;
			private short slosButtonStatus	= 0;
			private short tellFriendsButtonStatus	= 0;
			private short facebookButtonStatus	= 0;
			private short lineButtonStatus		= 0;
			/**
			 * 0 means the app check passed, so the icon is drawn on a tile and can be tapped. −1
			 * means the icon is drawn faded and gameOnTouch ignores presses on it.
			 */
			private short mailButtonStatus		= 0;
			/**
			 * Public so the owner can disable the logout button. Any nonzero value blocks its hit
			 * test, and gameDraw keeps the dark overlay over it.
			 */
			public short facebookLogoutButtonStatus	= 0;
			private short contactUsButtonStatus	= 0;
			
	//	Class===========================================================================>>>>
			private AppDelegate appDelegate = null;
			/**
			 * Receives the chosen button index through doButtonClick. It is set to null by
			 * onDestroy, after which doClick must not run.
			 */
			private HelpUnit helpUnit		= null;
			
	//	Bitmap===========================================================================>>>>
			//小按鈕
			private Bitmap slosButtonBitmap	= null;
			/**
			 * Each icon is null when not loaded, when loading failed or after clearSubBitmap.
			 * gameDraw checks for null and skips drawing any icon that is missing.
			 */
			private Bitmap facebookButtonBitmap	= null;
			private Bitmap lineButtonBitmap		= null;
			private Bitmap mailButtonBitmap		= null;
	
	//	Typeface===========================================================================>>>>
			Typeface manualButtonTitleLabelTypeface			= null;
			Typeface bgmSwitchButtonTitleLabelTypeface		= null;
			Typeface soundSwitchButtonTitleLabelTypeface	= null;
			Typeface facebookLogoutButtonTitleLabelTypeface	= null;
			Typeface contactUsButtonTitleLabelTypeface		= null;
			
	//	myDraw===========================================================================>>>>
			private MyDraw myDraw = null;
			
			
//	Constructor===========================================================================>>>>
	public HelpScrollViewUnit(
			float _offsetX,
			float _offsetY,
			float _finalwidth,
			float _originheight,
			float _finalheight,
			float _zoomrate,
			HelpUnit _helpUnit,
			AppDelegate _appDelegate
	){
		// The inputs are the viewport origin, viewport width, visible height, full content height
		// and zoom rate. appDelegate must be non-null, because resources and typefaces are read
		// from it throughout this constructor.
		appDelegate	= _appDelegate;
		helpUnit	= _helpUnit;
		
		OFFSET_X		= _offsetX;
		OFFSET_Y		= _offsetY;
		WIDTH			= _finalwidth;
		HEIGHT			= _originheight;
		FINAL_HEIGHT	= _finalheight;
		zoomRate		= _zoomrate;

		// These far edges are fixed for the object's lifetime. Resizing the panel therefore means
		// building a new instance.
		CLIP_RECT_WIDTH		= OFFSET_X + WIDTH;
		CLIP_RECT_HEIGHT	= OFFSET_Y + HEIGHT;
		
		// A 10-unit movement tolerance, scaled like everything else. At zoom 2, steps of up to 20
		// px still count as a tap.
		scrollCancelLimit	= 10*zoomRate;
		// Worked example: HEIGHT 400 and FINAL_HEIGHT 800 allow offsetScrollY from 0 to 400.
		OFFSETSCROLLY_MAX	= FINAL_HEIGHT - HEIGHT;
		offsetScrollY		= 0;
		
		// Sets the −9999 "no previous point" marker so that stale coordinates from an earlier
		// instance cannot be used.
		setPreScrollPoint( -9999 , -9999 );
		
		//主要背景
		backRoundRectRadius	= 15*zoomRate;
		
		//ScrollBar
		scrollBarWidth	= 2*zoomRate;
		// The bar length is the visible fraction of the content times the viewport height: HEIGHT
		// 400 and FINAL_HEIGHT 800 give 200. gameDraw places the bar at OFFSET_Y + scrollBarHeight
		// × offset / HEIGHT, so at offset 400 it starts at OFFSET_Y + 200 and ends exactly at the
		// viewport bottom. A FINAL_HEIGHT of zero makes the float division infinite.
		scrollBarHeight	= HEIGHT*(HEIGHT/FINAL_HEIGHT);
		// The bar is right-aligned inside the viewport with a 1-unit gap from the edge.
		scrollBarOffsetX= OFFSET_X + WIDTH - scrollBarWidth - 1*zoomRate;
		scrollBarOffsetY= 0;
		// A radius of half the width gives the thin bar rounded ends.
		scrollBarRadius	= scrollBarWidth/2;
		
		
		
		
//		Title Seection===========================================================================>>>>
		//Title
		titleLabelTypeface	= appDelegate.typeface_FONTNAME_00;
		titleLabelFontSize	= 24*zoomRate;
		titleLabelColor0			= 0xCC000000;
		titleLabelStroke1Width	= 2*zoomRate;
		titleLabelColor1			= 0xFFFFFFFF;
		titleLabelStroke2Width	= 0*zoomRate;
		titleLabelColor2			= 0x00000000;
		
		// This paint is used only to measure text during construction. Its typeface and size are
		// set again before each group of measurements, so every computed width matches the font
		// that label is drawn with.
		Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG );
		
		paint.setTypeface( titleLabelTypeface );
		paint.setTextSize( titleLabelFontSize );
		
		
		//背景
		TITLELABEL_RADIUS	= 15*zoomRate;
		
		backRoundRectShadowColor = 0xFF333333;
		backRoundRectShadowOpacity	= 3*zoomRate;
		backRoundRectShadowOffsetX	= 0*zoomRate;
		backRoundRectShadowOffsetY	= 1*zoomRate;
		
		//Manual
		TITLELABEL00_OFFSET_X = OFFSET_X + 4*zoomRate;
		// Every heading, row and button below is positioned relative to this value, directly or
		// through the chain, so moving it shifts the whole layout.
		TITLELABEL00_OFFSET_Y = OFFSET_Y + -145*zoomRate;
		TITLELABEL00_WIDTH	= WIDTH - 8*zoomRate;
		TITLELABEL00_HEIGHT	= 30*zoomRate;
		
		titleLabel00String	= appDelegate.getResources().getString( R.string.Manual );
		// Centres the text horizontally in the viewport: with WIDTH 270 and a text width of 90,
		// the text starts at OFFSET_X + 90.
		titleLabel00OffsetX	= OFFSET_X + (WIDTH - paint.measureText( titleLabel00String ) ) / 2;
		// The baseline sits one font size below the strip top, so 24-unit text rests 24 units into
		// the 30-unit strip.
		titleLabel00OffsetY	= TITLELABEL00_OFFSET_Y + titleLabelFontSize;
		
		//SOUNDConfig Seection===========================================================================>>>>
		//背景
		TITLELABEL01_OFFSET_X	= OFFSET_X + 4*zoomRate;
		// At zoom 1 the chain puts the headings at OFFSET_Y + 5, +130, +230 and +325 for sections
		// 01 to 04.
		TITLELABEL01_OFFSET_Y	= TITLELABEL00_OFFSET_Y + 150*zoomRate;
		TITLELABEL01_WIDTH		= WIDTH - 8*zoomRate;
		TITLELABEL01_HEIGHT		= 30*zoomRate;
		
		titleLabel01String = appDelegate.getResources().getString( R.string.Sound );
		titleLabel01OffsetX	= OFFSET_X + (WIDTH - paint.measureText( titleLabel01String ) ) / 2;
		titleLabel01OffsetY = TITLELABEL01_OFFSET_Y + titleLabelFontSize;
		
		//ShareLabel
		TITLELABEL02_OFFSET_X	= OFFSET_X + 4*zoomRate;
		TITLELABEL02_OFFSET_Y	= TITLELABEL01_OFFSET_Y + 125*zoomRate;
		TITLELABEL02_WIDTH		= WIDTH - 8*zoomRate;
		TITLELABEL02_HEIGHT		= 30*zoomRate;
	
		titleLabel02String = appDelegate.getResources().getString( R.string.Share );
		titleLabel02OffsetX	= OFFSET_X + (WIDTH - paint.measureText( titleLabel02String ) ) / 2;
		titleLabel02OffsetY = TITLELABEL02_OFFSET_Y + titleLabelFontSize;
		
		//Facebook
		TITLELABEL03_OFFSET_X	= OFFSET_X + 4*zoomRate;
		TITLELABEL03_OFFSET_Y	= TITLELABEL02_OFFSET_Y + 100*zoomRate;
		TITLELABEL03_WIDTH		= WIDTH - 8*zoomRate;
		TITLELABEL03_HEIGHT		= 30*zoomRate;
	
		titleLabel03String = appDelegate.getResources().getString( R.string.Account );
		titleLabel03OffsetX	= OFFSET_X + (WIDTH - paint.measureText( titleLabel03String ) ) / 2;
		titleLabel03OffsetY = TITLELABEL03_OFFSET_Y + titleLabelFontSize;
		
		//ContactUs
		TITLELABEL04_OFFSET_X	= OFFSET_X + 4*zoomRate;
		TITLELABEL04_OFFSET_Y	= TITLELABEL03_OFFSET_Y + 95*zoomRate;
		TITLELABEL04_WIDTH		= WIDTH - 8*zoomRate;
		TITLELABEL04_HEIGHT		= 30*zoomRate;
	
		titleLabel04String = appDelegate.getResources().getString( R.string.ContactUs );
		titleLabel04OffsetX	= OFFSET_X + (WIDTH - paint.measureText( titleLabel04String ) ) / 2;
		titleLabel04OffsetY = TITLELABEL04_OFFSET_Y + titleLabelFontSize;		
		
		
//		Setting Section===========================================================================>>>>
		//bgmLabel
		bgmLabelTypeface	= appDelegate.typeface_FONTNAME_00;
		bgmLabelFontSize	= 24*zoomRate;
		bgmLabelColor0			= 0xFFFFFFFF;
		bgmLabelStroke1Width	= 3*zoomRate;
		bgmLabelColor1			= 0xFF000000;
		bgmLabelStroke2Width	= 0*zoomRate;
		bgmLabelColor2			= 0x00000000;
				
		paint.setTypeface( bgmLabelTypeface );
		paint.setTextSize( bgmLabelFontSize );
		
		BGMLABEL_OFFSET_X	= OFFSET_X + 40*zoomRate;
		// The BGM caption sits 40 units below the sound heading and lines up with the BGM switch
		// placed 37 units below it.
		BGMLABEL_OFFSET_Y	= TITLELABEL01_OFFSET_Y + 40*zoomRate;
		BGMLABEL_WIDTH		= 200*zoomRate;
		BGMLABEL_HEIGHT		= 35*zoomRate;
	
		bgmLabelString	= appDelegate.getResources().getString( R.string.BGM );
		bgmLabelOffsetX	= BGMLABEL_OFFSET_X;
		// Baseline one font size below the row top, using the caption's own 24-unit font.
		bgmLabelOffsetY = BGMLABEL_OFFSET_Y + bgmLabelFontSize;		
		
		//soundLabel
		soundLabelTypeface	= appDelegate.typeface_FONTNAME_00;
		soundLabelFontSize	= 24*zoomRate;
		soundLabelColor0			= 0xFFFFFFFF;
		soundLabelStroke1Width	= 3*zoomRate;
		soundLabelColor1			= 0xFF000000;
		soundLabelStroke2Width	= 0*zoomRate;
		soundLabelColor2			= 0x00000000;
		
		paint.setTypeface( soundLabelTypeface );
		paint.setTextSize( soundLabelFontSize );
				
		SOUNDLABEL_OFFSET_X	= OFFSET_X + 40*zoomRate;
		// The sound caption row lines up with the sound switch at 82 units below the same heading.
		SOUNDLABEL_OFFSET_Y	= TITLELABEL01_OFFSET_Y + 85*zoomRate;
		SOUNDLABEL_WIDTH		= 200*zoomRate;
		SOUNDLABEL_HEIGHT		= 45*zoomRate;
	
		soundLabelString	= appDelegate.getResources().getString( R.string.SE );
		soundLabelOffsetX	= SOUNDLABEL_OFFSET_X;
		soundLabelOffsetY = SOUNDLABEL_OFFSET_Y + soundLabelFontSize;		
		
		
		
		//Button=============================================================================>>>>>>>>>>>>>>>>>>>
			//manualbutton====================
			manualButtonWidth	= 200*zoomRate;
			manualButtonHeight	= 45*zoomRate;
			// Both manual buttons are given the same position and size here. Their labels are
			// centred inside that rectangle further down.
			manualButton00OffsetX	= OFFSET_X + 35*zoomRate;
			manualButton00OffsetY	= TITLELABEL00_OFFSET_Y + OFFSET_Y + 40*zoomRate;
			manualButton01OffsetX	= OFFSET_X + 35*zoomRate;
			manualButton01OffsetY	= TITLELABEL00_OFFSET_Y + OFFSET_Y + 40*zoomRate;
			
			manualButtonColor0	= 0xFFCF9A6D;
			manualButtonStrokeWidth1	= 2*zoomRate;
			manualButtonColor1	= 0xFF8C644A;
			manualButtonStrokeWidth2	= 0*zoomRate;
			manualButtonColor2	= 0x00000000;
			manualButtonStrokeWidth3	= 0*zoomRate;
			manualButtonColor3	= 0x00000000;
			manualButtonRadius = 10*zoomRate;
			
			
			manualButton00TitleLabelString	= appDelegate.getResources().getString( R.string.GameRules );
			manualButton01TitleLabelString	= appDelegate.getResources().getString( R.string.Operations );
			
			manualButtonTitleLabelTypeface = appDelegate.typeface_FONTNAME_00;
			manualButtonTitleLabelFontSize = 24*zoomRate;
			manualButtonTitleLabelColor0 = 0xFFFFFFF0;
			manualButtonTitleLabelStroke1Width = 2*zoomRate;
			manualButtonTitleLabelColor1 = 0xFF000000;
			manualButtonTitleLabelStroke2Width = 0*zoomRate;
			manualButtonTitleLabelColor2 = 0x00000000;
			
			paint.setTypeface( manualButtonTitleLabelTypeface );
			paint.setTextSize( manualButtonTitleLabelFontSize );
			
			// The label is centred by measured width, and its baseline sits 0.6 of the font size
			// above the button bottom: a 45-unit height with a 24-unit font puts it 30.6 units
			// below the top.
			manualButton00TitleLabelOffsetX	= manualButton00OffsetX + (manualButtonWidth - paint.measureText( manualButton00TitleLabelString ) )/2;
			manualButton00TitleLabelOffsetY	= manualButton00OffsetY + manualButtonHeight - manualButtonTitleLabelFontSize * 0.6f;
			
			manualButton01TitleLabelOffsetX	= manualButton01OffsetX + (manualButtonWidth - paint.measureText( manualButton01TitleLabelString ) )/2;
			manualButton01TitleLabelOffsetY	= manualButton01OffsetY + manualButtonHeight - manualButtonTitleLabelFontSize * 0.6f;
			
			
			//bgmswitchbutton====================
			bgmSwitchButtonWidth	= 90*zoomRate;
			// The switches are shrunk from the 200 by 45 defaults to 90 by 35 units so they fit to
			// the right of their captions.
			bgmSwitchButtonHeight	= 35*zoomRate;
			bgmSwitchButtonOffsetX	= OFFSET_X + 145*zoomRate;
			// Both switches belong to the sound section, 37 and 82 units below its heading, so
			// they scroll together with that heading.
			bgmSwitchButtonOffsetY	= TITLELABEL01_OFFSET_Y + 37*zoomRate;
			
			bgmSwitchButtonColor0	= 0xFFCF9A6D;
			bgmSwitchButtonStrokeWidth1	= 2*zoomRate;
			bgmSwitchButtonColor1	= 0xFF8C644A;
			bgmSwitchButtonStrokeWidth2	= 0*zoomRate;
			bgmSwitchButtonColor2	= 0x00000000;
			bgmSwitchButtonStrokeWidth3	= 0*zoomRate;
			bgmSwitchButtonColor3	= 0x00000000;
			bgmSwitchButtonRadius = 10*zoomRate;
			
			
			// Empty until reset calls refreshBGMSwitchButton, which sets "ON" or "OFF" and centres
			// the label again.
			bgmSwitchButtonTitleLabelString	= "";
			
			bgmSwitchButtonTitleLabelTypeface = appDelegate.typeface_FONTNAME_00;
			bgmSwitchButtonTitleLabelFontSize = 24*zoomRate;
			bgmSwitchButtonTitleLabelColor0 = 0xFFFFFFF0;
			bgmSwitchButtonTitleLabelStroke1Width = 3*zoomRate;
			bgmSwitchButtonTitleLabelColor1 = 0xFF000000;
			bgmSwitchButtonTitleLabelStroke2Width = 0*zoomRate;
			bgmSwitchButtonTitleLabelColor2 = 0x00000000;
			
			paint.setTypeface( bgmSwitchButtonTitleLabelTypeface );
			paint.setTextSize( bgmSwitchButtonTitleLabelFontSize );
			
			// Measuring the empty string gives width 0, so this offset is the middle of the switch
			// until the label text is set.
			bgmSwitchButtonTitleLabelOffsetX	= bgmSwitchButtonOffsetX + (bgmSwitchButtonWidth - paint.measureText( bgmSwitchButtonTitleLabelString ) )/2;
			// The baseline is 0.4 of the font size above the switch bottom: 35 − 9.6 = 25.4 units
			// below the top at zoom 1.
			bgmSwitchButtonTitleLabelOffsetY	= bgmSwitchButtonOffsetY + bgmSwitchButtonHeight - bgmSwitchButtonTitleLabelFontSize * 0.4f;
			
			
			//soundswitchbutton====================
			soundSwitchButtonWidth	= 90*zoomRate;
			soundSwitchButtonHeight	= 35*zoomRate;
			soundSwitchButtonOffsetX	= OFFSET_X + 145*zoomRate;
			soundSwitchButtonOffsetY	= TITLELABEL01_OFFSET_Y + 82*zoomRate;
			
			soundSwitchButtonColor0	= 0xFFCF9A6D;
			soundSwitchButtonStrokeWidth1	= 2*zoomRate;
			soundSwitchButtonColor1	= 0xFF8C644A;
			soundSwitchButtonStrokeWidth2	= 0*zoomRate;
			soundSwitchButtonColor2	= 0x00000000;
			soundSwitchButtonStrokeWidth3	= 0*zoomRate;
			soundSwitchButtonColor3	= 0x00000000;
			soundSwitchButtonRadius = 10*zoomRate;
			
			
			soundSwitchButtonTitleLabelString	= "";
			
			soundSwitchButtonTitleLabelTypeface = appDelegate.typeface_FONTNAME_00;
			soundSwitchButtonTitleLabelFontSize = 24*zoomRate;
			soundSwitchButtonTitleLabelColor0 = 0xFFFFFFF0;
			soundSwitchButtonTitleLabelStroke1Width = 3*zoomRate;
			soundSwitchButtonTitleLabelColor1 = 0xFF000000;
			soundSwitchButtonTitleLabelStroke2Width = 0*zoomRate;
			soundSwitchButtonTitleLabelColor2 = 0x00000000;
			
			paint.setTypeface( soundSwitchButtonTitleLabelTypeface );
			paint.setTextSize( soundSwitchButtonTitleLabelFontSize );
			
			soundSwitchButtonTitleLabelOffsetX	= soundSwitchButtonOffsetX + (soundSwitchButtonWidth - paint.measureText( soundSwitchButtonTitleLabelString ) )/2;
			soundSwitchButtonTitleLabelOffsetY	= soundSwitchButtonOffsetY + soundSwitchButtonHeight - soundSwitchButtonTitleLabelFontSize * 0.4f;
			
			
			//slos
			slosButtonWidth		= 26*zoomRate;
			slosButtonHeight	= 26*zoomRate;
			// Right-aligns the icon with a 12-unit margin inside the sound heading strip. At zoom
			// 1 the icon starts at OFFSET_X + WIDTH − 42, that is 4 + (WIDTH − 8) − 26 − 12 from
			// OFFSET_X.
			slosButtonOffsetX	= (TITLELABEL01_OFFSET_X + TITLELABEL01_WIDTH) - slosButtonWidth - 12*zoomRate;
			slosButtonOffsetY	= TITLELABEL01_OFFSET_Y + 2*zoomRate;
			
			slosButtonRadius = 6*zoomRate;
			
			
			//facebook
			facebookButtonWidth		= 50*zoomRate;
			facebookButtonHeight	= 50*zoomRate;
			// The three share icons are 75 units apart horizontally and share the same Y, 40 units
			// below the Share heading.
			facebookButtonOffsetX	= OFFSET_X + 35*zoomRate;
			facebookButtonOffsetY	= TITLELABEL02_OFFSET_Y + 40*zoomRate;
			
			facebookButtonRadius = 8*zoomRate;
			
			
			//line
			lineButtonWidth		= 50*zoomRate;
			lineButtonHeight	= 50*zoomRate;
			lineButtonOffsetX	= OFFSET_X + 110*zoomRate;
			lineButtonOffsetY	= TITLELABEL02_OFFSET_Y + 40*zoomRate;
			
			lineButtonRadius = 7*zoomRate;
			
			
			//mail
			mailButtonWidth		= 50*zoomRate;
			mailButtonHeight	= 50*zoomRate;
			mailButtonOffsetX	= OFFSET_X + 185*zoomRate;
			mailButtonOffsetY	= TITLELABEL02_OFFSET_Y + 40*zoomRate;
			
			mailButtonRadius = 8*zoomRate;
			
			
			//facebookLabel
			facebookLabelTypeface	= appDelegate.typeface_FONTNAME_00;
			facebookLabelFontSize	= 24*zoomRate;
			facebookLabelColor0			= 0xFFFFFFFF;
			facebookLabelStroke1Width	= 3*zoomRate;
			facebookLabelColor1			= 0xFF3B5897;
			facebookLabelStroke2Width	= 0*zoomRate;
			facebookLabelColor2			= 0x00000000;
					
			paint.setTypeface( facebookLabelTypeface );
			paint.setTextSize( facebookLabelFontSize );
			
			FACEBOOKLABEL_OFFSET_X	= OFFSET_X + 40*zoomRate;
			// The caption sits 47 units below the Account heading, about level with the logout
			// button, which is 43 units below it.
			FACEBOOKLABEL_OFFSET_Y	= TITLELABEL03_OFFSET_Y + 47*zoomRate;
			FACEBOOKLABEL_WIDTH		= 200*zoomRate;
			FACEBOOKLABEL_HEIGHT	= 35*zoomRate;
		
			facebookLabelString = appDelegate.getResources().getString( R.string.facebook );
			facebookLabelOffsetX	= FACEBOOKLABEL_OFFSET_X;
			facebookLabelOffsetY = FACEBOOKLABEL_OFFSET_Y + facebookLabelFontSize;		
			
			
			// facebook logout button==================================
			facebookLogoutButtonWidth	= 100*zoomRate;
			facebookLogoutButtonHeight	= 39*zoomRate;
			// The logout button sits to the right of the caption, at 135 units from the viewport's
			// left edge.
			facebookLogoutButtonOffsetX	= OFFSET_X + 135*zoomRate;
			facebookLogoutButtonOffsetY	= TITLELABEL03_OFFSET_Y + 43*zoomRate;
			
			facebookLogoutButtonColor0	= 0xFFFFDF9C;
			facebookLogoutButtonStrokeWidth1	= 1*zoomRate;
			facebookLogoutButtonColor1	= 0xFFA58242;
			facebookLogoutButtonStrokeWidth2	= 2*zoomRate;
			facebookLogoutButtonColor2	= 0xFFFFE739;
			facebookLogoutButtonStrokeWidth3	= 2*zoomRate;
			facebookLogoutButtonColor3	= 0xFFFFFFFF;
			// Recomputed after scaling so the rounded ends stay semicircular at any zoom.
			facebookLogoutButtonRadius = facebookLogoutButtonHeight/2;

			facebookLogoutButtonShadow2Opacity		= 7*zoomRate;
			facebookLogoutButtonShadow2OffsetX		= 0*zoomRate;
			facebookLogoutButtonShadow2OffsetY		= 0*zoomRate;
			facebookLogoutButtonShadow2Color		= 0xFFFFE739;
			
			facebookLogoutButtonTitleLabelString = appDelegate.getResources().getString( R.string.LogOut );
			
			facebookLogoutButtonTitleLabelTypeface = appDelegate.typeface_FONTNAME_00;
			facebookLogoutButtonTitleLabelFontSize = 22*zoomRate;
			facebookLogoutButtonTitleLabelColor0 = 0xFFFFFFF0;
			facebookLogoutButtonTitleLabelStroke1Width = 3*zoomRate;
			facebookLogoutButtonTitleLabelColor1 = 0xFF000000;
			facebookLogoutButtonTitleLabelStroke2Width = 0*zoomRate;
			facebookLogoutButtonTitleLabelColor2 = 0x00000000;
			
			facebookLogoutButtonTitleLabelOffsetX = 0*zoomRate;
			facebookLogoutButtonTitleLabelOffsetY = 0*zoomRate;
			
			paint.setTypeface( facebookLogoutButtonTitleLabelTypeface );
			paint.setTextSize( facebookLogoutButtonTitleLabelFontSize );
			
			// Centred by measured width once the typeface and 22-unit size are set on the
			// measuring paint.
			facebookLogoutButtonTitleLabelOffsetX	= facebookLogoutButtonOffsetX + (facebookLogoutButtonWidth - paint.measureText( facebookLogoutButtonTitleLabelString ) )/2;
			// The baseline is half the font size above the bottom: 39 − 11 = 28 units below the
			// top at zoom 1.
			facebookLogoutButtonTitleLabelOffsetY	= facebookLogoutButtonOffsetY + facebookLogoutButtonHeight - facebookLogoutButtonTitleLabelFontSize * 0.5f;
			
			
			
			// contact button==================================
			contactUsButtonWidth	= 204*zoomRate;
			contactUsButtonHeight	= 39*zoomRate;
			contactUsButtonOffsetX	= OFFSET_X + 33*zoomRate;
			// The contact button sits 45 units below the ContactUs heading and spans most of the
			// viewport width.
			contactUsButtonOffsetY	= TITLELABEL04_OFFSET_Y + 45*zoomRate;
			
			contactUsButtonColor0			= 0xFFFFDF9C;
			contactUsButtonStrokeWidth1	= 1*zoomRate;
			contactUsButtonColor1			= 0xFFA58242;
			contactUsButtonStrokeWidth2	= 2*zoomRate;
			contactUsButtonColor2			= 0xFFFFE739;
			contactUsButtonStrokeWidth3	= 2*zoomRate;
			contactUsButtonColor3			= 0xFFFFFFFF;
			// Half the scaled height, giving rounded ends.
			contactUsButtonRadius = contactUsButtonHeight/2;
			
			contactUsButtonShadow2Opacity	= 7*zoomRate;
			contactUsButtonShadow2OffsetX	= 0*zoomRate;
			contactUsButtonShadow2OffsetY	= 0*zoomRate;
			contactUsButtonShadow2Color		= 0xFFFFE739;
			
			contactUsButtonTitleLabelString = appDelegate.getResources().getString( R.string.ContactUs );
			
			contactUsButtonTitleLabelTypeface = appDelegate.typeface_FONTNAME_00;
			contactUsButtonTitleLabelFontSize = 22*zoomRate;
			contactUsButtonTitleLabelColor0 = 0xFFFFFFF0;
			contactUsButtonTitleLabelStroke1Width = 3*zoomRate;
			contactUsButtonTitleLabelColor1 = 0xFF000000;
			contactUsButtonTitleLabelStroke2Width = 0*zoomRate;
			contactUsButtonTitleLabelColor2 = 0x00000000;
			
			contactUsButtonTitleLabelOffsetX = 0*zoomRate;
			contactUsButtonTitleLabelOffsetY = 0*zoomRate;
			
			paint.setTypeface( contactUsButtonTitleLabelTypeface );
			paint.setTextSize( contactUsButtonTitleLabelFontSize );
			
			contactUsButtonTitleLabelOffsetX	= contactUsButtonOffsetX + (contactUsButtonWidth - paint.measureText( contactUsButtonTitleLabelString ) )/2;
			contactUsButtonTitleLabelOffsetY	= contactUsButtonOffsetY + contactUsButtonHeight - contactUsButtonTitleLabelFontSize * 0.5f;
			
			
			//Copyright Section===========================================================================>>>>
			copyrightLabelString = "Version " + "1.0.2" + "   " + "\u00a92014 Sample Works";
			// Uses the platform default bold typeface, not the app font used for every other
			// label.
			copyrightLabelTypeface = Typeface.DEFAULT_BOLD;
			copyrightLabelFontSize = 12*zoomRate;
			copyrightLabelColor0   = 0xFFFFFFFF;
			copyrightLabelStroke1Width = 2*zoomRate;
			copyrightLabelColor1   = 0xFF333333;
			copyrightLabelStroke2Width = 0*zoomRate;
			copyrightLabelColor2   = 0xFF000000;
			
			paint.setTypeface( copyrightLabelTypeface );
			paint.setTextSize( copyrightLabelFontSize );
			copyrightLabelOffsetX = OFFSET_X + (WIDTH - paint.measureText( copyrightLabelString ) )/2;
			// The baseline sits 14 units above the bottom of the full content, so it is visible
			// only near the end of the scroll. At the maximum offset its drawn Y is OFFSET_Y +
			// FINAL_HEIGHT − 14 − (FINAL_HEIGHT − HEIGHT), that is 14 units above the viewport
			// bottom.
			copyrightLabelOffsetY = OFFSET_Y + FINAL_HEIGHT - 14*zoomRate;
			
			copyrightLabelShadowColor	= 0xFF000000;
			// gameDraw casts this to int, so fractional zooms round down: at zoom 1.3 the value
			// 2.6 becomes 2.
			copyrightLabelShadowOpacity= 2*zoomRate;
			copyrightLabelShadowOffsetX= 0*zoomRate;
			copyrightLabelShadowOffsetY= 1*zoomRate;
			
			
			
			//Shadow========================>>>>>>>>>>>>>>>>>>>
			buttonShadowOpacity	= 2*zoomRate;
			buttonShadowOffsetX	= 0*zoomRate;
			buttonShadowOffsetY	= 1*zoomRate;
			// Replaces the 0xFF777777 default with a translucent grey, used for every button
			// shadow drawn with buttonShadow values.
			buttonShadowColor	= 0x99999999;
			
			//Use For========================>>>>>>>>>>>>>>>>>>>
			selectedButtonIndex = -1;
			buttonClickCnt		= -1;
			manualButton00Status	= 0;
			manualButton01Status	= 0;
			bgmSwitchButtonStatus	= 0;
			soundSwitchButtonStatus	= 0;
			slosButtonStatus	= 0;
			tellFriendsButtonStatus	= 0;
			facebookButtonStatus	= 0;
			// The line icon starts disabled until checkLineButtonStatus confirms the package is
			// installed.
			lineButtonStatus = -1;
			mailButtonStatus		= 0;
			facebookLogoutButtonStatus		= 0;
			contactUsButtonStatus	= 0;
			
			// Runs before myDraw is created; it needs only appDelegate, which is already set at
			// this point.
			refreshSubBitmap();
			
			myDraw = new MyDraw();
	}
	
	
	//REFRESH =======================================================================>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
	public void clearSubBitmap()
	{
		// Each icon is recycled only if it has not been recycled yet, then dropped. Calling this
		// twice, or before anything was loaded, therefore does nothing extra, and gameDraw's null
		// checks then skip the icons.
		if( slosButtonBitmap != null )
		{
			if( !slosButtonBitmap.isRecycled() )
			{
				slosButtonBitmap.recycle();
			}
			slosButtonBitmap = null;
		}
		
		if( facebookButtonBitmap != null )
		{
			if( !facebookButtonBitmap.isRecycled() )
			{
				facebookButtonBitmap.recycle();
			}
			facebookButtonBitmap = null;
		}
		
		if( lineButtonBitmap != null )
		{
			if( !lineButtonBitmap.isRecycled() )
			{
				lineButtonBitmap.recycle();
			}
			lineButtonBitmap = null;
		}
		

		if( mailButtonBitmap != null )
		{
			if( !mailButtonBitmap.isRecycled() )
			{
				mailButtonBitmap.recycle();
			}
			mailButtonBitmap = null;
		}
		
		
	}
	
	/**
	 * Reloads the four share icons from assets, releasing the old ones first. Each icon is read in
	 * its own try block, so one missing or unreadable file leaves only that bitmap null while the
	 * others still load. With appDelegate null, the method only clears the icons.
	 */
	public void refreshSubBitmap()
	{
		clearSubBitmap();
		
		if( appDelegate != null )
		{
			AssetManager assetManager = appDelegate.getAssets();
			InputStream is = null;
			// A sample size of 1 means the icons are decoded at full resolution.
			int imageSampleSize = 1;
			
			//只讀取尺寸用
			BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
	    	// With inJustDecodeBounds set, this first decode reads only the image dimensions into
	    	// boundsOptions and returns no bitmap.
	    	boundsOptions.inJustDecodeBounds = true;
			
	    	BitmapFactory.Options imageOptions = new BitmapFactory.Options();
	    	imageOptions.inJustDecodeBounds = false;
	    	// The purgeable and input-shareable flags let older Android versions reclaim the
	    	// decoded pixels and decode them again from the input when needed.
	    	imageOptions.inPurgeable		= true;
	    	imageOptions.inInputShareable	= true;
	    	
					    	
			//SlosButtonBitmap
			try 
			{
				is = assetManager.open("png/Share/slos_icon.png");
				// This bounds-only pass reads the header through a BufferedInputStream that wraps
				// the asset stream.
				BitmapFactory.decodeStream(new BufferedInputStream(is), null, boundsOptions);	
				// The bounds pass read the stream; the full decode starts again from its start.
				is.reset();
				imageOptions.inSampleSize = imageSampleSize;
				
				// Decodes with imageOptions. If the data cannot be decoded the field becomes null.
				// An IOException from open, reset or close jumps to the empty catch, leaving the
				// bitmap null or as already decoded.
				slosButtonBitmap = BitmapFactory.decodeStream(
						is,
						null,
						imageOptions
				);
				
				is.close();
			} 
			catch (IOException ex) 
			{
			}
			
			//FacebookButtonBitmap
			try 
			{
				is = assetManager.open("png/Share/facebook_icon.png");
				BitmapFactory.decodeStream(new BufferedInputStream(is), null, boundsOptions);	
				is.reset();
				imageOptions.inSampleSize = imageSampleSize;
				
				facebookButtonBitmap = BitmapFactory.decodeStream(
						is,
						null,
						imageOptions
				);
				
				is.close();
			} 
			catch (IOException ex) 
			{
			}
			
			//lineButtonBitmap
			try 
			{
				is = assetManager.open("png/Share/line_icon.png");
				BitmapFactory.decodeStream(new BufferedInputStream(is), null, boundsOptions);	
				is.reset();
				imageOptions.inSampleSize = imageSampleSize;
				
				lineButtonBitmap = BitmapFactory.decodeStream(
						is,
						null,
						imageOptions
				);
				
				is.close();
			} 
			catch (IOException ex) 
			{
			}
			
			//mailButtonBitmap
			try 
			{
				is = assetManager.open("png/Share/mail_icon.png");
				BitmapFactory.decodeStream(new BufferedInputStream(is), null, boundsOptions);	
				is.reset();
				imageOptions.inSampleSize = imageSampleSize;
				
				mailButtonBitmap = BitmapFactory.decodeStream(
						is,
						null,
						imageOptions
				);
				
				is.close();
			} 
			catch (IOException ex) 
			{
			}
		}
		
	}
	
	
	
	//SelfFunc =====================================================================================>
	public boolean checkLineButtonStatus()
	{
		// Checks whether the LINE app package is installed and sets lineButtonStatus to 0
		// (enabled) or −1 (faded and untappable), returning true only when it is enabled. With
		// appDelegate null, the status is left as it was and false is returned.
		boolean okF = false;
		
		if( appDelegate != null )
		{
			if( appDelegate.checkPackageInstalled( "jp.naver.line.android" ) == true )
			{	
				lineButtonStatus = 0;
				okF = true;
			}
			else
			{
				lineButtonStatus = -1;
			}
		}
		
		return okF;
	}
	
	/**
	 * Syncs the panel with current state before it is shown: line icon availability, both switch
	 * styles from shared preferences, and no pending press. The switch refreshes dereference
	 * appDelegate, so call this only before onDestroy.
	 */
	public void reset()
	{
		checkLineButtonStatus();
		refreshBGMSwitchButton();
		refreshSoundSwitchButton();
		unclickAllButton();
	}
	
	/**
	 * Maps the stored boolean under the key bgm_switch (false when absent) to status 1 or 0. If
	 * the preferences object is null, the switch keeps its previous style and label.
	 */
	public void refreshBGMSwitchButton()
	{
		if( appDelegate.defaultSharedPreferences != null )
		{
			if( appDelegate.defaultSharedPreferences.getBoolean( "bgm_switch" , false ) )
			{
				setBGMSwitchButtonStatus( (short) 1 );
			}
			else
			{
				setBGMSwitchButtonStatus( (short) 0 );
			}
		}
	}
	
	/**
	 * Status 0 selects the OFF style, and any other value selects ON. Only the fill, border, label
	 * text and label style change; the position and size stay as the constructor set them.
	 */
	public void setBGMSwitchButtonStatus( short _status )
	{
		if( _status == 0 )
		{										
			bgmSwitchButtonColor0 = 0xFFEEEEEE;
			bgmSwitchButtonStrokeWidth1 = 1*zoomRate;
			bgmSwitchButtonColor1 = 0xFF888888;
			bgmSwitchButtonTitleLabelString = "OFF";
			
			bgmSwitchButtonTitleLabelTypeface = appDelegate.typeface_FONTNAME_00;
			bgmSwitchButtonTitleLabelFontSize = 24*zoomRate;
			bgmSwitchButtonTitleLabelColor0 = 0xFFCCCCCC;
			bgmSwitchButtonTitleLabelStroke1Width = 3*zoomRate;
			bgmSwitchButtonTitleLabelColor1 = 0xFF444444;
			
		}
		else
		{						
			bgmSwitchButtonColor0 = 0xFF4CD964;
			bgmSwitchButtonStrokeWidth1 = 1*zoomRate;
			bgmSwitchButtonColor1 = 0xFF888888;
			bgmSwitchButtonTitleLabelString = "ON";
			
			bgmSwitchButtonTitleLabelTypeface = appDelegate.typeface_FONTNAME_00;
			bgmSwitchButtonTitleLabelFontSize = 24*zoomRate;
			bgmSwitchButtonTitleLabelColor0 = 0xFFFFFFFF;
			bgmSwitchButtonTitleLabelStroke1Width = 3*zoomRate;
			bgmSwitchButtonTitleLabelColor1 = 0xFF222222;			
		}
		
		// The label is centred again because "ON" and "OFF" have different widths. A fresh paint
		// with the label's typeface and size gives the width the text will be drawn with.
		Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG );
		paint.setTypeface( bgmSwitchButtonTitleLabelTypeface );
		paint.setTextSize( bgmSwitchButtonTitleLabelFontSize );
		bgmSwitchButtonTitleLabelOffsetX	= bgmSwitchButtonOffsetX + (bgmSwitchButtonWidth - paint.measureText( bgmSwitchButtonTitleLabelString ) )/2;
		bgmSwitchButtonTitleLabelOffsetY	= bgmSwitchButtonOffsetY + bgmSwitchButtonHeight - bgmSwitchButtonTitleLabelFontSize * 0.4f;
	}

	
	
	/**
	 * Same mapping as refreshBGMSwitchButton, but it reads the sound_switch key and restyles the
	 * sound switch.
	 */
	public void refreshSoundSwitchButton()
	{
		if( appDelegate.defaultSharedPreferences != null )
		{
			if( appDelegate.defaultSharedPreferences.getBoolean( "sound_switch" , false ) )
			{
				setSoundSwitchButtonStatus( (short) 1 );
			}
			else
			{
				setSoundSwitchButtonStatus( (short) 0 );
			}
		}
	}
	
	/**
	 * Mirrors setBGMSwitchButtonStatus for the sound switch: 0 means OFF and any other value means
	 * ON.
	 */
	public void setSoundSwitchButtonStatus( short _status )
	{
		if( _status == 0 )
		{										
			soundSwitchButtonColor0 = 0xFFEEEEEE;
			soundSwitchButtonStrokeWidth1 = 1*zoomRate;
			soundSwitchButtonColor1 = 0xFF888888;
			soundSwitchButtonTitleLabelString = "OFF";
			
			soundSwitchButtonTitleLabelTypeface = appDelegate.typeface_FONTNAME_00;
			soundSwitchButtonTitleLabelFontSize = 24*zoomRate;
			soundSwitchButtonTitleLabelColor0 = 0xFFCCCCCC;
			soundSwitchButtonTitleLabelStroke1Width = 3*zoomRate;
			soundSwitchButtonTitleLabelColor1 = 0xFF444444;
			
		}
		else
		{						
			soundSwitchButtonColor0 = 0xFF4CD964;
			soundSwitchButtonStrokeWidth1 = 1*zoomRate;
			soundSwitchButtonColor1 = 0xFF888888;
			soundSwitchButtonTitleLabelString = "ON";
			
			soundSwitchButtonTitleLabelTypeface = appDelegate.typeface_FONTNAME_00;
			soundSwitchButtonTitleLabelFontSize = 24*zoomRate;
			soundSwitchButtonTitleLabelColor0 = 0xFFFFFFFF;
			soundSwitchButtonTitleLabelStroke1Width = 3*zoomRate;
			soundSwitchButtonTitleLabelColor1 = 0xFF222222;			
		}
		
		// Centred again for the new label width, so the text sits in the middle of the switch in
		// both states.
		Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG );
		paint.setTypeface( soundSwitchButtonTitleLabelTypeface );
		paint.setTextSize( soundSwitchButtonTitleLabelFontSize );
		soundSwitchButtonTitleLabelOffsetX	= soundSwitchButtonOffsetX + (soundSwitchButtonWidth - paint.measureText( soundSwitchButtonTitleLabelString ) )/2;
		soundSwitchButtonTitleLabelOffsetY	= soundSwitchButtonOffsetY + soundSwitchButtonHeight - soundSwitchButtonTitleLabelFontSize * 0.4f;
	}
	
	/**
	 * Clearing the index is what cancels a pending click: the 200 ms runnable and ACTION_UP both
	 * call doClick, which does nothing while the index is −1.
	 */
	public void unclickAllButton()
	{		
		selectedButtonIndex = -1;
		buttonClickCnt = -1;
	}


	/**
	 * Records the last touch point. ACTION_MOVE compares the next event against these values.
	 */
	public void setPreScrollPoint( float _preScrollX , float _preScrollY )
	{
		preScrollX = _preScrollX;
		preScrollY = _preScrollY;
	}
	

	public float getPreScrollX()
	{
		return preScrollX;
	}
	
	public float getPreScrollY()
	{
		return preScrollY;
	}
	
	/**
	 * Returns true only for an ACTION_DOWN that lands on an enabled button; releases, moves and
	 * misses return false. Touches outside the viewport cancel any pending press and are otherwise
	 * ignored. Buttons are tested in a fixed order and the first hit wins.
	 */
	public boolean gameOnTouch( MotionEvent event )
	{
		boolean returnF = false;

		//範圍判斷===============================================

		if(
			event.getX() < OFFSET_X
			||
			event.getX() > CLIP_RECT_WIDTH
			||
			event.getY() < OFFSET_Y
			||
			event.getY() > CLIP_RECT_HEIGHT
		){
			// A finger outside the viewport drops the pending press, so sliding off the panel does
			// not trigger the button.
			unclickAllButton();
		}
		else
		{
			//Click Event=========================================
			if( event.getAction() == MotionEvent.ACTION_UP )
			{
				// A release inside the viewport fires the pending press at once. doClick then
				// clears the index, so the delayed runnable finds nothing left to do.
				setPreScrollPoint( event.getX() , event.getY() );
				doClick();
			}
			else if( event.getAction() == MotionEvent.ACTION_DOWN )
			{
				setPreScrollPoint( event.getX() , event.getY() );
				// A new press always clears the previous selection before testing, so a press on
				// empty space leaves nothing pending.
				selectedButtonIndex = -1;
				buttonClickCnt		= -1;
				
				preScrollY = event.getY();
				
				// Button rectangles are stored at scroll 0, so the test moves them up by
				// offsetScrollY to match where gameDraw paints them. The X bounds are exclusive
				// and the Y bounds inclusive. For example, at offset 100 a switch stored at Y 300
				// is hit at screen Y 200.
				if( event.getX() > bgmSwitchButtonOffsetX && event.getX() < bgmSwitchButtonOffsetX + bgmSwitchButtonWidth && event.getY() >= bgmSwitchButtonOffsetY - offsetScrollY && event.getY() <= bgmSwitchButtonOffsetY + bgmSwitchButtonHeight - offsetScrollY  )
				{
					selectedButtonIndex = 10;
					buttonClickCnt		= 0;
					
					// The press is committed after 200 ms even without a release, unless a move
					// beyond scrollCancelLimit clears the index first. new Handler() binds to the
					// calling thread's looper, so doClick runs on the thread that delivered the
					// touch.
					Runnable r = new Runnable(){
						public void run(){
							doClick();
						}
					};			
					new Handler().postDelayed( r , 200 );
					
					returnF	= true;
				}
				else if( event.getX() > soundSwitchButtonOffsetX && event.getX() < soundSwitchButtonOffsetX + soundSwitchButtonWidth && event.getY() >= soundSwitchButtonOffsetY - offsetScrollY && event.getY() <= soundSwitchButtonOffsetY + soundSwitchButtonHeight - offsetScrollY  )
				{
					selectedButtonIndex = 11;
					buttonClickCnt		= 0;
					
					Runnable r = new Runnable(){
						public void run(){
							doClick();
						}
					};			
					new Handler().postDelayed( r , 200 );
					
					returnF	= true;
				}
				else if( event.getX() > slosButtonOffsetX && event.getX() < slosButtonOffsetX + slosButtonWidth && event.getY() >= slosButtonOffsetY - offsetScrollY && event.getY() <= slosButtonOffsetY + slosButtonHeight - offsetScrollY )
				{
					selectedButtonIndex = 12;
					buttonClickCnt		= 0;
					
					Runnable r = new Runnable(){
						public void run(){
							doClick();
						}
					};			
					new Handler().postDelayed( r , 200 );
					
					returnF	= true;
				}
				else if( event.getX() > facebookButtonOffsetX && event.getX() < facebookButtonOffsetX + facebookButtonWidth && event.getY() >= facebookButtonOffsetY - offsetScrollY && event.getY() <= facebookButtonOffsetY + facebookButtonHeight - offsetScrollY  )
				{
					selectedButtonIndex = 20;
					buttonClickCnt		= 0;
					
					Runnable r = new Runnable(){
						public void run(){
							doClick();
						}
					};			
					new Handler().postDelayed( r , 200 );
					
					returnF	= true;
				}
				else if( lineButtonStatus == 0 && event.getX() > lineButtonOffsetX && event.getX() < lineButtonOffsetX + lineButtonWidth && event.getY() >= lineButtonOffsetY - offsetScrollY && event.getY() <= lineButtonOffsetY + lineButtonHeight - offsetScrollY  )
				{
					// Reached only when lineButtonStatus is 0, so a press on the faded icon falls
					// through to the later tests.
					selectedButtonIndex = 21;
					buttonClickCnt		= 0;
					
					Runnable r = new Runnable(){
						public void run(){
							doClick();
						}
					};			
					new Handler().postDelayed( r , 200 );
					
					returnF	= true;
				}
				else if( event.getX() > mailButtonOffsetX && event.getX() < mailButtonOffsetX + mailButtonWidth && event.getY() >= mailButtonOffsetY - offsetScrollY && event.getY() <= mailButtonOffsetY + mailButtonHeight - offsetScrollY  )
				{
					selectedButtonIndex = 22;
					buttonClickCnt		= 0;
					
					Runnable r = new Runnable(){
						public void run(){
							doClick();
						}
					};			
					new Handler().postDelayed( r , 200 );
					
					returnF	= true;
				}
				else if( facebookLogoutButtonStatus == 0 && event.getX() > facebookLogoutButtonOffsetX && event.getX() < facebookLogoutButtonOffsetX + facebookLogoutButtonWidth && event.getY() >= facebookLogoutButtonOffsetY - offsetScrollY&& event.getY() <= facebookLogoutButtonOffsetY + facebookLogoutButtonHeight - offsetScrollY  )
				{
					// Reached only while facebookLogoutButtonStatus is 0. A disabled logout button
					// ignores presses even though it is still drawn.
					selectedButtonIndex = 31;
					buttonClickCnt		= 0;
					
					Runnable r = new Runnable(){
						public void run(){
							doClick();
						}
					};			
					new Handler().postDelayed( r , 200 );
					
					returnF	= true;
				}
				else if( event.getX() > contactUsButtonOffsetX && event.getX() < contactUsButtonOffsetX + contactUsButtonWidth && event.getY() >= contactUsButtonOffsetY - offsetScrollY&& event.getY() <= contactUsButtonOffsetY + contactUsButtonHeight - offsetScrollY  )
				{
					selectedButtonIndex = 40;
					buttonClickCnt		= 0;
					
					Runnable r = new Runnable(){
						public void run(){
							doClick();
						}
					};			
					new Handler().postDelayed( r , 200 );
					
					returnF	= true;
				}
				
			}
			else if( event.getAction() == MotionEvent.ACTION_MOVE )
			{
				// A finger moving up gives a positive step and scrolls the content up: moving from
				// 300 to 280 adds 20 to offsetScrollY.
				float addOffScrollY = preScrollY - event.getY();
				offsetScrollY	+= addOffScrollY;
				
				//Check Range
				if( offsetScrollY < 0 )
				{
					// Clamped to the valid range: with OFFSETSCROLLY_MAX at 400, an offset of 415
					// becomes 400 and −10 becomes 0.
					offsetScrollY = 0;
				}
				else if( offsetScrollY > OFFSETSCROLLY_MAX )
				{
					offsetScrollY = OFFSETSCROLLY_MAX;
				}
				
				float subScrollX = 0;
				float subScrollY = 0;
				
				// Measured against the point saved by the previous event, so the cancel threshold
				// applies to each step, not to the total drag. With a limit of 10, three 6-pixel
				// steps never cancel, while one 12-pixel step does.
				if( getPreScrollY() != event.getY() )
				{
					subScrollY = Math.abs( getPreScrollY() - event.getY() );
				}

				
				if( subScrollY > scrollCancelLimit )
				{
					unclickAllButton();
					Log.i( "scrollView.setOnTouchListener" , "unclick button" );
				}
				else
				{
					// Horizontal drift is checked only when the vertical step was within the
					// limit; either axis alone can cancel the press.
					if( getPreScrollX() != event.getX() )
					{
						subScrollX = Math.abs( getPreScrollX() - event.getX() );
					}
					
					if( subScrollX > scrollCancelLimit )
					{
						unclickAllButton();
						Log.i( "scrollView.setOnTouchListener" , "unclick button" );
					}
					Log.i( "scrollView.setOnTouchListener" , "subScrollX=" + subScrollX );	
				}

				
				
				
				// Saved after the checks so the next move is measured from this point.
				setPreScrollPoint( event.getX() , event.getY() );
			    
			    Log.d( "FarmListScrollLayout" , ( "ACTION_MOVE" + "   " + "X=" + event.getX() + ", " + "Y=" + "  " + event.getY() ) );
			    Log.d( "FarmListScrollLayout" , ( "preScrollY" + " = " + " " +  preScrollY ) );	
			    Log.d( "FarmListScrollLayout" , ( "offsetScrollY" + " = " + " " +  offsetScrollY ) );
			}
			//Click Event=========================================
		}
		//範圍判斷===============================================
		
		return returnF;
	}	
	
	/**
	 * Passes the pending index to helpUnit.doButtonClick, then always clears the selection.
	 * Whichever of release or timer comes first acts, and the other finds −1, unless a new press
	 * sets the index in between. Index 21 is passed on only if checkLineButtonStatus still finds
	 * the app, and that call also updates the icon state.
	 */
	public void doClick()
	{	
		if( selectedButtonIndex >= 0 )
		{
			if( selectedButtonIndex == 0 )
			{
				helpUnit.doButtonClick( selectedButtonIndex );
			}
			else if( selectedButtonIndex == 1 )
			{
				helpUnit.doButtonClick( selectedButtonIndex );
			}
			else if( selectedButtonIndex == 10 )
			{
				helpUnit.doButtonClick( selectedButtonIndex );
			}
			else if( selectedButtonIndex == 11 )
			{
				helpUnit.doButtonClick( selectedButtonIndex );
			}
			else if( selectedButtonIndex == 12 )
			{
				helpUnit.doButtonClick( selectedButtonIndex );
			}
			else if( selectedButtonIndex == 20 )
			{
				helpUnit.doButtonClick( selectedButtonIndex );
			}
			else if( selectedButtonIndex == 21 )
			{
				// The app may have been removed since the icon was enabled. A failed check also
				// fades the icon for the following frames.
				if( checkLineButtonStatus() )
				{
					helpUnit.doButtonClick( selectedButtonIndex );
				}
			}
			else if( selectedButtonIndex == 22 )
			{
				helpUnit.doButtonClick( selectedButtonIndex );
			}
			else if( selectedButtonIndex == 31 )
			{
				helpUnit.doButtonClick( selectedButtonIndex );
			}
			else if( selectedButtonIndex == 40 )
			{
				helpUnit.doButtonClick( selectedButtonIndex );
			}
		}
		
		unclickAllButton();
	}
	
	
	//DRAW =========================================================================================>
	public void gameDraw(Canvas canvas)
	{
		//主要背景
		Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG );
		
		// Draws everything in one pass: first the shadowed viewport background outside the clip,
		// then all content shifted by the scroll offset inside a rounded clip, then the scroll
		// bar, and finally the canvas is restored. Each pressed overlay is drawn right after its
		// own button so it covers only that button.
		Path mPath = null;
		//backgroundRoundRect
		RectF backroundRect = new RectF(
			OFFSET_X,
			OFFSET_Y,
			CLIP_RECT_WIDTH,
			CLIP_RECT_HEIGHT
		);
		
		// Drawn before clipping so the shadow, which falls outside the rectangle, stays visible.
		paint.setShadowLayer( backRoundRectShadowOpacity , backRoundRectShadowOffsetX , backRoundRectShadowOffsetY , backRoundRectShadowColor );
		paint.setColor( 0xFFFFFFFF );
		canvas.drawRoundRect( backroundRect, backRoundRectRadius , backRoundRectRadius , paint );
		
		//裁切 setting 範圍		
		canvas.save();
		//裁切底圖
		mPath = new Path();
		mPath.addRoundRect( backroundRect, backRoundRectRadius, backRoundRectRadius, Path.Direction.CCW );
		// Clips to the same rounded rectangle as the background, so content scrolled past the
		// edges is hidden. The earlier save() pairs with restore() at the end of this method.
		canvas.clipPath( mPath );
		
		// Copied once and used for every element, so all parts of this frame share one offset.
		float drawOffsetScrollY = offsetScrollY;
		
		//Title Section===========================
		
		paint = new Paint( Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG );
		
		//Manual
		paint.setStyle( Paint.Style.FILL );
		// setAlpha after setColor replaces the alpha, giving a faint black strip at 25 of 255.
		// Each later heading sets both again before drawing its strip.
		paint.setColor( 0xFF000000 );
		paint.setAlpha( 25 );
		
		// The Manual strip is a plain rectangle; the other four heading strips use
		// TITLELABEL_RADIUS corners.
		canvas.drawRect(
			TITLELABEL00_OFFSET_X,
			TITLELABEL00_OFFSET_Y - drawOffsetScrollY,
			TITLELABEL00_OFFSET_X + TITLELABEL00_WIDTH,
			TITLELABEL00_OFFSET_Y + TITLELABEL00_HEIGHT - drawOffsetScrollY,
			paint
		);
		
		myDraw.drawStrokeText (
			canvas,
			titleLabel00OffsetX,
			titleLabel00OffsetY - drawOffsetScrollY,
			titleLabelTypeface,
			titleLabel00String,
			titleLabelFontSize,
			titleLabelColor0,
			titleLabelStroke1Width,
			titleLabelColor1,
			titleLabelStroke2Width,
			titleLabelColor2
		);
		
		
		//SOUNDConfig
		paint.setColor( 0xFF000000 );
		paint.setAlpha( 25 );

		// Every rectangle is built from the unscrolled coordinates minus drawOffsetScrollY, the
		// same shift the hit tests in gameOnTouch use.
		RectF tLabel1BackgroundRect  = new RectF(
			TITLELABEL01_OFFSET_X,
			TITLELABEL01_OFFSET_Y - drawOffsetScrollY,
			TITLELABEL01_OFFSET_X + TITLELABEL01_WIDTH,
			TITLELABEL01_OFFSET_Y + TITLELABEL01_HEIGHT - drawOffsetScrollY
		);
		
		canvas.drawRoundRect( tLabel1BackgroundRect , TITLELABEL_RADIUS , TITLELABEL_RADIUS , paint );
		
		myDraw.drawStrokeText (
			canvas,
			titleLabel01OffsetX,
			titleLabel01OffsetY - drawOffsetScrollY,
			titleLabelTypeface,
			titleLabel01String,
			titleLabelFontSize,
			titleLabelColor0,
			titleLabelStroke1Width,
			titleLabelColor1,
			titleLabelStroke2Width,
			titleLabelColor2
		);	
		

		
		//Share
		paint.setColor( 0xFF000000 );
		paint.setAlpha( 25 );
		
		RectF tLabel2BackgroundRect  = new RectF(
			TITLELABEL02_OFFSET_X,
			TITLELABEL02_OFFSET_Y - drawOffsetScrollY,
			TITLELABEL02_OFFSET_X + TITLELABEL02_WIDTH,
			TITLELABEL02_OFFSET_Y + TITLELABEL02_HEIGHT - drawOffsetScrollY
		);
		
		canvas.drawRoundRect( tLabel2BackgroundRect , TITLELABEL_RADIUS , TITLELABEL_RADIUS , paint );
		
		myDraw.drawStrokeText (
			canvas,
			titleLabel02OffsetX,
			titleLabel02OffsetY - drawOffsetScrollY,
			titleLabelTypeface,
			titleLabel02String,
			titleLabelFontSize,
			titleLabelColor0,
			titleLabelStroke1Width,
			titleLabelColor1,
			titleLabelStroke2Width,
			titleLabelColor2
		);
		
		
		
		//Facebook
		paint.setColor( 0xFF000000 );
		paint.setAlpha( 25 );
		
		RectF tLabel3BackgroundRect  = new RectF(
			TITLELABEL03_OFFSET_X,
			TITLELABEL03_OFFSET_Y - drawOffsetScrollY,
			TITLELABEL03_OFFSET_X + TITLELABEL03_WIDTH,
			TITLELABEL03_OFFSET_Y + TITLELABEL03_HEIGHT - drawOffsetScrollY
		);
		
		canvas.drawRoundRect( tLabel3BackgroundRect , TITLELABEL_RADIUS , TITLELABEL_RADIUS , paint );
		
		myDraw.drawStrokeText (
			canvas,
			titleLabel03OffsetX,
			titleLabel03OffsetY - drawOffsetScrollY,
			titleLabelTypeface,
			titleLabel03String,
			titleLabelFontSize,
			titleLabelColor0,
			titleLabelStroke1Width,
			titleLabelColor1,
			titleLabelStroke2Width,
			titleLabelColor2
		);
		
		
				
		//ContactUs
		paint.setColor( 0xFF000000 );
		paint.setAlpha( 25 );
		
		RectF tLabel4BackgroundRect  = new RectF(
			TITLELABEL04_OFFSET_X,
			TITLELABEL04_OFFSET_Y - drawOffsetScrollY,
			TITLELABEL04_OFFSET_X + TITLELABEL04_WIDTH,
			TITLELABEL04_OFFSET_Y + TITLELABEL04_HEIGHT - drawOffsetScrollY
		);
		
		canvas.drawRoundRect( tLabel4BackgroundRect , TITLELABEL_RADIUS , TITLELABEL_RADIUS , paint );
		
		myDraw.drawStrokeText (
			canvas,
			titleLabel04OffsetX,
			titleLabel04OffsetY - drawOffsetScrollY,
			titleLabelTypeface,
			titleLabel04String,
			titleLabelFontSize,
			titleLabelColor0,
			titleLabelStroke1Width,
			titleLabelColor1,
			titleLabelStroke2Width,
			titleLabelColor2
		);
		
		
		//Setting Section========================>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

		//bgmLabel
		myDraw.drawStrokeText (
			canvas,
			bgmLabelOffsetX,
			bgmLabelOffsetY - drawOffsetScrollY,
			bgmLabelTypeface,
			bgmLabelString,
			bgmLabelFontSize,
			bgmLabelColor0,
			bgmLabelStroke1Width,
			bgmLabelColor1,
			bgmLabelStroke2Width,
			bgmLabelColor2
		);
		
		//soundLabel
		myDraw.drawStrokeText (
			canvas,
			soundLabelOffsetX,
			soundLabelOffsetY - drawOffsetScrollY,
			soundLabelTypeface,
			soundLabelString,
			soundLabelFontSize,
			soundLabelColor0,
			soundLabelStroke1Width,
			soundLabelColor1,
			soundLabelStroke2Width,
			soundLabelColor2
		);
		
		// ButtonSection=======================>>>>>>>>>>>>>>>>>>>>>>>>>

		
		//bgmSwitchButton
		if( bgmSwitchButtonStatus == 0 )
		{				
			// The switch body is drawn with the shared button shadow; its fill and border come
			// from the current ON or OFF style.
			myDraw.drawStrokeRectWithShadow (
				canvas,
				bgmSwitchButtonOffsetX,
				bgmSwitchButtonOffsetY - drawOffsetScrollY,
				bgmSwitchButtonWidth,
				bgmSwitchButtonHeight,
				bgmSwitchButtonColor0,
				bgmSwitchButtonStrokeWidth1,
				bgmSwitchButtonColor1,
				bgmSwitchButtonStrokeWidth2,
				bgmSwitchButtonColor2,
				bgmSwitchButtonStrokeWidth3,
				bgmSwitchButtonColor3,
				bgmSwitchButtonRadius,
				buttonShadowOpacity,
				buttonShadowOffsetX,
				buttonShadowOffsetY,
				buttonShadowColor
			);
			
			
			myDraw.drawStrokeText (
					canvas,
					bgmSwitchButtonTitleLabelOffsetX,
					bgmSwitchButtonTitleLabelOffsetY - drawOffsetScrollY,
					bgmSwitchButtonTitleLabelTypeface,
					bgmSwitchButtonTitleLabelString,
					bgmSwitchButtonTitleLabelFontSize,
					bgmSwitchButtonTitleLabelColor0,
					bgmSwitchButtonTitleLabelStroke1Width,
					bgmSwitchButtonTitleLabelColor1,
					bgmSwitchButtonTitleLabelStroke2Width,
					bgmSwitchButtonTitleLabelColor0
			);
						
			// A translucent black rounded rectangle with no strokes darkens the switch while its
			// press is pending.
			if( selectedButtonIndex == 10 )
			{
				myDraw.drawStrokeRect (
						canvas,
						bgmSwitchButtonOffsetX,
						bgmSwitchButtonOffsetY - drawOffsetScrollY,
						bgmSwitchButtonWidth,
						bgmSwitchButtonHeight,
						0x55000000,
						0 ,
						0x00000000,
						0 ,
						0x00000000,
						0 ,
						0x00000000,
						bgmSwitchButtonRadius
				);
			}
		}
		
		
		
		//soundSwitchButton
		if( soundSwitchButtonStatus == 0 )
		{				
			myDraw.drawStrokeRectWithShadow (
				canvas,
				soundSwitchButtonOffsetX,
				soundSwitchButtonOffsetY - drawOffsetScrollY,
				soundSwitchButtonWidth,
				soundSwitchButtonHeight,
				soundSwitchButtonColor0,
				soundSwitchButtonStrokeWidth1,
				soundSwitchButtonColor1,
				soundSwitchButtonStrokeWidth2,
				soundSwitchButtonColor2,
				soundSwitchButtonStrokeWidth3,
				soundSwitchButtonColor3,
				soundSwitchButtonRadius,
				buttonShadowOpacity,
				buttonShadowOffsetX,
				buttonShadowOffsetY,
				buttonShadowColor
			);
						
			
			myDraw.drawStrokeText (
					canvas,
					soundSwitchButtonTitleLabelOffsetX,
					soundSwitchButtonTitleLabelOffsetY - drawOffsetScrollY,
					soundSwitchButtonTitleLabelTypeface,
					soundSwitchButtonTitleLabelString,
					soundSwitchButtonTitleLabelFontSize,
					soundSwitchButtonTitleLabelColor0,
					soundSwitchButtonTitleLabelStroke1Width,
					soundSwitchButtonTitleLabelColor1,
					soundSwitchButtonTitleLabelStroke2Width,
					soundSwitchButtonTitleLabelColor0
			);
			
			if( selectedButtonIndex == 11 )
			{
				myDraw.drawStrokeRect (
						canvas,
						soundSwitchButtonOffsetX,
						soundSwitchButtonOffsetY - drawOffsetScrollY,
						soundSwitchButtonWidth,
						soundSwitchButtonHeight,
						0x55000000,
						0 ,
						0x00000000,
						0 ,
						0x00000000,
						0 ,
						0x00000000,
						soundSwitchButtonRadius
				);
			}
		}
		
		
		
		//SlosButton
		if( slosButtonStatus == 0 )
		{	
			if( slosButtonBitmap != null )
			{
				paint.setAlpha( 255 );
				// The destination rectangle is truncated to whole pixels, and the icon is scaled
				// to slosButtonWidth by slosButtonHeight with rounded corners and the shared
				// shadow.
				myDraw.drawBitmapWithShadow (
					canvas,
					slosButtonBitmap,
					new Rect(
						0 ,
						0 ,
						slosButtonBitmap.getWidth() ,
						slosButtonBitmap.getHeight()
					),
					new RectF(
						(int)slosButtonOffsetX,
						(int)(slosButtonOffsetY - drawOffsetScrollY),
						(int)(slosButtonOffsetX + slosButtonWidth),
						(int)(slosButtonOffsetY - drawOffsetScrollY + slosButtonHeight)
					),
					slosButtonRadius,
					buttonShadowOpacity,
					buttonShadowOffsetX,
					buttonShadowOffsetY,
					buttonShadowColor
				);
			}
			
			if( selectedButtonIndex == 12 )
			{
				myDraw.drawStrokeRect (
					canvas,
					slosButtonOffsetX,
					slosButtonOffsetY - drawOffsetScrollY,
					slosButtonWidth,
					slosButtonHeight,
					0x55000000,
					0 ,
					0x00000000,
					0 ,
					0x00000000,
					0 ,
					0x00000000,
					slosButtonRadius
				);
			}
			
		}		
		
		
		//FacebookButton
		if( facebookButtonStatus == 0 )
		{	
			if( facebookButtonBitmap != null )
			{
				// A white rounded tile with a shadow is drawn under the icon, and the bitmap is
				// then stretched over the same rectangle.
				myDraw.drawStrokeRectWithShadow (
					canvas,
					facebookButtonOffsetX,
					facebookButtonOffsetY - drawOffsetScrollY,
					facebookButtonWidth,
					facebookButtonHeight,
					0xFFFFFFFF,
					0 ,
					0xFF000000,
					0 ,
					0xFF000000,
					0 ,
					0xFF000000,
					facebookButtonRadius,
					buttonShadowOpacity,
					buttonShadowOffsetX,
					buttonShadowOffsetY,
					buttonShadowColor
				);
				
				// Restores full opacity, because this paint last carried alpha 25 from the heading
				// strips.
				paint.setAlpha( 255 );
				canvas.drawBitmap(
					facebookButtonBitmap,
					new Rect(
						0 ,
						0 ,
						facebookButtonBitmap.getWidth() ,
						facebookButtonBitmap.getHeight()
					),
					new Rect(
						(int)facebookButtonOffsetX,
						(int)(facebookButtonOffsetY - drawOffsetScrollY),
						(int)(facebookButtonOffsetX + facebookButtonWidth),
						(int)(facebookButtonOffsetY - drawOffsetScrollY + facebookButtonHeight)
					),
					paint
				);
			}
			
			if( selectedButtonIndex == 20 )
			{
				myDraw.drawStrokeRect (
					canvas,
					facebookButtonOffsetX,
					facebookButtonOffsetY - drawOffsetScrollY,
					facebookButtonWidth,
					facebookButtonHeight,
					0x55000000,
					0 ,
					0x00000000,
					0 ,
					0x00000000,
					0 ,
					0x00000000,
					facebookButtonRadius
				);
			}
			
		}		
		

		//LINEButton
		if( lineButtonStatus == 0 )
		{	
			if( lineButtonBitmap != null )
			{
				myDraw.drawStrokeRectWithShadow (
					canvas,
					lineButtonOffsetX,
					lineButtonOffsetY - drawOffsetScrollY,
					lineButtonWidth,
					lineButtonHeight,
					0xFFFFFFFF,
					0 ,
					0xFF000000,
					0 ,
					0xFF000000,
					0 ,
					0xFF000000,
					lineButtonRadius,
					buttonShadowOpacity,
					buttonShadowOffsetX,
					buttonShadowOffsetY,
					buttonShadowColor
				);
				
				// Full opacity again, in case the paint's alpha was changed since the last reset.
				paint.setAlpha( 255 );
				canvas.drawBitmap(
					lineButtonBitmap,
					new Rect(
						0 ,
						0 ,
						lineButtonBitmap.getWidth() ,
						lineButtonBitmap.getHeight()
					),
					new Rect(
						(int)lineButtonOffsetX,
						(int)(lineButtonOffsetY - drawOffsetScrollY),
						(int)(lineButtonOffsetX + lineButtonWidth),
						(int)(lineButtonOffsetY - drawOffsetScrollY + lineButtonHeight)
					),
					paint
				);
			}
			
			if( selectedButtonIndex == 21 )
			{
				myDraw.drawStrokeRect (
					canvas,
					lineButtonOffsetX,
					lineButtonOffsetY - drawOffsetScrollY,
					lineButtonWidth,
					lineButtonHeight,
					0x55000000,
					0 ,
					0x00000000,
					0 ,
					0x00000000,
					0 ,
					0x00000000,
					lineButtonRadius
				);
			}
			
		}
		else if( lineButtonStatus == -1 )
		{
			if( lineButtonBitmap != null )
			{
				// Alpha 76 of 255 draws the unavailable line icon at about 30 percent opacity,
				// with no tile behind it and no pressed overlay.
				paint.setAlpha( 76 );
				canvas.drawBitmap(
					lineButtonBitmap,
					new Rect(
						0 ,
						0 ,
						lineButtonBitmap.getWidth() ,
						lineButtonBitmap.getHeight()
					),
					new Rect(
						(int)lineButtonOffsetX,
						(int)(lineButtonOffsetY - drawOffsetScrollY),
						(int)(lineButtonOffsetX + lineButtonWidth),
						(int)(lineButtonOffsetY - drawOffsetScrollY + lineButtonHeight)
					),
					paint
				);
			}
		}

		
		//MAILButton
		if( mailButtonStatus == 0 )
		{	
			if( mailButtonBitmap != null )
			{
				myDraw.drawStrokeRectWithShadow (
					canvas,
					mailButtonOffsetX,
					mailButtonOffsetY - drawOffsetScrollY,
					mailButtonWidth,
					mailButtonHeight,
					0xFFFFFFFF,
					0 ,
					0xFF000000,
					0 ,
					0xFF000000,
					0 ,
					0xFF000000,
					mailButtonRadius,
					buttonShadowOpacity,
					buttonShadowOffsetX,
					buttonShadowOffsetY,
					buttonShadowColor
				);
				
				paint.setAlpha( 255 );
				canvas.drawBitmap(
					mailButtonBitmap,
					new Rect(
						0 ,
						0 ,
						mailButtonBitmap.getWidth() ,
						mailButtonBitmap.getHeight()
					),
					new Rect(
						(int)mailButtonOffsetX,
						(int)(mailButtonOffsetY - drawOffsetScrollY),
						(int)(mailButtonOffsetX + mailButtonWidth),
						(int)(mailButtonOffsetY - drawOffsetScrollY + mailButtonHeight)
					),
					paint
				);
			}
			
			if( selectedButtonIndex == 22 )
			{
				myDraw.drawStrokeRect (
					canvas,
					mailButtonOffsetX,
					mailButtonOffsetY - drawOffsetScrollY,
					mailButtonWidth,
					mailButtonHeight,
					0x55000000,
					0 ,
					0x00000000,
					0 ,
					0x00000000,
					0 ,
					0x00000000,
					mailButtonRadius
				);
			}
			
		}
		
		//facebookLabel
		myDraw.drawStrokeText (
			canvas,
			facebookLabelOffsetX,
			facebookLabelOffsetY - drawOffsetScrollY,
			facebookLabelTypeface,
			facebookLabelString,
			facebookLabelFontSize,
			facebookLabelColor0,
			facebookLabelStroke1Width,
			facebookLabelColor1,
			facebookLabelStroke2Width,
			facebookLabelColor2
		);
		
		
		//Facebook Logout button========================>>>>>>>>>>>>>>>
		myDraw.drawStrokeRect3WithShadow2WithShadow(
				canvas,
				facebookLogoutButtonOffsetX,
				facebookLogoutButtonOffsetY - drawOffsetScrollY,
				facebookLogoutButtonWidth,
				facebookLogoutButtonHeight,
				facebookLogoutButtonColor0,
				facebookLogoutButtonStrokeWidth1 ,
				facebookLogoutButtonColor1 ,
				facebookLogoutButtonStrokeWidth2 ,
				facebookLogoutButtonColor2 ,
				facebookLogoutButtonStrokeWidth3 ,
				facebookLogoutButtonColor3 ,
				facebookLogoutButtonRadius ,
				facebookLogoutButtonShadow2Opacity ,
				facebookLogoutButtonShadow2OffsetX ,
				facebookLogoutButtonShadow2OffsetY ,
				facebookLogoutButtonShadow2Color,
				buttonShadowOpacity ,
				buttonShadowOffsetX ,
				buttonShadowOffsetY ,
				buttonShadowColor
			);
		
		// The label is drawn after the button shape so it stays on top of both stroke layers.
		myDraw.drawStrokeText (
				canvas,
				facebookLogoutButtonTitleLabelOffsetX,
				facebookLogoutButtonTitleLabelOffsetY - drawOffsetScrollY,
				facebookLogoutButtonTitleLabelTypeface,
				facebookLogoutButtonTitleLabelString,
				facebookLogoutButtonTitleLabelFontSize,
				facebookLogoutButtonTitleLabelColor0,
				facebookLogoutButtonTitleLabelStroke1Width,
				facebookLogoutButtonTitleLabelColor1,
				facebookLogoutButtonTitleLabelStroke2Width,
				facebookLogoutButtonTitleLabelColor0
			);
		
		// The overlay marks the button as either disabled (nonzero status) or pressed, using the
		// same translucent fill for both.
		if( facebookLogoutButtonStatus != 0 || selectedButtonIndex == 31 )
		{
			myDraw.drawStrokeRect (
				canvas,
				facebookLogoutButtonOffsetX,
				facebookLogoutButtonOffsetY - drawOffsetScrollY,
				facebookLogoutButtonWidth,
				facebookLogoutButtonHeight,
				0x55000000,
				0 ,
				0x00000000,
				0 ,
				0x00000000,
				0 ,
				0x00000000,
				facebookLogoutButtonRadius
			);
		}
		
		//ContactUs Button========================>>>>>>>>>>>>>>>
		if( contactUsButtonStatus == 0 )
		{		
			// The contact button uses the same three-stroke, two-shadow style as the logout
			// button, with its own colors.
			myDraw.drawStrokeRect3WithShadow2WithShadow(
					canvas,
					contactUsButtonOffsetX,
					contactUsButtonOffsetY - drawOffsetScrollY,
					contactUsButtonWidth,
					contactUsButtonHeight,
					contactUsButtonColor0,
					contactUsButtonStrokeWidth1 ,
					contactUsButtonColor1 ,
					contactUsButtonStrokeWidth2 ,
					contactUsButtonColor2 ,
					contactUsButtonStrokeWidth3 ,
					contactUsButtonColor3 ,
					contactUsButtonRadius ,
					contactUsButtonShadow2Opacity ,
					contactUsButtonShadow2OffsetX ,
					contactUsButtonShadow2OffsetY ,
					contactUsButtonShadow2Color,
					buttonShadowOpacity ,
					buttonShadowOffsetX ,
					buttonShadowOffsetY ,
					buttonShadowColor
				);
			
			myDraw.drawStrokeText (
					canvas,
					contactUsButtonTitleLabelOffsetX,
					contactUsButtonTitleLabelOffsetY - drawOffsetScrollY,
					contactUsButtonTitleLabelTypeface,
					contactUsButtonTitleLabelString,
					contactUsButtonTitleLabelFontSize,
					contactUsButtonTitleLabelColor0,
					contactUsButtonTitleLabelStroke1Width,
					contactUsButtonTitleLabelColor1,
					contactUsButtonTitleLabelStroke2Width,
					contactUsButtonTitleLabelColor0
			);
			
			// The pressed overlay is drawn last within this block so it covers both the button and
			// its label.
			if( selectedButtonIndex == 40 )
			{
				myDraw.drawStrokeRect (
					canvas,
					contactUsButtonOffsetX,
					contactUsButtonOffsetY - drawOffsetScrollY,
					contactUsButtonWidth,
					contactUsButtonHeight,
					0x55000000,
					0 ,
					0x00000000,
					0 ,
					0x00000000,
					0 ,
					0x00000000,
					contactUsButtonRadius
				);
			}
		}
		
		//Copyright
		myDraw.drawShadowStrokeText (
				canvas,
				copyrightLabelOffsetX,
				copyrightLabelOffsetY - drawOffsetScrollY ,
				copyrightLabelTypeface,
				copyrightLabelString,
				copyrightLabelFontSize,
				copyrightLabelColor0,
				copyrightLabelStroke1Width,
				copyrightLabelColor1,
				copyrightLabelStroke2Width,
				copyrightLabelColor2,
				copyrightLabelShadowColor,
				(int)copyrightLabelShadowOpacity,
				copyrightLabelShadowOffsetX,
				copyrightLabelShadowOffsetY
			);
		
		
		//ScrollBar
		scrollBarOffsetY	= OFFSET_Y + scrollBarHeight*drawOffsetScrollY/HEIGHT;
		//Draw===========================================
		myDraw.drawStrokeRect (
			canvas,
			scrollBarOffsetX,
			scrollBarOffsetY,
			scrollBarWidth,
			scrollBarHeight,
			0x66000000,
			0 ,
			0x00000000,
			0 ,
			0x00000000,
			0 ,
			0x00000000,
			scrollBarRadius
		);
		
		
		// Undoes the clip set after save(), so drawing done after this method is no longer limited
		// to the viewport.
		canvas.restore();
	}
	
//	Destory====================================================================================================================>
	public void onDestroy()
	{
		// Frees the icon bitmaps and drops references. Afterwards gameDraw, doClick and the switch
		// setters would dereference null, so the object must not be used again.
		this.clearSubBitmap();
		
		myDraw		= null;
		helpUnit	= null;
		appDelegate	= null;
	}
}
