/*
 * Runs a landscape touch piano on AndEngine: ten white and seven black keys each play one sound
 * from one of five themes, a sliding row of five buttons picks the theme, a banner sits above the
 * game view, and a panel slides in on the back key to confirm exit. onLoadEngine sets up the
 * camera and touch handling, onLoadResources loads textures and the theme-by-key sound tables, and
 * onLoadScene builds the keys and menu on a two-layer scene plus a HUD. onAreaTouched handles
 * every touch on scene keys and menu buttons, while HUD sprites handle their own touches. They
 * share iblack, iwhite, the per-key isTouched flags, theme, MenuON and isexitmenushowed, and the
 * lists and sound tables must exist before the methods that fill or read them run.
 */
package piano.piano24;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.math.Vector2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Serves as both the scene touch listener and the area touch listener for the piano scene; HUD
 * sprites handle their touches through their own onAreaTouched overrides instead.
 */
public class piano24 extends BaseGameActivity implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener{


	/**
	 * Created in onSetContentView; the resume, pause and destroy callbacks below call it without a
	 * null check, so they rely on that method having run first.
	 */
	public AdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	// ===========================================================
	// Constants
	// ===========================================================

	 private static final int CAMERA_WIDTH = 900;
	/**
	 * The whole game is laid out in this fixed 900x480 camera space; ten white keys 90 px wide
	 * fill the width exactly.
	 */
	private static final int CAMERA_HEIGHT = 480;
	/**
	 * Width of each theme button; five buttons of 180 px make 900, one full-width row.
	 */
	private static final int MENUWIDTH = 180;

	// ===========================================================
	// Fields
	// ===========================================================
	private TextureRegion mWhite1TextureRegion;
	private TextureRegion mWhite2TextureRegion;
	private TextureRegion mBlack1TextureRegion;
	private TextureRegion mBlack2TextureRegion;
	private TextureRegion mMenu0TextureRegion;
	private TextureRegion mMenu1TextureRegion;
	private TextureRegion mMenu2TextureRegion;
	private TextureRegion mMenu3TextureRegion;
	private TextureRegion mMenu4TextureRegion;
	private TextureRegion mHeaderTextureRegion;
	private TextureRegion mMenuBoardTextureRegion;
	private TextureRegion mYesTextureRegion;
	private TextureRegion mNoTextureRegion;
	private TextureRegion mGame1TextureRegion;
	private TextureRegion mGame2TextureRegion;
	private TextureRegion mSwitchTextureRegion;


	/**
	 * Index of the last black key sounded in the current gesture. 100 is beyond any key index, so
	 * no key is blocked until one sounds, and touch-up sets it back to 100.
	 */
	private int iblack =100;
	private int iwhite =100;
	
	/**
	 * Reused for every texture in onLoadResources; each is passed to the texture manager before
	 * the field is overwritten, so afterwards it refers only to the last one, while each region
	 * keeps its own texture.
	 */
	private Texture mBitmapTextureAtlas;

	
	private Camera mCamera;

	private Scene mScene;
	
	/**
	 * WhiteObjects and White2Objects are filled in pairs, so index i in both names one key, its
	 * normal sprite and its pressed overlay, and the same index picks its sound. The black lists
	 * follow the same rule.
	 */
	private ArrayList<SpriteKey> WhiteObjects;
	private ArrayList<SpriteKey> BlackObjects;
	private ArrayList<SpriteKey> White2Objects;
	private ArrayList<SpriteKey> Black2Objects;
	/**
	 * Theme buttons in left-to-right order; the list index decides which theme a release picks.
	 */
	private ArrayList<Sprite> MenuObjects;
	
	/**
	 * Whether the button row is slid up, so showMenu can act as a toggle.
	 */
	private boolean MenuON = false;
	/**
	 * Read by onBackPressed to decide between showing and hiding the exit panel.
	 */
	private boolean isexitmenushowed = false;
	
	private Sprite mSwitch;
	private Sprite menuBoardSprite;
	private Sprite menuYesSprite;
	private Sprite menuNoSprite;
	private Sprite mGame1;
	private Sprite mGame2;
	/**
	 * Invisible strip that carries the two store sprites and slides in with the exit panel.
	 */
	private Rectangle gameboard;

