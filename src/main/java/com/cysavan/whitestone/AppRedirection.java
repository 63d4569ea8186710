/*
 * Shows a thank-you screen with two buttons. The first button hands off to
 * WallpaperChooserClickListener, which opens the system live-wallpaper picker. The second hands
 * off to SettingsClickListener, which opens Settings. Both listeners finish this activity
 * afterwards.
 */
package com.cysavan.whitestone;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AppRedirection extends Activity {
    
	/**
	 * Package-visible so WallpaperChooserClickListener can name the app in its toast.
	 */
	String appName;
	
	@Override
    public void onCreate(Bundle icicle){	
        super.onCreate(icicle);
        setContentView(R.layout.layout_app_redirect);
       
        appName = getString(R.string.app_name);
       
        ((TextView) findViewById(R.id.simpletext))
        .setText("Thank you for installing '"+appName+"' live wallpaper! \n\nTap 'Set Wallpaper' and select it from the following screen to use it or tap 'Settings' to customize your wallpaper."); 
               
        findViewById(R.id.button1).setOnClickListener(new WallpaperChooserClickListener(this));
        findViewById(R.id.button2).setOnClickListener(new SettingsClickListener(this));
        
     
    }
}
