// Stand-in for the host side of a live wallpaper: Android's wallpaper system, its GL thread and the
// GPU, none of which Robolectric has. It attaches the engine that the service's own onCreateEngine
// returns, reports the surface created and visible, gives libGDX a GL10 whose calls do nothing, and
// passes surface sizes, frames, touch events and launcher offsets through the engine and libGDX's
// own graphics object. It draws nothing.
package wallpaperhost;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public final class WallpaperHost {

	private final WallpaperService.Engine engine;
	private final GLSurfaceView.Renderer graphics;
	/**
	 * Every GL call returns false, 0, 0f or null, so glGetString gives null and glGetError 0,
	 * unlike a real context.
	 */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
		(proxy, method, args) -> {
			Class<?> type = method.getReturnType();
			if (type == boolean.class) return false;
			if (type == int.class) return 0;
			if (type == float.class) return 0f;
			return null;
		});

	public WallpaperHost(AndroidLiveWallpaperService service) throws Exception {
		engine = service.onCreateEngine();
		// The wrapper that the system's attach would set, allocated without its constructor.
		Field wrapper = WallpaperService.Engine.class.getDeclaredField("mIWallpaperEngine");
		wrapper.setAccessible(true);
		Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		Object allocator = unsafe.get(null);
		wrapper.set(engine, allocator.getClass().getMethod("allocateInstance", Class.class).invoke(allocator, wrapper.getType()));

		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);

		graphics = (GLSurfaceView.Renderer) service.getLiveWallpaper().getGraphics();
		// What libGDX does once EGL has made a context current.
		Method setupGL = graphics.getClass().getDeclaredMethod("setupGL", GL10.class);
		setupGL.setAccessible(true);
		setupGL.invoke(graphics, gl);
	}

	/** The surface has this size: create() runs on the first call, resize() on each. */
	public void surface(int width, int height) {
		graphics.onSurfaceChanged(gl, width, height);
	}

	/** One frame: queued input and offsets, then render(). */
	public void frame() {
		graphics.onDrawFrame(gl);
	}

	/** A touch at screen pixels, handed on at the next frame. */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		engine.onTouchEvent(event);
		event.recycle();
	}

	/** The launcher's page offset, handed on at the next frame. */
	public void offset(float xOffset) {
		// The x step is fixed at 0.25, as for five pages, and pixel offsets at 0, unlike a
		// launcher, which passes its own.
		engine.onOffsetsChanged(xOffset, 0f, 0.25f, 0f, 0, 0);
	}
}
