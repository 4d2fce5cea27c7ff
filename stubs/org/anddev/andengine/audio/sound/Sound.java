// Stand-in for the 2D game engine's sound: plays through the pool and logs the asset it plays.
package org.anddev.andengine.audio.sound;

import org.anddev.andengine.util.Debug;

public class Sound {

	private final SoundManager mSoundManager;
	private final int mSoundID;
	private final String mAssetPath;

	Sound(final SoundManager pSoundManager, final int pSoundID, final String pAssetPath) {
		this.mSoundManager = pSoundManager;
		this.mSoundID = pSoundID;
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		this.mSoundManager.getSoundPool().play(this.mSoundID, 1, 1, 1, 0, 1);
		// This log line exists only in the stub, and Start.played() reads it.
		Debug.d("play " + this.mAssetPath);
	}
}
