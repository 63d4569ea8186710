/*
 * Animates two centred sprites, scaled 3x from texture regions 6 and 5, at (52, 342). While the
 * sun is enabled, it spins them in opposite directions and swings two scale values between 0.3 and
 * 0.9. init must run after the texture list is filled and before update or draw touch the sprites.
 */
package com.cysavan.whitestone;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class SunController {
	
	private WallpaperState wallState;
	private Random random;
	private int direction;
	private float wobble;
	private long lastChangeTime;	
	private int randomStep;
	
	public VisibleSprite sunSprite, sunRingSprite;
	static float sunScale = 0.5f;
	static float baseOffset = 0.0f;
	float sunAngle, ringAngle;
	public int spriteX, spriteY;
	
	public SunController() {
		wallState = new WallpaperState();
		random = new Random();
		direction = 1;
		wobble = 1.0f;
		lastChangeTime = System.currentTimeMillis();
		randomStep = 2;
		sunAngle = 0f;
		ringAngle = 90f;
	}
	
	/**
	 * Moves the size by direction × delta × randomStep × 0.05 and reverses at the 0.3 and 0.9
	 * clamps; randomStep is redrawn from 0–9 every 5 s, and 0 pauses the swing. Step 2 at 0.016 s
	 * adds 0.0016.
	 */
	private float nextWobble(float currentSunSize, float delta) {
		if (System.currentTimeMillis() - lastChangeTime >= 5000) {
			lastChangeTime = System.currentTimeMillis();
			randomStep = random.nextInt(10);
		}
       
		float newSize = currentSunSize + direction*delta*randomStep*0.05f;
        if (newSize > 0.9f) {
        	direction = -1;
        	newSize = 0.9f;
        }
        if (newSize < 0.3) {
        	direction = 1;
        	newSize = 0.3f; 
        }   
		return newSize;
	}
	
	private VisibleSprite createSprite (TextureRegion texture, int x, int y, float scale) {
		VisibleSprite sprite = new VisibleSprite(texture);
		sprite.setPosition(x, y);
		sprite.setSize(sprite.getWidth()*scale, sprite.getHeight()*scale);
		return sprite;
	}
	
	public void init () {
		wallState = WallpaperState.getInstance();
		spriteX = 52;
		spriteY = 342;
		sunSprite = createSprite(LiveWallpaper.textures.get(6), spriteX, spriteY, 3.0f);
		// Centring the origin makes setRotation spin the sprite in place.
		sunSprite.setOrigin(sunSprite.getWidth()*0.5f, sunSprite.getHeight()*0.5f);
		sunRingSprite = createSprite(LiveWallpaper.textures.get(5), spriteX, spriteY, 3.0f);
		sunRingSprite.setOrigin(sunRingSprite.getWidth()*0.5f, sunRingSprite.getHeight()*0.5f);
	}
	
	public void update(float delta) {
		//Update only when enabled 
		if (Settings.sunEnabled) {
			sunScale = nextWobble(sunScale, delta);
			wobble = nextWobble(wobble, delta);
			// The sun turns +7 degrees per second and the ring -1, so they turn against each
			// other.
			sunAngle += delta*7;
			ringAngle -= delta*1;
			sunSprite.setRotation(sunAngle);
			sunRingSprite.setRotation(ringAngle);
		}
	}
	
	public void resize() {
	}
	
	public void draw(SpriteBatch batch) {
		sunSprite.draw(batch, 0.5f);
		sunRingSprite.draw(batch, 0.5f);
	}
	
	public void applyVisibility () {
		if (sunSprite != null)
			sunSprite.setDrawn(Settings.sunEnabled);
		if (sunRingSprite != null)
			sunRingSprite.setDrawn(Settings.sunEnabled);
	}
}
