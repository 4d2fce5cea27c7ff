// Stand-in for the 2D game engine's rectangle: an entity of the given size, not drawn.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.Entity;

public class Rectangle extends Entity {

	/**
	 * Only sized here; the engine's rectangle is also drawn.
	 */
	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
