/*
 * Runs the piano24 game under Robolectric and checks it the way a player meets it. Each test
 * launches through Start, feeds step strings such as "down 315 400" at game coordinates, and
 * asserts on the result. Sounds are seen as the asset paths Start.played() collects from "play
 * ..." lines logged under Debug.TAG, so each play() reports only what sounded since the previous
 * report or the launch. Key and layout state is read from piano24's private fields by reflection.
 * Time passes only through "wait" steps, which advance the main looper the engine ticks on.
 */
package piano.piano24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.util.Debug;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Drives piano24 as a user would, at game coordinates (camera 900 x 480). */
@RunWith(RobolectricTestRunner.class)
public class PianoTest {

	/**
	 * Kept beside the activity so a test can pause and resume it; launch() replaces both, so a
	 * second launch leaves the first activity unused.
	 */
	private ActivityController<? extends Activity> mController;
	private Activity mActivity;

	private void launch() throws Exception {
		// Start.launch also moves the played-sample mark to the current end of the log, so the
		// first play() after it reports nothing from earlier tests.
		this.mController = Start.launch();
		this.mActivity = this.mController.get();
	}

	/** Performs the steps, separated by ";", and returns the samples they played. */
	private List<String> play(final String pSteps) {
		// Start.perform idles the main looper after every step, but samples are collected once at
		// the end, so "a; b" returns both steps' sounds in the order they played.
		for(final String step : pSteps.split(";")) {
			Start.perform(this.mActivity, step);
		}
		return Start.played();
	}

	@SuppressWarnings("unchecked")
	private <T> T field(final String pName) throws Exception {
		// Throws NoSuchFieldException if piano24 renames the field, which fails the test rather
		// than skipping the check.
		final Field field = piano24.class.getDeclaredField(pName);
		field.setAccessible(true);
		return (T) field.get(this.mActivity);
	}

	private Entity entity(final String pList, final int pIndex) throws Exception {
		// The cast is unchecked, so a field of another type only fails here, at get(), with a
		// ClassCastException.
		return this.<List<Entity>>field(pList).get(pIndex);
	}

	@Test
	public void launchBuildsTheGame() throws Exception {
		launch();
		assertEquals("piano24", mActivity.getApplicationInfo().loadLabel(mActivity.getPackageManager()).toString());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, mActivity.getRequestedOrientation());
		final int flags = mActivity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(AudioManager.STREAM_MUSIC, mActivity.getVolumeControlStream());
		final Camera camera = field("mCamera");
		assertEquals(900, camera.getWidth(), 0);
		assertEquals(480, camera.getHeight(), 0);

		// Ten white keys of width 90 at x = 90 * i cover 0 to 900, exactly the camera width; key
		// 3, for example, spans 270 to 360.
		assertEquals(10, this.<List<Entity>>field("WhiteObjects").size());
		assertEquals(7, this.<List<Entity>>field("BlackObjects").size());
		for(int i = 0; i < 10; i++) {
			assertEquals(90 * i, entity("WhiteObjects", i).getX(), 0);
			assertEquals(90, entity("WhiteObjects", i).getWidth(), 0);
			assertEquals(393, entity("WhiteObjects", i).getHeight(), 0);
			assertFalse(entity("White2Objects", i).isVisible());
		}
		for(int i = 0; i < 7; i++) {
			assertEquals(240, entity("BlackObjects", i).getHeight(), 0);
			assertFalse(entity("Black2Objects", i).isVisible());
		}
		for(int i = 0; i < 5; i++) {
			// Every menu tile starts at y 480, the camera's bottom edge, so none is on screen
			// until the switch raises it to 380.
			assertEquals(480, entity("MenuObjects", i).getY(), 0);
		}
		assertEquals(820, this.<Entity>field("mSwitch").getX(), 0);
		// Both panels start off screen: the menu board above the top, the game board below the
		// bottom.
		assertEquals(-200, this.<Entity>field("menuBoardSprite").getY(), 0);
		assertEquals(480, this.<Entity>field("gameboard").getY(), 0);

