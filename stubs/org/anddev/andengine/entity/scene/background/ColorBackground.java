// Stand-in for the 2D game engine's colour background. Nothing is drawn, so the colour is not kept.
package org.anddev.andengine.entity.scene.background;

public class ColorBackground {

	/**
	 * The colour is ignored here; the engine's background keeps and draws it.
	 */
	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
	}
}
