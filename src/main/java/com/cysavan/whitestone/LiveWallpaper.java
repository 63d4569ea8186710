/*
 * Android live-wallpaper service that starts the libGDX application through WallpaperListener. Its
 * static screenWidth, screenHeight and textures are read directly by DustField, LensFlare and
 * WallpaperScene. The texture regions must be in place before those classes run init.
 */
package com.cysavan.whitestone;

import android.content.Intent;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class LiveWallpaper extends AndroidLiveWallpaperService {

	
	/**
	 * These defaults of 480x800 are what the particle spawns and flare targets use for the screen
	 * size.
	 */
	public static int screenWidth 	= 480;
	public static int screenHeight 	= 800;
	
	SpriteBatch batch;
	OrthographicCamera camera;
	Texture background;
	
	final String lookupKey = "wstone";
    
    public WallpaperAssets assets = WallpaperAssets.getInstance();
    public RegionAtlas regionAtlas = new RegionAtlas();
    /**
     * Other classes read regions from this list by index (1, 2, 4, 7, 8 and 9), so it must be
     * populated before their init.
     */
    static Array<TextureRegion> textures = new Array<TextureRegion>();
    
    WallpaperState touchInput = new WallpaperState();
    
    public void openSettings(Class intentClass) {
        Intent intent = new Intent(getBaseContext(), Settings.class);
        // A service has no activity task, so Android requires FLAG_ACTIVITY_NEW_TASK to start an
        // activity from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);      
    }
	          
    public void onCreateApplication () {
		super.onCreateApplication();
		
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // Turning off GL20 keeps the GL10 context, which WallpaperScene relies on for
        // Gdx.gl10.glTranslatef.
        cfg.useGL20=false;
        cfg.useAccelerometer=false;
        cfg.useCompass=false;
        // Without this flag the live wallpaper receives no touch input.
        cfg.getTouchEventsForLiveWallpaper = true;
        initialize(new WallpaperListener(this), cfg);
        
	}
	
	   	      

}
