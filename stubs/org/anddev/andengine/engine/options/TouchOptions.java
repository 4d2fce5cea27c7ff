// Stand-in for the 2D game engine's touch options. The stand-in engine has no update thread: it
// handles every touch on the main thread, so this flag is only kept.
package org.anddev.andengine.engine.options;

public class TouchOptions {

	private boolean mRunOnUpdateThread;

	public void setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		this.mRunOnUpdateThread = pRunOnUpdateThread;
	}
}
