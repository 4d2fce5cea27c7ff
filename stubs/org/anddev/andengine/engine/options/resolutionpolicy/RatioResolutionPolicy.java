// Stand-in for the 2D game engine's resolution policy. Nothing is drawn: the surface fills its
// parent and touches are scaled to the camera, so the ratio is not applied.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
