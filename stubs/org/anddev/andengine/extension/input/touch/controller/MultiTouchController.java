// Stand-in for the 2D game engine's multi-touch controller: every pointer's down, move and up.
package org.anddev.andengine.extension.input.touch.controller;

import android.os.Build;
import android.view.MotionEvent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.controller.ITouchController;

/**
 * Unlike the engine's controller, which tags each touch event with its pointer ID, this stub
 * passes only an action and a point, so fingers can't be told apart.
 */
public class MultiTouchController implements ITouchController {

	/** Throws where the platform has no multi-touch pointer API. */
	public MultiTouchController() throws MultiTouchException {
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			throw new MultiTouchException();
		}
	}

	@Override
	public void onHandleMotionEvent(final MotionEvent pMotionEvent, final Engine pEngine) {
		final int index = pMotionEvent.getActionIndex();
		switch(pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				pEngine.onTouchEvent(MotionEvent.ACTION_DOWN, pMotionEvent.getX(index), pMotionEvent.getY(index));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				pEngine.onTouchEvent(MotionEvent.ACTION_UP, pMotionEvent.getX(index), pMotionEvent.getY(index));
				break;
			case MotionEvent.ACTION_MOVE:
				for(int i = 0; i < pMotionEvent.getPointerCount(); i++) {
					pEngine.onTouchEvent(MotionEvent.ACTION_MOVE, pMotionEvent.getX(i), pMotionEvent.getY(i));
				}
				break;
		}
	}
}
