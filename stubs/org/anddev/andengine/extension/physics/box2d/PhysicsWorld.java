// Stand-in for the 2D game engine's Box2D physics world: an update handler that holds its
// gravity. It simulates nothing: the game makes no bodies.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {

	private final Vector2 mGravity;

	/**
	 * pAllowSleep is ignored here; the engine's world hands it to Box2D.
	 */
	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		this.mGravity = pGravity;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}
}
