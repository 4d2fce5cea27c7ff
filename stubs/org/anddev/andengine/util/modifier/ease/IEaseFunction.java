// Stand-in for the 2D game engine's ease function: maps the elapsed part of a move (0 to 1) to
// the part of the way covered.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {

	public float getPercentage(final float pPercentageDone);
}
