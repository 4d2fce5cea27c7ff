// Stand-in for the 2D game engine's HUD: a scene without layers that the engine touches first.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {

	public HUD() {
		super(0);
	}
}
