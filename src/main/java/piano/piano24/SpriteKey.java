/*
 * An engine sprite with a public touch flag that starts false, for callers to set and read.
 */
package piano.piano24;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SpriteKey extends Sprite {

	public boolean isTouched = false;

	/**
	 * Passes the position and texture region unchanged to Sprite.
	 */
	public SpriteKey(final float pX, final float pY,
			final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
}
