/*
 * Opens Settings in a new task, then finishes AppRedirection so the back button does not return to
 * the thank-you screen.
 */
package com.cysavan.whitestone;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
	final AppRedirection context;
	
	SettingsClickListener(AppRedirection context) {
		this.context = context;
	}

	public void onClick(View v) { 
		Intent intent = new Intent(context.getBaseContext(), Settings.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context.finish();
        
	}
}