	/**
	 * Holds no bodies; it is only registered as an update handler and checked for null in
	 * onSceneTouchEvent.
	 */
	private PhysicsWorld mPhysicsWorld;

	private Intent intent;
	private HUD hud;

	/**
	 * Row of the sound tables to play. It must stay within 0..4 because the tables have five rows;
	 * it starts at 0 and changes only when a menu button is released.
	 */
	private int theme =0;
	
	 /**
	  * Built during activity construction on the main thread, so posting to it runs finish() there
	  * rather than on the update thread where HUD touches arrive.
	  */
	 private final Handler exitHandler = new Handler();
	 final Runnable exitRunnable = new Runnable() {
	  @Override
	  public void run() {
		  exit();

	  }
	 };

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onSetContentView() {
		
        // Replaces the base activity's layout so the render surface and the banner share one
        // RelativeLayout.
        final RelativeLayout relativeLayout = new RelativeLayout(this);
        final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
        LayoutParams.FILL_PARENT, 	LayoutParams.FILL_PARENT);	
 
        // Full-size banner, made visible and given a transparent background so only the ad content
        // covers the game.
        adView = new AdView(this);
        adView.setAdSize(AdSize.FULL_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        adView.refreshDrawableState();
        adView.setVisibility(View.VISIBLE);

        // Requests the first ad at once; the pause and resume calls below control it afterwards.
        adView.loadAd(new AdRequest.Builder().build()); 
      
        adView.setBackgroundColor(Color.TRANSPARENT);   
        
        // The surface view is built here by hand and given the engine as its renderer, so all
        // drawing goes through it.
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine);
        
         // Centred copy of the base class's surface size, which keeps the 900:480 ratio chosen by
         // RatioResolutionPolicy.
         final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
         surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
     	
         // Copied from the surface params only to obtain RelativeLayout params; width and height
         // are then overridden so the banner spans the top edge at its own height.
         final RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(super.createSurfaceViewLayoutParams());
         adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
         adViewLayoutParams.height = LayoutParams.WRAP_CONTENT;
         adViewLayoutParams.width = LayoutParams.FILL_PARENT;
         
         // The banner is added after the surface, so it is drawn over the top of the game view.
         relativeLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
         relativeLayout.addView(adView, adViewLayoutParams);
        
