// Stand-in for the 2D game engine's wake lock options: SCREEN_ON keeps the screen on.
package org.anddev.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
