/*
 * Entry activity of this variant: it reuses MainSelect's menu screen and adds startup work on top.
 * onCreate runs the parent setup first, then sets the build variant and debug logging, starts the
 * update service, opens preferences and starts an update check, and sends install analytics once
 * per installation. It ends with calls on PAM and KAM. Every preference and update call is keyed
 * by BuildVariant.getVariantPackage(), so the variant must be assigned before any of them.
 */
package com.ralvivan.minesweeper3d;

import android.prefs.Preferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.crashreport.CrashReporter;
import android.os.Bundle;
import android.update.UpdateServiceStarter;
import android.utils.Utils;

import com.flurry.android.u;
import com.ka.a.KAM;
import com.pa.a.PAM;
import com.ralvivan.minesweeper3dbase.MainSelect;
import com.ralvivan.minesweeper3dbase.PageTracker;
import com.ralvivan.minesweeper3dbase.common.BuildVariant;
import com.ralvivan.minesweeper3dbase.common.LogEnabler;

import java.util.HashMap;
import java.util.Map;

public class Minesweeper3D extends MainSelect
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		CrashReporter.register(this, "http://3dm.studio.example/");

		// Must precede every getVariantPackage() call below; the super.onCreate call above runs
		// before this value is set.
		BuildVariant.variant = 2;

		if (Utils.isDebuggable(this, BuildVariant.getVariantPackage()))
		{
			BuildVariant.debuggable = true;
			LogEnabler.enableLogs();
		}

		UpdateServiceStarter.start(this);

		Preferences.openPrefs(this, BuildVariant.getVariantPackage());

		android.update.UpdateChecker.startUpdateCheck(this, BuildVariant.getVariantPackage(), "http://3dm.studio.example/modules/android/update.php", false);

		PackageManager packageManager = getPackageManager();
		try
		{
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			// Install events are sent only while getInstallation returns an empty string for this package.
			if (Preferences.getInstallation(this, BuildVariant.getVariantPackage()).length() == 0)
			{
				// Saving the device id makes the stored installation non-empty, so later launches
				// skip this block and the install events fire once.
				Preferences.saveInstallation(this, BuildVariant.getVariantPackage(), android.device.DeviceInfo.getId(this));
				PageTracker.trackPage("/Minesweeper3D/Install/Lite/" + packageInfo.versionName);
				u.a("/Minesweeper3D/Install/Lite/" + packageInfo.versionName);
				Map<String, String> arguments = new HashMap<String, String>();
				arguments.put("Type", "Lite");
				arguments.put("Version", packageInfo.versionName);
				u.a("/Install", arguments);
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}

		// setInitialNoticeShown runs before showDialog(1), so dialog 1 appears only while isInitialNoticeShown is not true.
		if (!Preferences.isInitialNoticeShown(this, BuildVariant.getVariantPackage()))
		{
			Preferences.setInitialNoticeShown(this, BuildVariant.getVariantPackage());
			showDialog(1);
		}

		PAM.getInstance(this).receivePushMessage(this, true);
		KAM.getInstance().showKuguoSprite(this, 0);
	}
}
