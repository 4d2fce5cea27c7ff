// Stand-in for the 2D game engine's update handler: called on every engine tick.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {

	public void onUpdate(final float pSecondsElapsed);
}
