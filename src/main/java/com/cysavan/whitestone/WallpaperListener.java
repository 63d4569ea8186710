/*
 * Drives the libGDX live wallpaper. create builds the camera, batch and background texture, cuts
 * texture regions from the atlas file, loads Settings from shared preferences, and then shows the
 * scene and lays out the button. Each render draws, updates the scene, button and scroller, opens
 * settings when flagged, resets touchAction and may sleep. Touch callbacks write unprojected
 * coordinates and swipe data into the shared WallpaperState held in wallpaper.touchInput.
 */
package com.cysavan.whitestone;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.backends.android.InputProcessorLW;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

class WallpaperListener implements ApplicationListener, AndroidWallpaperListener, InputProcessorLW {

	private WallpaperScene scene;
	private ButtonController buttons;
	public ScrollController scroller;
	final LiveWallpaper wallpaper; 
	
    WallpaperListener (LiveWallpaper lw) {
    	wallpaper = lw;
    	scene = new WallpaperScene();
    	buttons = new ButtonController();
    	scroller = new ScrollController();
    }
	
	@Override
	public void offsetChange (float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		// While previewing, the launcher's offset is ignored, so the swipes computed in touchUp
		// drive wallpaperOffset instead.
		if (!wallpaper.touchInput.previewing) {
			wallpaper.touchInput.wallpaperOffset = xOffset;
		}
	}

	@Override
	public void previewStateChange (boolean isPreview) {
		wallpaper.touchInput.previewing = isPreview;
	}

	@Override public void resume() {}
	/**
	 * Clearing the static texture list and the atlas lets a later create append fresh regions from
	 * index 0, not after stale ones cut from the disposed background.
	 */
	@Override public void dispose() {
		wallpaper.batch.dispose();
		wallpaper.background.dispose();
		LiveWallpaper.textures.clear();
		wallpaper.regionAtlas.clear();
		wallpaper.touchInput.active = false;
	}
	@Override public void pause() {}
	
