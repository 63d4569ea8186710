/*
 * On preference click, builds a cancelable full-width dialog from the shortcut layout, sets its
 * checkbox to the current showSettingsShortcut value, hands clicks to a ShortcutCheckListener,
 * then shows the dialog and reports the click handled.
 */
package com.cysavan.whitestone;

import android.app.Dialog;
import android.preference.Preference;
import android.view.WindowManager;
import android.widget.CheckBox;

	class ShortcutDialogListener implements Preference.OnPreferenceClickListener {
		 final Settings settings;
		 
		 ShortcutDialogListener(Settings settings) {
			this.settings = settings;
		 }
		
		@Override
		public boolean onPreferenceClick(Preference preference) {
			final Dialog dialog = new Dialog(settings);
			dialog.setContentView(R.layout.layout_settings_shortcut);
			dialog.setTitle("Info about settings shortcut");
			dialog.setCancelable(true);
			
			// The dialog's window takes the full width.
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		    lp.width = WindowManager.LayoutParams.FILL_PARENT;
		    dialog.getWindow().setAttributes(lp);

			CheckBox box = (CheckBox) dialog.findViewById(R.id.checkbox012);
			// Preloading makes the box show the current flag rather than the layout's default.
			box.setChecked(Settings.showSettingsShortcut);
			box.setOnClickListener(new ShortcutCheckListener(this, box));
			
			dialog.show();
			return true;
		}
	}
