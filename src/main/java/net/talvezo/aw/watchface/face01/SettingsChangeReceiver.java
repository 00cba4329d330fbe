/*
 * Base receiver for settings-update broadcasts. It checks the action and that package_name equals
 * this app's package, and only then calls onSettingsChanged, which subclasses implement. A missing
 * package_name extra never matches.
 */
package net.talvezo.aw.watchface.face01;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class SettingsChangeReceiver extends BroadcastReceiver {
	
	public abstract void onSettingsChanged();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("net.talvezo.aw.watchface.protocol.ACTION_UPDATE_SETTINGS".equals(action)) {
			String packageName = intent.getStringExtra("package_name");
			if (context.getPackageName().equals(packageName)) {
				onSettingsChanged();
			}
		}
	}
}
