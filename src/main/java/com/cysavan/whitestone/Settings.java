/*
 * Preference screen whose static fields hold the live settings that the rendering classes read
 * directly. onSharedPreferenceChanged copies each changed preference key into its static field.
 * onPause writes the statics back under separate "s"-prefixed keys and then refreshes the shared
 * scene and buttons. The screen also loads a banner and an interstitial ad, and wires the share,
 * info and shortcut preferences. onCreate must run before onPause, because it swaps the fields in
 * for the shared singletons.
 */
package com.cysavan.whitestone;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Settings extends PreferenceActivity  implements SharedPreferences.OnSharedPreferenceChangeListener  {

	public WallpaperAssets assets = WallpaperAssets.getInstance();
	/**
	 * Set to 114 in onCreate and saved in onPause; WallpaperScene.update hides the title while it
	 * holds 114.
	 */
	static int appVersion;
	
	/**
	 * These defaults apply until a preference change arrives. The fields are static, so any change
	 * is seen by every reader on its next frame.
	 */
	static boolean showSettingsShortcut = true;
	static boolean dustEnabled 			= true;
	/**
	 * Added to each particle's own speed, in pixels per second.
	 */
	static int dustSpeed 				= 20;
	/**
	 * Multiplies both the particle speed and the sprite scale in DustField.
	 */
	static int dustSize 				= 2;
	static boolean sunEnabled 			= true;
	static boolean screenScrolling 		= true;
	static int buttonPlacement 			= 60;
	static int fps 						= 29;
	static boolean lenseFlareEnabled 	= true;
	
	private WallpaperScene scene = new WallpaperScene();
	private ButtonController spriteHolder = new ButtonController();
	private WallpaperState touchInput 	= new WallpaperState();	
	InterstitialAd interstitialAd;
	private AdView adView;
	private float scrollOffset = 0f;
	
	/**
	 * Runs the scene refresh on the UI thread once the scene has been built, as onPause does.
	 * Called from onBackPressed.
	 */
	private void runUiUpdate() {
		// Activity.runOnUiThread runs the task at once when called on the UI thread, which
		// onBackPressed is.
		runOnUiThread(new Runnable() {
	        public void run() {         
	            if (scene.ground != null) {
	                scene.show();  
	                spriteHolder.refreshLayout();
	            }
	        }
	    });
	}
	
	/**
	 * Sends a plain-text share through the system chooser so the user picks the target app.
	 */
	final void shareApp() {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.livewallpaper");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out my new live wallpaper <3");
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, "Share via"));
	}
	
	/**
	 * Opens AppRedirection, refreshes the scene and runs PendingActionRunnable, all before
	 * super.onBackPressed finishes this screen.
	 */
	public void onBackPressed() {	
		Intent intent = new Intent(this, AppRedirection.class);
        startActivity(intent);
		runUiUpdate();
		runOnUiThread(new PendingActionRunnable(this));
		super.onBackPressed();
	}
		
    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		// The theme is set before super.onCreate so it applies to the views created there.
		setTheme(android.R.style.Theme_Black);
		super.onCreate(savedInstanceState);

		// Naming the file before addPreferencesFromResource makes the preference widgets read and
		// write it. onPause opens the same file by name.
		getPreferenceManager().setSharedPreferencesName("applingwhitestone");

		addPreferencesFromResource(R.xml.wallpaper_settings);
		setContentView(R.layout.main);
		

		// Registered here and removed in onDestroy, so changes are tracked only while this
		// activity exists.
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
			
		// Swaps the placeholders for the shared singletons, so refreshes in onPause and
		// runUiUpdate reach the running wallpaper.
		touchInput 		= WallpaperState.getInstance();
		scene 			= WallpaperScene.getInstance();
		spriteHolder 	= ButtonController.getInstance();

		appVersion = 114;
		
		// Create the adView
					
				adView = (AdView) findViewById(R.id.adView);
					// Initiate a generic request to load it with an ad
					 AdRequest adRequest = new AdRequest.Builder().build();
					 // The banner loads right away; the interstitial below only loads here.
					 adView.loadAd(adRequest);

					// Create the interstitial.
					    interstitialAd = new InterstitialAd(this);
					    interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
					// Create ad request.
					     AdRequest interstitialRequest = new AdRequest.Builder().build();
					    // Begin loading your interstitial.
					    interstitialAd.loadAd(interstitialRequest);
			
					    // findPreference returns null for a key absent from wallpaper_settings, so
					    // this key must exist there.
					    Preference pref = findPreference("cbp_share");
			    		pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			    		                public boolean onPreferenceClick(Preference preference) {
			    		                	shareApp();
			    		                        // Returning true marks the click as handled.
			    		                        return true;	
			    		                }
			    		        });
				    
  
            Preference prefSettingsInfo = findPreference("checkBoxSettingsInfo");
			prefSettingsInfo.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			                public boolean onPreferenceClick(Preference preference) {
			                	new AlertDialog.Builder(Settings.this)
			                	.setIcon(android.R.drawable.ic_dialog_alert)
								.setTitle("Disclaimer")
								.setMessage("Warning! \n\nThis shortcut will create a link directly to this application's settings content. If however you decide to remove this application or update it via market at some time in future then you have to create another link manually.")
								.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,	int which) {
										// Choosing OK also closes the settings screen.
										Settings.this.finish();
										dialog.dismiss();
									}
								})
								.create().show();
			                	
			                        return true;
				                
				                
			                }
			        });
			
			findPreference("pref_settings_shortcut").setOnPreferenceClickListener(new ShortcutDialogListener(this));
       
    }
    
    @Override
	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
    
    /**
     * Statics are saved under keys that differ from the preference keys, so this does not trigger
     * onSharedPreferenceChanged.
     */
    protected void onPause() {
		super.onPause();
		
		SharedPreferences prefs; 
		SharedPreferences.Editor editorPrefs;
		
		// commit() writes synchronously before the refresh below.
		prefs = this.getSharedPreferences("applingwhitestone", MODE_PRIVATE);
		editorPrefs = prefs.edit();
          
		editorPrefs.putBoolean("sDust",				dustEnabled);
		editorPrefs.putInt("sDustSpeed", 			dustSpeed);
		editorPrefs.putInt("sDustSize", 			dustSize);
		editorPrefs.putBoolean("sSun", 				sunEnabled);
		editorPrefs.putBoolean("sSettingsShortcut",	showSettingsShortcut );
		editorPrefs.putBoolean("sScreenScrolling", 	screenScrolling);
		editorPrefs.putInt("sCurAppVersion", 		appVersion);
		editorPrefs.putInt("sButtonPlacement", 		buttonPlacement);
		editorPrefs.putInt("sFps", 					fps);	
		editorPrefs.putBoolean("sLenseFlare", 		lenseFlareEnabled);
		
		editorPrefs.commit();
		
		// scene.ground is null until WallpaperScene.init has run, so the refresh waits for the
		// scene to be built.
		if (scene.ground != null) {
			scene.show();
			spriteHolder.refreshLayout();
		}
	}
    

    
    @Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if(key.equals("cbp_dust")) {
			dustEnabled = sharedPreferences.getBoolean("cbp_dust", true);
		} 
		
		if(key.equals("list_dust_speed")) {
			dustSpeed = Integer.parseInt(sharedPreferences.getString("list_dust_speed", "20"));
		} 
					
		if(key.equals("list_dust_size")) {
			dustSize = Integer.parseInt(sharedPreferences.getString("list_dust_size", "2"));
		} 
		
		if(key.equals("cbp_sun")) {
			sunEnabled = sharedPreferences.getBoolean("cbp_sun", true);
		}
		
		if(key.equals("cbp_screen_scroling")) {
			screenScrolling = sharedPreferences.getBoolean("cbp_screen_scroling", true);
		}
		
		if (key.equals("lp_buttons")) {
			buttonPlacement =  Integer.parseInt(sharedPreferences.getString("lp_buttons", "50"));
		}
		
		if (key.equals("lp_fps")) {
			fps =  Integer.parseInt(sharedPreferences.getString("lp_fps", "29"));
		} 
		
		if (key.equals("cbp_lenseflare")) {
			lenseFlareEnabled = sharedPreferences.getBoolean("cbp_lenseflare", true);
		}	
    }
    

    
}
