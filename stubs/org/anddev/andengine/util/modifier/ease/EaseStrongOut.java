// Stand-in for the 2D game engine's strong ease-out: fast at first, slowing strongly to the end.
package org.anddev.andengine.util.modifier.ease;

public class EaseStrongOut implements IEaseFunction {

	private static final EaseStrongOut INSTANCE = new EaseStrongOut();

	public static EaseStrongOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pPercentageDone) {
		final float remaining = 1 - pPercentageDone;
		return 1 - remaining * remaining * remaining * remaining * remaining;
	}
}
