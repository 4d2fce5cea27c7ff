// Stand-in for the 2D game engine's sound manager: it owns the SoundPool and releases it
// when the game activity is destroyed.
package org.anddev.andengine.audio.sound;

import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {

	private static final int MAX_SIMULTANEOUS_STREAMS = 5;

	private final SoundPool mSoundPool = new SoundPool(MAX_SIMULTANEOUS_STREAMS, AudioManager.STREAM_MUSIC, 0);

	public SoundPool getSoundPool() {
		return this.mSoundPool;
	}

	public void releaseAll() {
		this.mSoundPool.release();
	}
}
