/*
 * Opens the system screen for choosing a live wallpaper, then finishes AppRedirection. Above API
 * 15 it asks for this app's LiveWallpaper component directly. On older versions it opens the
 * generic chooser and shows a toast naming the app, since the user must pick it by hand.
 */
package com.cysavan.whitestone;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

class WallpaperChooserClickListener implements View.OnClickListener {
	final AppRedirection context;
	
	WallpaperChooserClickListener(AppRedirection context) {
		this.context = context;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			// new intent for SDK 16+
			String packageName = LiveWallpaper.class.getPackage().getName();
			String className = LiveWallpaper.class.getCanonicalName();			
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(packageName, className));
		} else {
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			Toast.makeText(context.getApplicationContext(), "Please select '"+context.appName+"'!", 10).show();
		} 
		
		// The activity is finished right after the launch, so the result of request 0 is never
		// handled here.
		context.startActivityForResult(intent, 0);
		context.finish();
	}
}
