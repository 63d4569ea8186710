/*
 * On every click, copies the dialog checkbox's checked state into the static
 * Settings.showSettingsShortcut flag; the parent reference is only stored.
 */
package com.cysavan.whitestone;

import android.view.View;
import android.widget.CheckBox;

	class ShortcutCheckListener implements View.OnClickListener {
		private final CheckBox checkBox;
		final ShortcutDialogListener parent;
		
		ShortcutCheckListener(ShortcutDialogListener parent, CheckBox c) {
			this.parent = parent;
			checkBox = c;
		}
		
		@Override
		public void onClick(View v) {
			if (checkBox.isChecked()) {
				Settings.showSettingsShortcut = true;
			}
			else {
				Settings.showSettingsShortcut = false;
			}
		}
	}
