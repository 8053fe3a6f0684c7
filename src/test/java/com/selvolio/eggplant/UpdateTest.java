/*
 * Follows the update download from the settings screen: the offer's positive button starts a
 * download into external storage under a progress dialog, and the file goes to the installer only
 * when the package manager reports it as this app with the installed signatures. update resets the
 * dialog record, triggers the check, accepts the offer and waits for the progress dialog to close.
 * The test runs it twice against the same installed PackageInfo, first with the served bytes
 * unrecognized, then with archive info registered for the downloaded path.
 */
package com.selvolio.eggplant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.widget.ProgressBar;

import com.selvolio.eggplant.config.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	/** 立即更新 on the offer; returns the progress dialog once the download has closed it. */
	private static AlertDialog update(MySettingActivity screen) {
		// Resetting means the wait below can only be met by the offer this call raises, not by an
		// older dialog.
		ShadowAlertDialog.reset();
		screen.findViewById(R.id.rl_check_update).performClick();
		assertTrue(TestEnv.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The progress dialog replaces the offer as the latest dialog, and its title identifies
		// it.
		assertTrue(TestEnv.waitFor(() -> "正在更新".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString())));
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(TestEnv.waitFor(() -> !progress.isShowing()));
		return progress;
	}

	@Test
	public void newerVersionIsDownloadedAndOnlyASignedPackageInstalled() throws Exception {
		TestEnv.server();
		// Reports external storage as mounted, since the download is written there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MySettingActivity screen = Robolectric.buildActivity(MySettingActivity.class).setup().get();
		String pkg = screen.getPackageName();
		PackageInfo installed = shadowOf(screen.getPackageManager()).getInternalMutablePackageInfo(pkg);
		// Version 0 makes the server's version newer; the signature set here is what the archive
		// must carry to be installed.
		installed.versionCode = 0;
		installed.signatures = new Signature[] { new Signature("0a0b0c") };
		File apk = new File(Environment.getExternalStorageDirectory(), "download/eggplant.apk");
		byte[] served;
		// Fetches the served file directly, to compare with what the screen saves.
		try (InputStream in = new URL(ApiConfig.manageUrl + "/eggplant.apk").openStream()) {
			served = in.readAllBytes();
		}

		// the served file is no package: nothing is handed to the installer
		AlertDialog progress = update(screen);
		// Progress reached 100, and the file on disk equals the served bytes.
		assertEquals(100, ((ProgressBar) progress.findViewById(R.id.update_progress)).getProgress());
		assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
		// With no archive info for the file, nothing is started.
		assertNull(shadowOf(screen).getNextStartedActivity());

		// a package of this app with the installed signatures goes to the installer
		PackageInfo archive = new PackageInfo();
		archive.packageName = pkg;
		archive.signatures = installed.signatures;
		// Registers archive info for the download path, so the next download there reads as this
		// app with matching signatures.
		shadowOf(screen.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
		update(screen);
		Intent install = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The installer intent points at the file path and carries the package archive MIME type.
		assertEquals("file://" + apk.getPath(), install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}
}
