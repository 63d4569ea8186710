/*
 * Lazily created scene that owns the sky, ground, title, sun, dust and lens flare. init builds
 * them from LiveWallpaper.textures. update advances the dust, sun and flare each frame. draw
 * renders three batches, with the sky shifted by half the horizontal offset for parallax. show and
 * hide re-lay out the scene after settings change.
 */
package com.cysavan.whitestone;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class WallpaperScene {
	
	private static WallpaperScene instance = null;

	public WallpaperScene() { super(); }

    /**
     * The first call creates the instance; Settings and the renderer then share that one scene.
     */
    public static WallpaperScene getInstance() {
        if (instance == null) {
        	instance = new WallpaperScene();
        }
        return instance;
     }
    
	// holds current state of touch input
	private WallpaperState touchInput = new WallpaperState();
    private ButtonController spriteHolder = new ButtonController();
	
    public DustField dust = new DustField();
    public LensFlare lensFlare = new LensFlare();
    
    public VisibleSprite ground;
    public VisibleSprite sky; 
    public SunController sun = new SunController();    
    public VisibleSprite title;
    
	public float fadeSpeed = 0.1f;
    private float friction = 0.99f;
    private int initialState = 1;
    private int lastState = -1;
    
	private void scaleSprite(VisibleSprite sprite, float factor) {
		sprite.setSize(sprite.getWidth()*factor, sprite.getHeight()*factor);
	}
	
	public void update(float delta) {
		
		dust.update();        
        sun.update(delta);
        
        // The flare starts at the sun's centre shifted by half the scroll, matching the sky's
        // parallax. It aims at a fixed point, (144, 400) on a 480x800 screen.
        lensFlare.update(
        		sun.spriteX+sun.sunSprite.getWidth()*0.5f+touchInput.scrollOffset*0.5f,
        		sun.spriteY+sun.sunSprite.getHeight()*0.5f,
        		LiveWallpaper.screenWidth*0.3f,
        		LiveWallpaper.screenHeight*0.5f
        		);
        
        
        if(Settings.appVersion == 114) {
        	title.setDrawn(false);
        }

	}
	
	public void draw(SpriteBatch spriteBatch, float x, float y) {

		// -- draw sky layer --
		spriteBatch.begin();
		
		// Sky and sun move at half the ground's horizontal offset: x=-200 shifts them by -100 and
		// the ground by -200.
		Gdx.gl10.glTranslatef(x*0.5f, y, 0);
		// With blending off, the sky is drawn fully opaque as the backdrop.
		spriteBatch.disableBlending();
		sky.draw(spriteBatch);
		spriteBatch.enableBlending();
		// The sun is drawn additively and normal blending comes back before the batch ends.
		spriteBatch.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		sun.draw(spriteBatch);
		spriteBatch.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		

		spriteBatch.end();
		
		spriteBatch.begin();
		
		Gdx.gl10.glTranslatef(x, y, 0);
		// -- draw ground --
		ground.draw(spriteBatch);
		
		// -- draw dust --
		dust.draw(spriteBatch);
		spriteBatch.end();
		
			
		// This batch has no translate call; it draws the flare halos and the title.
		spriteBatch.begin();
		lensFlare.draw(spriteBatch, x, y);		
		title.draw(spriteBatch);
		spriteBatch.end();
	}
	
	/**
	 * Textures must be loaded first, and sun, dust and flare init must run before update.
	 */
	public void init() {
		
		// initialize the touch hold lightweight structure
		touchInput = WallpaperState.getInstance();
		spriteHolder = ButtonController.getInstance();
		
        sky = new VisibleSprite(LiveWallpaper.textures.get(4));
        sky.setPosition(0, 288);
        // Scales the sprite to four times its region size, placed at y=288.
        scaleSprite(sky, 4);
        
        ground = new VisibleSprite(LiveWallpaper.textures.get(2));
        // Stretched to 1024 wide so the ground covers the scrolled range.
        ground.setSize(1024, ground.getHeight());

        sun.init();
        dust.init();   
        lensFlare.init();
        
        title = new VisibleSprite(LiveWallpaper.textures.get(1));
        title.setPosition(5, 644);
    
	}
	
	/**
	 * Needs spriteHolder.button to exist; the title sits 30 pixels below the button.
	 */
	public void show() {

		sun.applyVisibility();
		dust.reset();  
		title.setPosition(spriteHolder.button.getX(), spriteHolder.button.getY() - 30);
    }
	
	public void hide() {
		
		sun.resize();
		title.setPosition(spriteHolder.button.getX(), spriteHolder.button.getY() - 30);

	}
	
}
