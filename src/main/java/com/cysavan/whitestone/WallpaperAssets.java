/*
 * Keeps one shared instance, created by the first getInstance call, whose float time is the
 * running total that callers read and advance.
 */
package com.cysavan.whitestone;

/**
 * Shared through getInstance(). time adds up the seconds rendered by the wallpaper.
 */
public class WallpaperAssets {

	private static WallpaperAssets instance = null;

	public float time;

	public static WallpaperAssets getInstance() {
		if (instance == null) {
			instance = new WallpaperAssets();
		}
		return instance;
	}
}
