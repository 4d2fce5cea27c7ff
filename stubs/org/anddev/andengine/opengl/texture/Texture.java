// Stand-in for the 2D game engine's texture atlas. Nothing is drawn: it holds no pixels.
package org.anddev.andengine.opengl.texture;

public class Texture {

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
