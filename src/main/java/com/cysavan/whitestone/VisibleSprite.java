/*
 * A libGDX Sprite with a drawn flag that both draw overloads check, so callers can hide a sprite
 * without removing it; ButtonSprite's hit test also ignores hidden sprites.
 */
package com.cysavan.whitestone;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class VisibleSprite extends Sprite {


	public boolean drawn = true;
	 
	public VisibleSprite(TextureRegion region) {
		super(region);
	}
	 
	public void setDrawn(boolean status) { drawn = status; }
	public boolean isDrawn() { return drawn; }

	public void draw(SpriteBatch spriteBatch) {
	  if(drawn) super.draw(spriteBatch); 
	}
	
	public void draw(SpriteBatch spriteBatch, float alphaModulation) {
		if(drawn) super.draw(spriteBatch, alphaModulation);
	}

}