		// Every theme must have loaded a Sound for every key; a missing asset would leave a null
		// slot.
		for(final Sound[] theme : this.<Sound[][]>field("sWhiteSounds")) {
			assertFalse(Arrays.asList(theme).contains(null));
		}
		for(final Sound[] theme : this.<Sound[][]>field("sBlackSounds")) {
			assertFalse(Arrays.asList(theme).contains(null));
		}
		// Any error logged under the engine's tag during launch, such as a failed asset load,
		// fails the test with its message.
		for(final ShadowLog.LogItem log : ShadowLog.getLogsForTag(Debug.TAG)) {
			assertFalse(log.msg, log.type == Log.ERROR);
		}
	}

	@Test
	public void whiteKeyPlaysOnceUntilLifted() throws Exception {
		launch();
		// x 315 falls in white key 3 (270 to 360), so white03 plays and its pressed overlay shows.
		assertEquals(Arrays.asList("sfx/white03.ogg"), play("down 315 400"));
		assertTrue(entity("White2Objects", 3).isVisible());
		// Moving within the same key, or lifting, plays nothing; only a new down replays it.
		assertEquals(Arrays.asList(), play("move 320 410; move 315 400"));
		assertEquals(Arrays.asList(), play("up 315 400"));
		assertFalse(entity("White2Objects", 3).isVisible());
		assertEquals(Arrays.asList("sfx/white03.ogg"), play("down 315 400"));
	}

	@Test
	public void blackKeyPlaysWhereItLiesOverAWhiteKey() throws Exception {
		launch();
		// (350, 200) lies on black key 2 (331 to 389) and on white key 3 (270 to 360).
		assertEquals(Arrays.asList("sfx/black02.ogg"), play("down 350 200"));
		assertTrue(entity("Black2Objects", 2).isVisible());
		play("up 350 200");
		assertFalse(entity("Black2Objects", 2).isVisible());
	}

	@Test
	public void glideReplaysAKeyOnlyAfterOneSecond() throws Exception {
		launch();
		// x 45, 135 and 225 are the middles of white keys 0, 1 and 2, so one glide sounds all
		// three in order.
		assertEquals(Arrays.asList("sfx/white00.ogg", "sfx/white01.ogg", "sfx/white02.ogg"), play("down 45 400; move 135 400; move 225 400"));
		// Returning to key 1 shortly after it played, and again 0.5 s later, plays nothing.
		assertEquals(Arrays.asList(), play("move 135 400; wait 0.5; move 136 400"));
		// Another 0.6 s brings the time since key 1 last played past one second, so moving onto it
		// now replays it.
		assertEquals(Arrays.asList("sfx/white01.ogg"), play("wait 0.6; move 135 400"));
	}

	/** Puts a second finger down on the game surface, the first staying where it went down. */
	private List<String> secondFinger(final float pFirstX, final float pSecondX) {
		// The event goes straight to the surface, so coordinates are scaled to its own pixels
		// without the window offset that Start.toWindow adds.
		final RenderSurfaceView surface = Start.find(mActivity.getWindow().getDecorView(), RenderSurfaceView.class);
		final MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		properties[1].id = 1;
		final MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		// Pointer 0 keeps its default id 0, matching the single-pointer ACTION_DOWN the first
		// finger was sent with, and stays where it went down.
		coords[0].x = pFirstX * surface.getWidth() / 900;
		coords[1].x = pSecondX * surface.getWidth() / 900;
		coords[0].y = coords[1].y = 400 * surface.getHeight() / 480;
		final long now = SystemClock.uptimeMillis();
		// ACTION_POINTER_DOWN with index 1 in the pointer-index bits says the second pointer is
		// the one going down.
		final int action = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		// Two pointers, no meta or button state, precision 1, and zero device, edge flags, source
		// and flags.
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		return Start.played();
	}

	@Test
	public void secondFingerPlaysOnlyWhereMultiTouchIsReported() throws Exception {
		launch();
		play("down 45 400");
		// Without the multitouch feature reported, a second finger on white key 5 (450 to 540)
		// sounds nothing.
		assertEquals(Arrays.asList(), secondFinger(45, 495));

		// The feature is set before a second launch, and the test expects only the new activity to
		// honour the second finger.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		launch();
		play("down 45 400");
		assertEquals(Arrays.asList("sfx/white05.ogg"), secondFinger(45, 495));
	}

	@Test
	public void eachThemeTileSetsItsTheme() throws Exception {
		launch();
		// Tile t sets theme themes[t], so the last tile sets theme 0.
		final int[] themes = { 1, 2, 3, 4, 0 };
		for(int tile = 0; tile < 5; tile++) {
			// (860, 140) taps the switch; 0.6 s lets the raised tile finish its slide from 480 to
			// 380.
			play("down 860 140; up 860 140; wait 0.6");
			assertEquals(380, entity("MenuObjects", tile).getY(), 0);
			// Taps the middle of each fifth of the width: 90, 270, 450, 630, 810.
			final float x = 180 * tile + 90;
			play("down " + x + " 430; up " + x + " 430; wait 0.6");
			assertEquals(480, entity("MenuObjects", tile).getY(), 0);
			// (585, 300) is on white key 6 (540 to 630), so the sample name carries the theme and
			// key; tile 0, for example, expects sfx/white16.ogg.
			assertEquals(Arrays.asList("sfx/white" + themes[tile] + "6.ogg"), play("down 585 300; up 585 300"));
		}
	}

	@Test
	public void switchTogglesTheTiles() throws Exception {
		launch();
		// Two switch taps raise then lower the tiles.
		play("down 860 140; up 860 140; wait 0.6; down 860 140; up 860 140; wait 0.6");
		assertEquals(480, entity("MenuObjects", 0).getY(), 0);
		// The tiles are away: the touch reaches the key under them, in the first theme.
		assertEquals(Arrays.asList("sfx/white00.ogg"), play("down 45 430; up 45 430"));
	}

	@Test
	public void exitPanelNoHidesAndYesFinishes() throws Exception {
		launch();
		// Two seconds after back, the exit panel has slid in: menu board at 92, game board at 232.
		play("back; wait 2");
		assertEquals(92, this.<Entity>field("menuBoardSprite").getY(), 0.5);
		assertEquals(232, this.<Entity>field("gameboard").getY(), 0.5);
		// (572, 202) is the tap that hides both panels again without finishing the activity.
		play("down 572 202; up 572 202; wait 1");
		assertEquals(-200, this.<Entity>field("menuBoardSprite").getY(), 0);
		assertEquals(480, this.<Entity>field("gameboard").getY(), 0);
		assertFalse(mActivity.isFinishing());
		// (320, 202) is the tap that finishes the activity.
		play("back; wait 2; down 320 202; up 320 202");
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void backAgainHidesThePromoBoardFromWhereItStands() throws Exception {
		launch();
		// A second back one second in, then one 16 ms tick.
		play("back; wait 1; back; wait 0.016");
		// The board is still near 232, within 30, so it slides back from where it stands rather
		// than jumping.
		assertEquals(232, this.<Entity>field("gameboard").getY(), 30);
		play("wait 1");
		assertEquals(480, this.<Entity>field("gameboard").getY(), 0);
		assertEquals(-200, this.<Entity>field("menuBoardSprite").getY(), 0);
	}

	@Test
	public void promoTilesOpenTheirStorePages() throws Exception {
		launch();
		// Each promo tap must start one ACTION_VIEW intent with its store URI.
		play("back; wait 2; down 270 352; up 270 352");
		final Intent gameOne = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, gameOne.getAction());
		assertEquals("market://details?id=com.example.gameone", gameOne.getDataString());
		play("down 600 352; up 600 352");
		assertEquals("market://details?id=com.example.gametwo", shadowOf(mActivity).getNextStartedActivity().getDataString());
		// Robolectric pops started intents in order, so null here proves exactly two were started.
		assertNull(shadowOf(mActivity).getNextStartedActivity());
	}

	@Test
	public void bannerIsLoadedOverTheTopOfTheGame() throws Exception {
		launch();
		final AdView adView = Start.find(mActivity.getWindow().getDecorView(), AdView.class);
		final RelativeLayout layout = (RelativeLayout) adView.getParent();
		// The surface is child 0 and the banner child 1, so the banner draws above the game.
		assertTrue(layout.getChildAt(0) instanceof RenderSurfaceView);
		assertEquals(adView, layout.getChildAt(1));
		assertEquals(0, adView.getTop());
		final float density = mActivity.getResources().getDisplayMetrics().density;
		// 468 x 60 dp converted to pixels at the device density, rounded as AdView.onMeasure does.
		assertEquals(Math.round(468 * density), adView.getMeasuredWidth());
		assertEquals(Math.round(60 * density), adView.getMeasuredHeight());
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) adView.getBackground()).getColor());
		// The first "Ads" log line proves loadAd ran with this unit id and size.
		assertEquals("loadAd ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX 468x60", ShadowLog.getLogsForTag("Ads").get(0).msg);
	}

	@Test
	public void pauseStopsUpdatesAndResumeGoesOnWithoutLoading() throws Exception {
		launch();
		play("down 860 140; up 860 140");
		// Pausing right after the switch tap, before any tick, so the tile has not moved yet.
		mController.pause();
		// While paused a full second passes with no tick, so the tile stays at 480.
		play("wait 1");
		assertEquals(480, entity("MenuObjects", 0).getY(), 0);
		mController.resume();
		play("wait 1");
		// After resume the tile completes its slide to 380.
		assertEquals(380, entity("MenuObjects", 0).getY(), 0);
	}

	@Test
	public void emptySpaceTakesTheTouchAndPlaysNothing() throws Exception {
		launch();
		// (450, 30) lies on no key: the touch is taken, nothing sounds and no white overlay shows.
		assertEquals(Arrays.asList(), play("down 450 30; move 460 40; up 460 40"));
		for(int i = 0; i < 10; i++) {
			assertFalse(entity("White2Objects", i).isVisible());
		}
	}
}
