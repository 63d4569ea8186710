/*
 * Places four tinted halo sprites along the line from the sun's centre toward a target point, at
 * distances of 200, 300, 360 and 420 pixels. The halos are shown only while both the lens-flare
 * and sun settings are on and the scroll offset is above -350. draw adds them with additive
 * blending and then restores normal alpha blending for whatever is drawn next.
 */
package com.cysavan.whitestone;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class LensFlare {

	private VisibleSprite  haloGreen, haloRed, haloBlue, haloSmall;
	
	/**
	 * Placeholder; init replaces it with the shared singleton whose scrollOffset controls
	 * visibility.
	 */
	private WallpaperState touchInput 	= new WallpaperState();
	
	/**
	 * Multiplies the current size, so repeated calls compound.
	 */
	private void scaleSprite(VisibleSprite sprite, float factor) {
		sprite.setSize(sprite.getWidth()*factor, sprite.getHeight()*factor);
	}
	
	private void setFlaresVisible(boolean status) {
		haloGreen.setDrawn(status);
		haloRed.setDrawn(status);
		haloBlue.setDrawn(status);
		haloSmall.setDrawn(status);
	}
	
	public void init() {	
		// initialize the touch hold lightweight structure
		touchInput 		= WallpaperState.getInstance();
		
		haloGreen = new VisibleSprite(LiveWallpaper.textures.get(9));
		haloGreen.setColor(0, 0.5f, 0, 1);
		
		haloRed = new VisibleSprite(LiveWallpaper.textures.get(8));
		haloRed.setColor(0.5f, 0, 0, 1);
		
		haloBlue = new VisibleSprite(LiveWallpaper.textures.get(8));
		haloBlue.setColor(0, 0, 1, 1);
		scaleSprite(haloBlue, 0.5f);
		
		haloSmall = new VisibleSprite(LiveWallpaper.textures.get(8));
		scaleSprite(haloSmall, 2f);

		
		
		// A scratch vector that every computePosition call overwrites; it must exist before update
		// runs.
		center = new Vector2();
		
	}
	public Vector2 center;
	public void update(float cx, float cy, float vx, float vy) {
		
		if (Settings.lenseFlareEnabled && Settings.sunEnabled) {
			computePosition(cx, cy, vx, vy, 200, center);
			// Subtracts half the size so the halo is centred on the computed point, not anchored
			// at its corner.
			haloGreen.setPosition(center.x-haloGreen.getWidth()*0.5f, center.y-haloGreen.getHeight()*0.5f);
			
			computePosition(cx, cy, vx, vy, 300, center);
			haloRed.setPosition(center.x-haloRed.getWidth()*0.5f, center.y-haloRed.getHeight()*0.5f);	
			
			computePosition(cx, cy, vx, vy, 360, center);
			haloBlue.setPosition(center.x-haloBlue.getWidth()*0.5f, center.y-haloBlue.getHeight()*0.5f);	

			computePosition(cx, cy, vx, vy, 420, center);
			haloSmall.setPosition(center.x-haloSmall.getWidth()*0.5f, center.y-haloSmall.getHeight()*0.5f);	
		}
				
		//set the flares visibility
		if (touchInput.scrollOffset > -350 && Settings.lenseFlareEnabled && Settings.sunEnabled) setFlaresVisible(true);
		else setFlaresVisible(false);
	}
	
	// point at distance d from (x0, y0) towards (x1, y1)
	public void computePosition(float x0, float y0, float x1, float y1, int d, Vector2 v) {
		float dx = x1-x0;
		float dy = y1-y0;
		float l = (float)Math.sqrt(dx*dx+dy*dy);
		v.x = (x0+(dx*d)/l);
		v.y = (y0+(dy*d)/l);
	}
	
	public void draw(SpriteBatch spriteBatch, float x, float y) {
		
		// GL_ONE as the destination factor adds the halo colours onto the scene, which brightens
		// it.
		spriteBatch.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		haloGreen.draw(spriteBatch, 0.6f);
		haloRed.draw(spriteBatch, 0.5f);
		haloBlue.draw(spriteBatch, 0.5f);
		haloSmall.draw(spriteBatch, 0.25f);
		
		
		// Restores the standard alpha blend that the later title and ground draws expect.
		spriteBatch.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
}
