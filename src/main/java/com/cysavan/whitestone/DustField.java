/*
 * Animates 60 dust motes that rise or fall, drift sideways on a sine or cosine wave and pulse
 * their alpha. init must run after LiveWallpaper.textures is filled and the screen size is set.
 * Each update moves, wraps and fades every particle and then syncs its sprite.
 * Settings.dustEnabled, dustSpeed and dustSize are read live on each frame or reset, so changes
 * apply without a rebuild.
 */
package com.cysavan.whitestone;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

public class DustField {
	
	private TextureRegion dustTexture;
	/**
	 * Placeholder only; init swaps in the shared singleton, whose scrollOffset decides where
	 * wrapped particles reappear.
	 */
	private WallpaperState touchInput 	= new WallpaperState();
	private Random random 				= new Random();
	/**
	 * Static, so every DustField instance works on the same 60 particles.
	 */
	public static DustParticle[] particles = new DustParticle[60];

	
	private float randomRange(float min, float max) {
		// Uniform in [min, max): randomRange(0.025, 0.1) never reaches 0.1.
		return min + (max - min) * random.nextFloat();
	}
	
	/**
	 * Alpha changes by the frame time, so one full fade takes about one second. Once alpha passes
	 * 1 or 0 it is clamped and the direction flips: at 0.98 with a 0.05 s frame it reaches 1.03,
	 * is clamped to 1.0 and starts fading out.
	 */
	private void updateFade(DustParticle particle){
			
		if(particle.fadingIn) {
			particle.alpha += Gdx.graphics.getDeltaTime();
		}
		
		if(!particle.fadingIn) {
			particle.alpha -= Gdx.graphics.getDeltaTime();
		}
		
		if(particle.alpha > 1.0f) { particle.fadingIn = false; particle.alpha = 1.0f; }
		if(particle.alpha < 0.0f) { particle.fadingIn = true; particle.alpha = 0.0f; }
	}
		
	/**
	 * Respawns a particle just off the opposite edge at a random x inside the visible scrolled
	 * window. With scrollOffset -200 and a 480-wide screen, x falls in [200, 680).
	 */
	private void wrapParticle(DustParticle particle, float width, float height) {
		
		float scrollOffset = touchInput.scrollOffset;
		
		// wrap particle to the bottom
		if (particle.direction == 0) {
			// Direction 0 rises because moveParticle adds to y, so it wraps once past the top
			// edge.
			if (particle.y > LiveWallpaper.screenHeight) {
				particle.x = randomRange(-scrollOffset, -scrollOffset+LiveWallpaper.screenWidth);
				
				particle.y = -10;	
				particle.alpha = random.nextFloat();
			}
		}
		
		// wrap particle to the top
		if (particle.direction == 1) {
			if (particle.y < -10) {
				particle.x = randomRange(-scrollOffset, -scrollOffset+LiveWallpaper.screenWidth);
				particle.y = 10+LiveWallpaper.screenHeight;
				particle.alpha = random.nextFloat();
			}
		}
	}
	
	/**
	 * Vertical speed is speed + dustSpeed pixels per second, so speed 0.1 with dustSpeed 20 gives
	 * 20.1 px/s. The wave phase advances at 1% of that rate. The sideways step is the sine or
	 * cosine times the amplitude and a quarter of that rate.
	 */
	private void moveParticle(DustParticle particle) {	
		
		// move particle from bottom to top
		if (particle.direction == 0) particle.y += (Gdx.graphics.getDeltaTime()*(particle.speed+Settings.dustSpeed));
		// move particle from top to bottom
		if (particle.direction == 1) particle.y -= (Gdx.graphics.getDeltaTime()*(particle.speed+Settings.dustSpeed));
		
		// add slight flutter to particle	
		particle.phase += (Gdx.graphics.getDeltaTime()*(particle.speed+Settings.dustSpeed)*0.01);
		if (particle.waveAxis == 0) particle.x += Math.sin(particle.phase)*particle.amplitude*Gdx.graphics.getDeltaTime()*(particle.speed+Settings.dustSpeed)*0.25;
		if (particle.waveAxis == 1) particle.x += Math.cos(particle.phase)*particle.amplitude*Gdx.graphics.getDeltaTime()*(particle.speed+Settings.dustSpeed)*0.25;
		

	}
	
	/**
	 * Builds every particle from scratch at a random spot on screen; reset later rescatters them
	 * without new objects.
	 */
	public void init() {
        touchInput 		= WallpaperState.getInstance();
        dustTexture = LiveWallpaper.textures.get(7); 

        for (int i=0; i<particles.length; i++) {
			particles[i] = new DustParticle(this);
			
			particles[i].x = random.nextInt(LiveWallpaper.screenWidth);
			particles[i].y = random.nextInt(LiveWallpaper.screenHeight);
			// Speed doubles as sprite scale, so faster motes look larger: with dustSize 2 the
			// scale lies in [0.05, 0.2).
			particles[i].speed = randomRange(0.025f,0.1f) * Settings.dustSize;
			
			particles[i].width = dustTexture.getRegionWidth()*particles[i].speed;
			
			if(random.nextInt(2)==0) particles[i].fadingIn = true;
			if(random.nextInt(2)==1) particles[i].fadingIn = false;
			particles[i].alpha = random.nextFloat();
			
			particles[i].direction = random.nextInt(2);
			
			// The amplitude lies between 0 and 9.5 in steps of 0.5.
			particles[i].amplitude = (float)(random.nextInt(20)*0.5);
			// The phase starts between 1.56 and 2.55.
			particles[i].phase = random.nextInt(100)*0.01+1.56;
			particles[i].waveAxis = random.nextInt(2);
			
			particles[i].sprite = new VisibleSprite(dustTexture);
			particles[i].sprite.setPosition(particles[i].x, particles[i].y);
			particles[i].sprite.setScale(particles[i].speed);
		}
	}
	
	// draw dust particles
	public void draw(SpriteBatch spriteBatch) {		
		// Each sprite is drawn with its own pulsing alpha; VisibleSprite also skips any sprite
		// whose drawn flag is off.
		if (Settings.dustEnabled) for (int i=0; i<particles.length; i++) particles[i].sprite.draw(spriteBatch, particles[i].alpha);		 
	}

	// apply the dust setting and scatter the particles again
	public void reset() {
		// Syncs each sprite's drawn flag with the setting, so draw stays consistent after the
		// setting is toggled.
		for (int i=0; i<particles.length; i++) particles[i].sprite.setDrawn(Settings.dustEnabled);
		
		for (int i=0; i<particles.length; i++) {
			// Rescatters into a fixed 50–750 by 100–600 box and a wider speed range than init
			// uses.
			particles[i].x 		= randomRange(50f,750f);
			particles[i].y 		= randomRange(100f,600f);
			particles[i].speed 	= randomRange(0.05f,0.15f) * Settings.dustSize;
			particles[i].sprite.setScale(particles[i].speed);
		}
	}
	
	public void update() {
		
		if (Settings.dustEnabled) {
		
			// update dust particles
			for (int i=0; i<particles.length; i++) {
				// The order matters: the move comes before the wrap so an edge crossing is caught
				// in the same frame, and the sprite position is set last.
				moveParticle(particles[i]);
				wrapParticle(particles[i], particles[i].width, particles[i].width);
				updateFade(particles[i]);
				particles[i].sprite.setPosition(particles[i].x, particles[i].y );
			}
			
		}	
		
	}
	

}
