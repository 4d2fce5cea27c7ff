// Stand-in for the 2D game engine's options: what the game activity applies to its window.
package org.anddev.andengine.engine.options;

import android.content.pm.ActivityInfo;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {

	public enum ScreenOrientation {
		LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		private final int mActivityInfoOrientation;

		private ScreenOrientation(final int pActivityInfoOrientation) {
			this.mActivityInfoOrientation = pActivityInfoOrientation;
		}

		public int getActivityInfoOrientation() {
			return this.mActivityInfoOrientation;
		}
	}

	private final boolean mFullscreen;
	private final ScreenOrientation mScreenOrientation;
	private final Camera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();
	private boolean mNeedsSound;
	private boolean mNeedsMusic;
	private WakeLockOptions mWakeLockOptions;

	/**
	 * The resolution policy argument is dropped in this stub, whereas AndEngine's EngineOptions
	 * keeps it and uses it to size the render surface.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mFullscreen = pFullscreen;
		this.mScreenOrientation = pScreenOrientation;
		this.mCamera = pCamera;
	}

	public boolean isFullscreen() {
		return this.mFullscreen;
	}

	public ScreenOrientation getScreenOrientation() {
		return this.mScreenOrientation;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public TouchOptions getTouchOptions() {
		return this.mTouchOptions;
	}

	public boolean needsSound() {
		return this.mNeedsSound;
	}

	public EngineOptions setNeedsSound(final boolean pNeedsSound) {
		this.mNeedsSound = pNeedsSound;
		return this;
	}

	public boolean needsMusic() {
		return this.mNeedsMusic;
	}

	public EngineOptions setNeedsMusic(final boolean pNeedsMusic) {
		this.mNeedsMusic = pNeedsMusic;
		return this;
	}

	public WakeLockOptions getWakeLockOptions() {
		return this.mWakeLockOptions;
	}

	public void setWakeLockOptions(final WakeLockOptions pWakeLockOptions) {
		this.mWakeLockOptions = pWakeLockOptions;
	}
}
