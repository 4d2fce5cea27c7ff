// Stand-in for the 2D game engine's texture manager: it keeps the textures loaded.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {

	private final ArrayList<Texture> mTexturesLoaded = new ArrayList<Texture>();

	/**
	 * Adds duplicates; the engine's manager skips a texture it already manages.
	 */
	public void loadTexture(final Texture pTexture) {
		this.mTexturesLoaded.add(pTexture);
	}
}