         this.setContentView(relativeLayout, relativeLayoutLayoutParams);
       }	

	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Landscape, fullscreen, ratio-preserving scaling to 900x480, with sound and music enabled
		// for the key sounds.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera).setNeedsSound(true).setNeedsMusic(true);
		// Touches are delivered on the update thread, so touch handlers can change sprites and
		// modifiers in step with the engine loop.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		// Keeps the screen on while the activity is showing.
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		final Engine engine = new Engine(engineOptions);
		try {
		    // Multi-touch is installed only where the device supports it; a MultiTouchException is
		    // ignored and the engine keeps its default touch controller.
		    if(MultiTouch.isSupported(this)) {
		            engine.setTouchController(new MultiTouchController());
		    }
		} catch (final MultiTouchException e) {
		}

		
		return engine;
	}


	@Override
	public void onLoadResources() {
		TextureRegionFactory.setAssetBasePath("gfx/");
		
		// Shared atlas: the four key images sit in 90 px columns at x 0, 90, 180 and 270, the
		// header at y 400 and the switch image at y 700, so each image must fit its slot within
		// 1024x1024.
		this.mBitmapTextureAtlas = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mWhite1TextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "white1.png", 0, 0);
		this.mWhite2TextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "white2.png", 90, 0);
		this.mBlack1TextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "black1.png", 180, 0);
		this.mBlack2TextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "black2.png", 270, 0);
		this.mHeaderTextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "header.png", 0, 400);
		this.mSwitchTextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "menu.png", 0, 700);
		
		// Loaded before the field is reassigned below; a texture not handed over here would never
		// reach the GPU.
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		// Each menu, panel and store image gets its own texture sized for it and loaded straight
		// away.
		this.mBitmapTextureAtlas = new Texture(256,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenu0TextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "menu0.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
	
		this.mBitmapTextureAtlas = new Texture(256,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenu1TextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "menu1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(256,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenu2TextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "menu2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(256,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenu3TextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "menu3.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(256,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenu4TextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "menu4.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(512,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuBoardTextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "menuboard.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(128,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mYesTextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "menuyes.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(128,128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mNoTextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "menuno.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(512,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame1TextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "ads.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		this.mBitmapTextureAtlas = new Texture(512,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mGame2TextureRegion = TextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "ads2.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);		
	

		// Five themes by ten white keys and five themes by seven black keys; the second size
		// matches the key counts made in addWhiteKeys and addBlackKeys.
		sWhiteSounds = new Sound[5][10];
		sBlackSounds = new Sound[5][7];
		
		// Runs after the arrays exist, because loadSounds writes into them.
		this.loadSounds();
	}


	/**
	 * Static tables indexed as [theme][key]; loadSounds fills them and onAreaTouched plays from
	 * them.
	 */
	private static Sound[][] sWhiteSounds;
	private static Sound[][] sBlackSounds;



	@Override
	public Scene onLoadScene() {
		
		// The lists must exist before addMenu, addBlackKeys and addWhiteKeys add to them.
		WhiteObjects = new ArrayList<SpriteKey>();
		BlackObjects = new ArrayList<SpriteKey>();
		White2Objects = new ArrayList<SpriteKey>();
		Black2Objects = new ArrayList<SpriteKey>();
		MenuObjects = new ArrayList<Sprite>(); 
		
		// Two layers: white keys go on the first, menu buttons and black keys on the last, so
		// black keys are drawn over the white keys.
		mScene = new Scene(2);
		mScene.setBackground(new ColorBackground(0, 0, 0));
		mScene.setOnSceneTouchListener(this);
		
		// Downward gravity at Earth strength with body sleeping disabled.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);

	
		// The menu is attached to the top layer before the black keys, so within that layer the
		// keys are drawn after it.
		this.addMenu();
		this.addBlackKeys();
		this.addWhiteKeys();
		
		
		
		mScene.registerUpdateHandler(this.mPhysicsWorld);
		
		// Already set in addMenu; setting it again here leaves this activity as the listener.
		mScene.setOnAreaTouchListener(this);
		
		// Needs mCamera from onLoadEngine and the textures from onLoadResources.
		this.createHUD();
	
		return mScene;
	}

	@Override
	public void onLoadComplete() {

	}

	/**
	 * Clears the black guard flags so those keys can sound again; called by the one-second timer
	 * started on a slide.
	 */
	private void releaseAllBlackkeys(){
		for (int i=0;i<BlackObjects.size();i++){
			BlackObjects.get(i).isTouched = false;			
		}
	}
	
	/**
	 * White counterpart of releaseAllBlackkeys, called by the white slide timer.
	 */
	private void releaseAllWhitekeys(){
		for (int j=0;j<WhiteObjects.size();j++){
			WhiteObjects.get(j).isTouched = false;			
		}
	}
	
	/**
	 * Scans every key on each event and compares the touched area with each sprite. A key sounds
	 * only if it differs from the last key sounded in this gesture and its flag is clear; every
	 * other key of that colour has its overlay hidden.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		
		if(pSceneTouchEvent.isActionDown()) {
			// A pressed menu button grows to 1.1x as feedback; release restores it.
			for (int s=0;s<MenuObjects.size();s++){
				if(pTouchArea.equals(MenuObjects.get(s))) {
					MenuObjects.get(s).setScale(1.1f);					
				}
			}
			
			for (int i=0;i<BlackObjects.size();i++){
								
				if(pTouchArea.equals(BlackObjects.get(i))) {
					 // Example: pressing black key 2 with iblack at 100 and its flag clear shows
					 // overlay 2, plays sBlackSounds[theme][2] and sets iblack to 2, so further
					 // down events on the same key stay silent until touch-up.
					 if ((iblack != i) && (!BlackObjects.get(i).isTouched)){
						Black2Objects.get(i).setVisible(true);
						sBlackSounds[theme][i].play();
						iblack=i;
						BlackObjects.get(i).isTouched=true;
					 }
				}else Black2Objects.get(i).setVisible(false);
			}
			
	
			for (int j=0;j<WhiteObjects.size();j++){
				
				if(pTouchArea.equals(WhiteObjects.get(j))) {
					 if ((iwhite != j)&& (!WhiteObjects.get(j).isTouched)){
						White2Objects.get(j).setVisible(true);
						sWhiteSounds[theme][j].play();
						iwhite=j;
						WhiteObjects.get(j).isTouched = true;
					 }
				}else White2Objects.get(j).setVisible(false);
			}
				
			// Down events are always consumed, whether or not a key sounded.
			return true;

		}else if(pSceneTouchEvent.isActionMove()) {
			
			// On a slide, a newly reached key sounds just as on a press, so dragging across the
			// keyboard plays each key in turn.
			for (int i=0;i<BlackObjects.size();i++){
								
				if(pTouchArea.equals(BlackObjects.get(i))) {
					 if ((iblack != i)&& (!BlackObjects.get(i).isTouched)){
						Black2Objects.get(i).setVisible(true);
						sBlackSounds[theme][i].play();
						iblack=i;						
						BlackObjects.get(i).isTouched =true;
					    // Each sounded key starts a one-shot one-second timer that clears every
					    // black flag and then unregisters itself. Before it fires, sliding back
					    // onto a key already played stays silent; afterwards that key can sound
					    // again unless it is still the one held in iblack.
					    this.getEngine().registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback()
						{
						
							@Override
							public void onTimePassed(
									TimerHandler pTimerHandler) {
								releaseAllBlackkeys();
								getEngine().unregisterUpdateHandler(pTimerHandler);
							}
						}));
					 }
				}else Black2Objects.get(i).setVisible(false);
			}
			
	
			for (int j=0;j<WhiteObjects.size();j++){
				
				if(pTouchArea.equals(WhiteObjects.get(j))) {
					 if ((iwhite != j)&& (!WhiteObjects.get(j).isTouched)){
						White2Objects.get(j).setVisible(true);
						sWhiteSounds[theme][j].play();
						iwhite=j;
						WhiteObjects.get(j).isTouched =true;						
					    // Same one-second release timer as for black keys, clearing only the white
					    // flags.
					    this.getEngine().registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback()
						{
						
							@Override
							public void onTimePassed(
									TimerHandler pTimerHandler) {
								releaseAllWhitekeys();
								getEngine().unregisterUpdateHandler(pTimerHandler);
							}
						}));
					 }
				}else White2Objects.get(j).setVisible(false);
			}
				
			return true;
		}else if(pSceneTouchEvent.isActionUp()) {

			
			// Reset so the next press of the same key can sound again.
			iblack =100;
			iwhite =100;
			// Releasing a menu button restores its scale, slides the row down and sets the theme.
			for (int s=0;s<MenuObjects.size();s++){
				if(pTouchArea.equals(MenuObjects.get(s))) {
					MenuObjects.get(s).setScale(1f);
					hideMenu();
					// Button index s maps to theme s+1 for the first four buttons and to theme 0
					// for the fifth; for example the button at x 360 (s = 2) selects row 3 of the
					// sound tables.
					switch (s) {
					case 0:
						theme = 1;
						break;
					case 1:
						theme = 2;
						break;
					case 2:
						theme = 3;
						break;
					case 3:
						theme = 4;
						break;
					case 4:
						theme = 0;
						break;
					default:
						break;
					}
					
					
				}
			}
			// Any release hides every pressed overlay and clears every flag, whichever key the
			// finger was on; this relies on each normal list and its overlay list being the same
			// size.
			for (int j=0;j<White2Objects.size();j++){
				White2Objects.get(j).setVisible(false);
				WhiteObjects.get(j).isTouched =false;
			}			
			for (int k=0;k<Black2Objects.size();k++){
				Black2Objects.get(k).setVisible(false);
				BlackObjects.get(k).isTouched =false;
			}			
			return true;
		}
		// Other actions are left unconsumed.
		return false;
		
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		
		 // Consumes only down events on the scene background, and only once the physics world
		 // exists; everything else falls through.
		 if(this.mPhysicsWorld != null) {
			 if(pSceneTouchEvent.isActionDown()) {
			  return true;
			 }
		 }
		 return false;

	 }

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// Resumes the banner together with the engine.
		adView.resume();
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		// Pauses the banner together with the engine.
		adView.pause();
	}

	@Override
	protected void onDestroy() {
		// The banner is destroyed before the base class tears down the activity.
		adView.destroy();
		super.onDestroy();
	}
	// ===========================================================
	// Methods
	// ===========================================================

	private void addWhiteKeys() {

		// Key i is placed at x = 90*i, so for i = 3 both sprites sit at (270, 87) and the ten keys
		// span the full 900 px width.
		for (int i=0;i<10;i++){
			 final SpriteKey white = new SpriteKey(90*i, 87, this.mWhite1TextureRegion);
			 WhiteObjects.add(white);
			 mScene.registerTouchArea(white);
			 mScene.getFirstChild().attachChild(white);
			 // Pressed image at the same spot, hidden until a touch shows it; attached after the
			 // normal key, so it is drawn over it.
			 final SpriteKey white2 = new SpriteKey(90*i, 87, this.mWhite2TextureRegion);
			 white2.setVisible(false);
			 White2Objects.add(white2);

			 // The overlay is a touch area too, so touches on it also reach onAreaTouched.
			 mScene.registerTouchArea(white2);
			 mScene.getFirstChild().attachChild(white2);
		}
		
	}



	private void addBlackKeys() {

			 // Seven black keys at x 61, 151, 331, 421, 511, 691 and 781; the gaps at 241 and 601
			 // split them into groups of two, three and two. Each key is followed by its pressed
			 // overlay 5 px lower at y 71, keeping index i the same in both lists.
			 final SpriteKey black = new SpriteKey(61, 66, this.mBlack1TextureRegion);//66
			 BlackObjects.add(black);
			 mScene.registerTouchArea(black);
			 mScene.getLastChild().attachChild(black);
			 final SpriteKey black2 = new SpriteKey(61, 71, this.mBlack2TextureRegion);//71
			 black2.setVisible(false);
			 Black2Objects.add(black2);
			 
			 mScene.registerTouchArea(black2);
			 mScene.getLastChild().attachChild(black2);
			 final SpriteKey black3 = new SpriteKey(151, 66, this.mBlack1TextureRegion);//66
			 BlackObjects.add(black3);
			 mScene.registerTouchArea(black3);
			mScene.getLastChild().attachChild(black3);
			 final SpriteKey black4 = new SpriteKey(151, 71, this.mBlack2TextureRegion);//71
			 black4.setVisible(false);
			 Black2Objects.add(black4);
			 
			 mScene.registerTouchArea(black4);
			 mScene.getLastChild().attachChild(black4);
			 final SpriteKey black5 = new SpriteKey(331, 66, this.mBlack1TextureRegion);//66
			 BlackObjects.add(black5);
			 mScene.registerTouchArea(black5);
			 mScene.getLastChild().attachChild(black5);
			 final SpriteKey black6 = new SpriteKey(331, 71, this.mBlack2TextureRegion);//71
			 black6.setVisible(false);
			 Black2Objects.add(black6);
			 
			 mScene.registerTouchArea(black6);
			 mScene.getLastChild().attachChild(black6);
			 final SpriteKey black7 = new SpriteKey(421, 66, this.mBlack1TextureRegion);//66
			 BlackObjects.add(black7);
			 mScene.registerTouchArea(black7);
			 mScene.getLastChild().attachChild(black7);
			 final SpriteKey black8 = new SpriteKey(421, 71, this.mBlack2TextureRegion);//71
			 black8.setVisible(false);
			 Black2Objects.add(black8);
			 
			 mScene.registerTouchArea(black8);
			 mScene.getLastChild().attachChild(black8);
			 final SpriteKey black9 = new SpriteKey(511, 66, this.mBlack1TextureRegion);//66
			 BlackObjects.add(black9);
			 mScene.registerTouchArea(black9);
			 mScene.getLastChild().attachChild(black9);
			 final SpriteKey black10 = new SpriteKey(511, 71, this.mBlack2TextureRegion);//71
			 black10.setVisible(false);
			 Black2Objects.add(black10);
			 
			 mScene.registerTouchArea(black10);
			 mScene.getLastChild().attachChild(black10);
			 final SpriteKey black11 = new SpriteKey(691, 66, this.mBlack1TextureRegion);//66
			 BlackObjects.add(black11);
			 mScene.registerTouchArea(black11);
			 mScene.getLastChild().attachChild(black11);
			 final SpriteKey black12 = new SpriteKey(691, 71, this.mBlack2TextureRegion);//71
			 black12.setVisible(false);
			 Black2Objects.add(black12);
			 
			 mScene.registerTouchArea(black12);
			 mScene.getLastChild().attachChild(black12);
			 final SpriteKey black13 = new SpriteKey(781, 66, this.mBlack1TextureRegion);//66
			 BlackObjects.add(black13);
			 mScene.registerTouchArea(black13);
			 mScene.getLastChild().attachChild(black13);
			 final SpriteKey black14 = new SpriteKey(781, 71, this.mBlack2TextureRegion);//71
			 black14.setVisible(false);
			 Black2Objects.add(black14);
			 
			 mScene.registerTouchArea(black14);
			 mScene.getLastChild().attachChild(black14);
		
	}
	
    /**
     * Loads every theme's key sounds into the static tables from the sfx/ assets.
     */
    private void loadSounds() {
    	SoundManager mSoundManager = this.mEngine.getSoundManager();    	
    	SoundFactory.setAssetBasePath("sfx/");
		try {
			for(int j=0; j<5; j++){
				for(int i=0; i<10; i++){			
					// The name joins theme and key as text, not as a sum, so theme 2, white key 7
					// loads white27.ogg.
					sWhiteSounds[j][i] = SoundFactory.createSoundFromAsset(mSoundManager,piano24.this, "white"+j+i+".ogg");
				}
				for (int i=0;i<7;i++){
					// Black keys use the same pattern, from black00.ogg to black46.ogg.
					sBlackSounds[j][i] = SoundFactory.createSoundFromAsset(mSoundManager,piano24.this, "black"+j+i+".ogg");
				}
			}
			
		} catch (final IOException e) {
			// An IOException stops both loops at that file and is only logged; entries not yet
			// loaded stay null.
			Debug.e(e.toString());
		}
			
	}

    @Override
    public void onBackPressed() {
    	// The back key toggles the exit panel instead of closing the activity directly. The key
    	// comes on the UI thread, so the panel's flag and modifiers change on the update thread,
    	// where touches and entity updates run.
    	this.getEngine().runOnUpdateThread(new Runnable() {
    		@Override
    		public void run() {
    			if (!isexitmenushowed){
    				showExitMenu();    		
    			}else{
    				hideExitMenu();
    			}
    		}
    	});
    }
    

	/**
	 * Builds the HUD, which the camera draws over the scene at fixed screen positions: the menu
	 * switch, the exit panel with Yes and No, the store strip and the header. Children attached
	 * later draw on top, so the header added last covers whatever lies beneath it.
	 */
	private void createHUD(){
		
		this.hud = new HUD();
		
		// Right-aligned at y 100. A press enlarges it; a release restores the scale and toggles
		// the theme row through showMenu.
		mSwitch = new Sprite(CAMERA_WIDTH - this.mSwitchTextureRegion.getWidth(), 100, this.mSwitchTextureRegion){
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
				if(pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
					
				}
				if(pSceneTouchEvent.isActionUp()) {
					this.setScale(1f);
					showMenu();
				}
				// Returns true for every action, so touches on the switch never fall through to
				// the scene.
				return true;
			}

			
		};
		
			hud.attachChild(mSwitch);
			hud.registerTouchArea(mSwitch);

			
			menuBoardSprite = new Sprite(0,0, this.mMenuBoardTextureRegion);
			// Centred horizontally and parked just above the screen at y = -height until
			// showExitMenu slides it down.
			menuBoardSprite.setPosition(CAMERA_WIDTH *0.5f - menuBoardSprite.getWidth() *0.5f , - menuBoardSprite.getHeight());
			hud.attachChild(menuBoardSprite);
			
			
			// Yes and No are children of the board so they move with it, but they are registered
			// on the HUD, since only registered areas receive touches.
			menuYesSprite = new Sprite(40, 60, this.mYesTextureRegion){
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
					if(pSceneTouchEvent.isActionDown()) {
						this.setScale(1.1f);
					}
					if(pSceneTouchEvent.isActionUp()) {
						this.setScale(1f);
						
						// Exit is posted to the main-thread handler instead of calling finish
						// here, because this callback runs on the update thread.
						exitHandler.post(exitRunnable);
						
					}			
					return true;
				}
			};
			
			hud.registerTouchArea(menuYesSprite);			
			menuBoardSprite.attachChild(menuYesSprite);
			
			menuNoSprite = new Sprite(292, 60, this.mNoTextureRegion) {
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
					if(pSceneTouchEvent.isActionDown()) {
						this.setScale(1.1f);
					}
					if(pSceneTouchEvent.isActionUp()) {
						this.setScale(1f);
						
						// Slides the panel and strip away and clears the flag, the same as a
						// second back press.
						hideExitMenu();
						
					}			
					return true;
				}
			};
			
			hud.registerTouchArea(menuNoSprite);			
			menuBoardSprite.attachChild(menuNoSprite);		
				
			
			// A 900x128 strip parked at y 480, just below the screen; alpha 0 hides the
			// rectangle's own fill, and it carries the two store sprites.
			gameboard = new Rectangle(0,0,CAMERA_WIDTH, 128);
			gameboard.setPosition(0, CAMERA_HEIGHT);
			gameboard.setAlpha(0f);
			hud.attachChild(gameboard);
			
			mGame1 = new Sprite(120, 70, this.mGame1TextureRegion) {
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
					if(pSceneTouchEvent.isActionDown()) {
						this.setScale(1.1f);
					}
					if(pSceneTouchEvent.isActionUp()) {
						this.setScale(1f);
						// Release opens a store listing with ACTION_VIEW and a market: URI.
						intent = new Intent(Intent.ACTION_VIEW);
					    intent.setData(Uri.parse("market://details?id=com.example.gameone"));
					    startActivity(intent);
						
					}			
					return true;
				}
			};
			
			hud.registerTouchArea(mGame1);			
			gameboard.attachChild(mGame1);		

			mGame2 = new Sprite(450, 70, this.mGame2TextureRegion) {
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {	
					if(pSceneTouchEvent.isActionDown()) {
						this.setScale(1.1f);
					}
					if(pSceneTouchEvent.isActionUp()) {
						this.setScale(1f);
						// Same action as mGame1, pointing at the second listing.
						intent = new Intent(Intent.ACTION_VIEW);
					    intent.setData(Uri.parse("market://details?id=com.example.gametwo"));
					    startActivity(intent);
						
					}			
					return true;
				}
			};
			
			hud.registerTouchArea(mGame2);			
			gameboard.attachChild(mGame2);		
			
			// Attached last, so it is drawn above every other HUD child at the top edge.
			final Sprite mheader = new Sprite(0, 0, this.mHeaderTextureRegion);
			hud.attachChild(mheader);

			// Nothing in the HUD is shown until it is attached to the camera here.
			mCamera.setHUD(hud);
	}
    /**
     * Toggles the theme row: if hidden, each button slides up by its own height over half a
     * second, so a 100 px tall button at y 480 ends at 380; if shown, hideMenu runs instead.
     */
    public void showMenu(){
    	if (!MenuON){
	 	    for(int j=0; j<MenuObjects.size(); j++){
					 MenuObjects.get(j).registerEntityModifier(new MoveModifier(0.5f, MenuObjects.get(j).getX(), MenuObjects.get(j).getX(), MenuObjects.get(j).getY(), MenuObjects.get(j).getY()-MenuObjects.get(j).getHeight()));			
		    }
	 	    MenuON = true;
    	}else{
    		hideMenu();
    	}
	}
    
    /**
     * Slides every button down by its height from its current position and clears MenuON; called
     * on a second toggle and on every menu button release.
     */
    public void hideMenu(){
	    for (int j=0;j<MenuObjects.size();j++){
				 MenuObjects.get(j).registerEntityModifier(new MoveModifier(0.5f, MenuObjects.get(j).getX(), MenuObjects.get(j).getX(), MenuObjects.get(j).getY(), MenuObjects.get(j).getY()+ MenuObjects.get(j).getHeight()));			
	    }
	    MenuON = false;	    
    	
    }
	/**
	 * Five buttons at x 0, 180, 360, 540 and 720, all at y 480, just below the visible area; their
	 * list order fixes the theme mapping in onAreaTouched.
	 */
	public void addMenu(){

		final Sprite mm0 = new Sprite(0, CAMERA_HEIGHT, this.mMenu0TextureRegion);
		MenuObjects.add(mm0);
		 mScene.registerTouchArea(mm0);
		 mScene.setOnAreaTouchListener(this);
		 mScene.getLastChild().attachChild(mm0);
				 
		
		final Sprite mm1 = new Sprite(MENUWIDTH, CAMERA_HEIGHT, this.mMenu1TextureRegion);
		MenuObjects.add(mm1);
		 mScene.registerTouchArea(mm1);
		 mScene.setOnAreaTouchListener(this);
		 mScene.getLastChild().attachChild(mm1);
		 
		final Sprite mm2 = new Sprite(MENUWIDTH*2,CAMERA_HEIGHT, this.mMenu2TextureRegion);
		MenuObjects.add(mm2);
		 mScene.registerTouchArea(mm2);
		 mScene.setOnAreaTouchListener(this);
		 mScene.getLastChild().attachChild(mm2);
				
		
		final Sprite mm3 = new Sprite(MENUWIDTH*3, CAMERA_HEIGHT, this.mMenu3TextureRegion);
		MenuObjects.add(mm3);
		 mScene.registerTouchArea(mm3);
		 mScene.setOnAreaTouchListener(this);
		 mScene.getLastChild().attachChild(mm3);
				 
		
		final Sprite mm4 = new Sprite(MENUWIDTH*4, CAMERA_HEIGHT, this.mMenu4TextureRegion);
		MenuObjects.add(mm4);
		 mScene.registerTouchArea(mm4);
		 mScene.setOnAreaTouchListener(this);
		 mScene.getLastChild().attachChild(mm4);
				 

		
	}
	/**
	 * Clears any running slides first, so a quick second back press does not leave two modifiers
	 * moving the same entity. The board eases over 2 s to y = 480*0.4 - height/2, putting its
	 * centre at y 192; the strip eases over 1 s from 480 to 480 - 128 - 120 = 232.
	 */
	private void showExitMenu(){
		isexitmenushowed = true;
		menuBoardSprite.clearEntityModifiers();
		menuBoardSprite.registerEntityModifier(new MoveModifier(2,menuBoardSprite.getX(), menuBoardSprite.getX(), menuBoardSprite.getY(), (CAMERA_HEIGHT*0.4f - menuBoardSprite.getHeight() *0.5f) , EaseStrongOut.getInstance()));
		
		gameboard.clearEntityModifiers();
		gameboard.registerEntityModifier(new MoveModifier(1, gameboard.getX(), gameboard.getX(), CAMERA_HEIGHT, CAMERA_HEIGHT - gameboard.getHeight() -120, EaseStrongOut.getInstance()));
				
	}
	/**
	 * Slides the board back above the screen and the strip back to y 480, each over 1 s from
	 * wherever it is now; clearing the flag lets the next back press show the panel again.
	 */
	private void hideExitMenu(){
		
		menuBoardSprite.clearEntityModifiers();
		menuBoardSprite.registerEntityModifier(new MoveModifier(1,menuBoardSprite.getX(), menuBoardSprite.getX(), menuBoardSprite.getY(), - menuBoardSprite.getHeight() , EaseStrongOut.getInstance()));
		
		gameboard.clearEntityModifiers();
		gameboard.registerEntityModifier(new MoveModifier(1, gameboard.getX(), gameboard.getX(), gameboard.getY(), CAMERA_HEIGHT, EaseStrongOut.getInstance()));
			
		
		isexitmenushowed = false;		
	}
	
	/**
	 * Closes the activity; reached only through exitRunnable on the main thread.
	 */
	private void exit(){
		finish();
		
	}

}
