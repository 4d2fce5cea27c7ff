// Stand-in for the 2D game engine's touch controller: turns a MotionEvent into the engine's
// touch events.
package org.anddev.andengine.input.touch.controller;

import android.view.MotionEvent;

import org.anddev.andengine.engine.Engine;

public interface ITouchController {

	public void onHandleMotionEvent(final MotionEvent pMotionEvent, final Engine pEngine);
}
