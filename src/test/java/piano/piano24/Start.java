/*
 * Launches the app's launcher activity under Robolectric and, in start(), performs the steps given
 * in the steps system property, printing after each one the samples played, any activities started
 * and whether the activity is finishing. PianoTest reuses launch, perform, played and find. Sounds
 * are read from the Debug.TAG log, and the static sSamplesReported mark is the index up to which
 * that log has already been reported; launch() and played() both move it.
 */
package piano.piano24;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.util.Debug;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the manifest's launcher activity in its host, Robolectric, and performs the
 * steps given in -Dsteps, for example
 * mvn -q test -Dtest=Start -Dsteps="down 100 300; up 100 300; back; wait 2"
 * Surefire's default includes leave this class out of mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/**
	 * Must equal the game's camera size, which PianoTest asserts as 900 by 480, or touches land on
	 * the wrong keys.
	 */
	private static final float CAMERA_WIDTH = 900;
	private static final float CAMERA_HEIGHT = 480;

	/**
	 * Index into the Debug.TAG log list; entries before it have already been returned by played().
	 */
	private static int sSamplesReported;

	@Test
	public void start() throws Exception {
		final Activity activity = launch().get();
		System.out.println("game loaded: " + activity.getClass().getName());
		// With no property the split yields one empty step, which the blank check skips.
		for(final String step : System.getProperty("steps", "").split(";")) {
			if(!step.isBlank()) {
				perform(activity, step);
				System.out.println("> " + step.trim());
				for(final String sample : played()) {
					System.out.println("  played " + sample);
				}
				Intent started;
				// Drains every activity started by this step, not just the first.
				while((started = shadowOf(activity).getNextStartedActivity()) != null) {
					System.out.println("  started " + started.getAction() + " " + started.getData());
				}
				System.out.println("  finishing: " + activity.isFinishing());
			}
		}
	}

	/** Finds the launcher activity through the package manager and brings it to resumed and visible. */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		final Context context = RuntimeEnvironment.getApplication();
		final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		// Takes the first match; an app with no launcher activity throws IndexOutOfBoundsException
		// here.
		final ActivityInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo;
		intent.setClassName(launcher.packageName, launcher.name);
		// Set before setup(), so anything played during the launch itself is part of the first
		// played() result.
		sSamplesReported = ShadowLog.getLogsForTag(Debug.TAG).size();
		// setup() takes the activity through create, start, post-create, resume and visible.
		return Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), intent).setup();
	}

	/** Performs one step: down, move or up X Y at game coordinates, back, or wait S seconds. */
	static void perform(final Activity pActivity, final String pStep) {
		// down, move and up need two numbers after the word; a missing one throws
		// ArrayIndexOutOfBoundsException and a bad one NumberFormatException.
		final String[] words = pStep.trim().split("\\s+");
		switch(words[0]) {
			case "down":
				touch(pActivity, MotionEvent.ACTION_DOWN, words);
				break;
			case "move":
				touch(pActivity, MotionEvent.ACTION_MOVE, words);
				break;
			case "up":
				touch(pActivity, MotionEvent.ACTION_UP, words);
				break;
			case "back":
				// Back is sent as a down and up pair, as a real key press arrives.
				pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				break;
			case "wait":
				// "wait 0.6" becomes 600 ms; idleFor advances the looper clock and runs each task
				// that falls due, so the engine's 16 ms tick runs about 37 times.
				shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Math.round(Double.parseDouble(words[1]) * 1000)));
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + pStep);
		}
		// Runs whatever the step posted for now without advancing time.
		shadowOf(getMainLooper()).idle();
	}

	/** The samples played since the last call or the launch, as asset paths. */
	static List<String> played() {
		final List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Debug.TAG);
		final List<String> samples = new ArrayList<String>();
		// Only entries past the mark count, and only "play " lines; the prefix is cut to leave the
		// asset path.
		for(final ShadowLog.LogItem log : logs.subList(sSamplesReported, logs.size())) {
			if(log.msg.startsWith("play ")) {
				samples.add(log.msg.substring("play ".length()));
			}
		}
		sSamplesReported = logs.size();
		return samples;
	}

	/** Turns a point at game coordinates into the window's pixels over the game surface. */
	static float[] toWindow(final Activity pActivity, final float pX, final float pY) {
		final View surface = find(pActivity.getWindow().getDecorView(), RenderSurfaceView.class);
		final int[] location = new int[2];
		surface.getLocationInWindow(location);
		// Scales game coordinates to the surface's size and adds its position in the window; on a
		// 1800 x 960 surface at (0, 0), game (450, 240) becomes (900, 480).
		return new float[] { location[0] + pX * surface.getWidth() / CAMERA_WIDTH, location[1] + pY * surface.getHeight() / CAMERA_HEIGHT };
	}

	/**
	 * Depth-first, parent before children, returning the first view of the type or null when there
	 * is none.
	 */
	static <T extends View> T find(final View pView, final Class<T> pType) {
		if(pType.isInstance(pView)) {
			return pType.cast(pView);
		}
		if(pView instanceof ViewGroup) {
			for(int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				final T found = find(((ViewGroup) pView).getChildAt(i), pType);
				if(found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void touch(final Activity pActivity, final int pAction, final String[] pWords) {
		final float[] point = toWindow(pActivity, Float.parseFloat(pWords[1]), Float.parseFloat(pWords[2]));
		final long now = SystemClock.uptimeMillis();
		// A single-pointer event whose down time and event time are both now, in window pixels
		// because it goes to the activity.
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, point[0], point[1], 0);
		pActivity.dispatchTouchEvent(event);
		// Returned to the pool after dispatch; the event is not used again.
		event.recycle();
	}
}