	//InputProcessor
	@Override public boolean mouseMoved (int x, int y) { return false; }
	@Override public boolean scrolled (int e) { return false; }
	@Override public boolean keyDown (int keyCode) { return false; }
	@Override public boolean keyUp (int keyCode) { return false; }
	@Override public boolean keyTyped (char character) { return false; }

	
	@Override 
	public boolean touchDown (int x, int y, int pointer, int button) {
		wallpaper.touchInput.screenX = x;
		wallpaper.touchInput.screenY = y;
		// Converts screen pixels into camera coordinates, overwriting screenX and screenY.
		wallpaper.touchInput.unprojectTouch(wallpaper.camera);
		wallpaper.touchInput.touchAction = "down";
		// Keeps the raw screen x, not the unprojected one, as the swipe start for touchUp.
		wallpaper.touchInput.pressX = x;
		return false; 
	}
	@Override 
	public boolean touchUp (int x, int y, int pointer, int button) { 
		wallpaper.touchInput.screenX = x;
		wallpaper.touchInput.screenY = y;
		wallpaper.touchInput.unprojectTouch(wallpaper.camera);
		wallpaper.touchInput.touchAction = "up";
		
		//Calculating swipe velocity when previewing or on API 14 and above
		if (wallpaper.touchInput.previewing || (!wallpaper.touchInput.previewing && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
			wallpaper.touchInput.releaseX = x;
			// A swipe fraction of the virtual width, divided by 3: pressing at 400 and releasing
			// at 160 with width 480 adds 0.5/3 ≈ 0.167, and the result is then clamped to 0..1.
			wallpaper.touchInput.swipeVelocity = (wallpaper.touchInput.pressX - wallpaper.touchInput.releaseX)/LiveWallpaper.screenWidth;
			wallpaper.touchInput.swipeVelocity /= 3;
			wallpaper.touchInput.pressX = wallpaper.touchInput.releaseX;
			wallpaper.touchInput.wallpaperOffset += wallpaper.touchInput.swipeVelocity;
			wallpaper.touchInput.wallpaperOffset = Math.max(Math.min(wallpaper.touchInput.wallpaperOffset, 1), 0);
		}
		return false; 
	}
	@Override 
	public boolean touchDragged (int x, int y, int pointer) { 
		wallpaper.touchInput.screenX = x;
		wallpaper.touchInput.screenY = y;
		wallpaper.touchInput.unprojectTouch(wallpaper.camera);
		wallpaper.touchInput.touchAction = "move";
		return false; 
	}
	@Override 
    public void touchDrop(int x, int y) {
        
    }
	
	@Override
	public void create() {
		// Order matters. The texture list must be filled before scene.init() and createButton()
		// index into it, and Settings must be read before show() and refreshLayout() use them.
		wallpaper.camera = new OrthographicCamera();
		wallpaper.camera.setToOrtho(false, LiveWallpaper.screenWidth, LiveWallpaper.screenHeight);
		wallpaper.batch = new SpriteBatch();
		// The background and the atlas share the lookupKey base name: the .png holds the image and
		// the .txt its rectangles.
		wallpaper.background = new Texture(Gdx.files.internal(wallpaper.lookupKey + ".png"));
		wallpaper.background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		wallpaper.regionAtlas.load(wallpaper, wallpaper.lookupKey + ".txt");
				
		for (int i = 0; i < wallpaper.regionAtlas.getCount(); i++) {
			RegionRect rect =  wallpaper.regionAtlas.getRegion(i); 
			// Regions are added in file order, so a rectangle's position in the .txt is its index
			// in LiveWallpaper.textures.
			LiveWallpaper.textures.add(new TextureRegion(wallpaper.background, rect.regionX, rect.regionY, rect.regionWidth, rect.regionHeight));
		}
		
		scene = WallpaperScene.getInstance();
		buttons = ButtonController.getInstance();
		
		scene.init();
		buttons.createButton();
		
		Gdx.input.setInputProcessor(this);
		// The shared singleton, the same object that ScrollController and SunController.init
		// fetch.
		wallpaper.touchInput = WallpaperState.getInstance();
		
		SharedPreferences sharedPrefs = wallpaper.getSharedPreferences("applingwhitestone", Context.MODE_PRIVATE);
		Settings.dustEnabled = sharedPrefs.getBoolean("sDust", true);
		Settings.dustSpeed = sharedPrefs.getInt("sDustSpeed", 20);
		Settings.dustSize = sharedPrefs.getInt("sDustSize", 2);
		Settings.sunEnabled = sharedPrefs.getBoolean("sSun", true);
		Settings.showSettingsShortcut = sharedPrefs.getBoolean("sSettingsShortcut", true);
		Settings.screenScrolling = sharedPrefs.getBoolean("sScreenScrolling", true);
		Settings.appVersion = sharedPrefs.getInt("sCurAppVersion", 0);
		Settings.buttonPlacement = sharedPrefs.getInt("sButtonPlacement", 60);
		Settings.fps = sharedPrefs.getInt("sFps", 29);
		Settings.lenseFlareEnabled = sharedPrefs.getBoolean("sLenseFlare", true);
		
		//Force shortcut when the stored app version differs
		if (Settings.appVersion != 114) {
		  // Overrides the stored shortcut choice under the same condition that makes
		  // ButtonController pulse the button.
		  Settings.showSettingsShortcut = true;	
		}
		
		scene.show();
		buttons.refreshLayout();
	}

	@Override
	public void render() {
		
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		wallpaper.camera.update();
		wallpaper.batch.setProjectionMatrix(wallpaper.camera.combined);
		
		//Rendering wallpaper stuff
		scene.draw(wallpaper.batch, wallpaper.touchInput.scrollOffset, wallpaper.touchInput.scrollTarget);
		buttons.draw(wallpaper.batch);

		
		wallpaper.assets.time += Gdx.graphics.getDeltaTime();
		
		//Updating
		scene.update(Gdx.graphics.getDeltaTime());
		buttons.update(Gdx.graphics.getDeltaTime());
		// Draw ran before these updates, so each frame shows the scrollOffset computed in the
		// previous frame.
		scroller.update(wallpaper.touchInput.wallpaperOffset);
		
		//Launching settings
		if (ButtonController.settingsRequested) {
			wallpaper.openSettings(Settings.class);
		}
		
		// Reset each frame so a touch action reaches only the next round of updates.
		wallpaper.touchInput.touchAction = "none";
		
		if (Settings.fps != 0) {
			try {
				// Sleeps Settings.fps milliseconds per frame; the stored default 29 adds about 29
				// ms, and 0 skips the sleep.
				Thread.sleep(Settings.fps);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	} 
	
	//Switches the virtual resolution between landscape and portrait
	
	@Override
	public void resize(int width, int height) {
		// Width greater than height selects landscape 800×480; a square or tall surface gets
		// portrait 480×800.
		if (width > height) {
			wallpaper.touchInput.landscape = true;
			LiveWallpaper.screenWidth = 800;
			LiveWallpaper.screenHeight = 480;
		} else {
			wallpaper.touchInput.landscape = false;
			LiveWallpaper.screenWidth = 480;
			LiveWallpaper.screenHeight = 800;
			}
		wallpaper.camera.setToOrtho(false, LiveWallpaper.screenWidth, LiveWallpaper.screenHeight);
		buttons.repositionButton();
		scene.hide();
	}
}
