// Stand-in for the 2D game engine's entity: position, size, scale, visibility, alpha, children
// and move modifiers. A child stands relative to its parent. Nothing is drawn.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.MoveModifier;

public class Entity {

	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<MoveModifier> mEntityModifiers = new ArrayList<MoveModifier>();
	private Entity mParent;
	private float mX;
	private float mY;
	private final float mWidth;
	private final float mHeight;
	private float mScale = 1;
	private float mAlpha = 1;
	private boolean mVisible = true;

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public Entity getFirstChild() {
		return this.mChildren.get(0);
	}

	public Entity getLastChild() {
		return this.mChildren.get(this.mChildren.size() - 1);
	}

	public void registerEntityModifier(final MoveModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		this.mEntityModifiers.clear();
	}

	public void onUpdate(final float pSecondsElapsed) {
		for(int i = 0; i < this.mEntityModifiers.size();) {
			if(this.mEntityModifiers.get(i).onUpdate(pSecondsElapsed, this)) {
				this.mEntityModifiers.remove(i);
			} else {
				i++;
			}
		}
		for(int i = 0; i < this.mChildren.size(); i++) {
			this.mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}

	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] < this.mWidth && local[1] >= 0 && local[1] < this.mHeight;
	}

	/**
	 * Only subtracts each ancestor's position, so setScale never changes hit tests here;
	 * AndEngine's conversion applies the entity's full transformation, scale and rotation
	 * included.
	 */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] local = (this.mParent == null) ? new float[] { pX, pY } : this.mParent.convertSceneToLocalCoordinates(pX, pY);
		local[0] -= this.mX;
		local[1] -= this.mY;
		return local;
	}
}
