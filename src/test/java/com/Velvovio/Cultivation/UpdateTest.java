/*
 * Robolectric tests of deleteSo, installApkForPath, restart and the read and copy helpers of
 * DownloadUtil. Each test launches the activity with external storage mounted and its size
 * registered, and sd keeps the path that getSDpath then returns. The fixed resConfig paths outlive
 * a test, so deleteFiles clears them after every test.
 */
package com.Velvovio.Cultivation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest
{
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	feishen0415 activity;
	String sd;

	@Before
	public void launchWithStorage()
	{
		activity = Robolectric.buildActivity(feishen0415.class).setup().get();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 300, 200);
		sd = feishen0415.getSDpath();
	}

	/** The code's own paths lie on this machine: remove what the tests make there. */
	@After
	public void deleteFiles()
	{
		// The order matters: files go first and then the parent directories from the deepest up,
		// because File.delete fails on a directory that is not empty. Failed deletes are ignored.
		for (String path : new String[] { resConfig.CODEVERSION_PATH, resConfig.SO_SAVE_PATH, resConfig.RES_CONFIG_PATH,
				resConfig.CODEVERSION_FILE, "/data/data/com.Velvovio.Cultivation", "/data/data", "/data" })
		{
			new File(path).delete();
		}
	}

	static File write(String path, String text) throws IOException
	{
		File file = new File(path);
		// Missing parent directories are created first, and an existing file is overwritten.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@Test
	public void newerApkCodeDeletesTheHotUpdate() throws IOException
	{
		write(sd + resConfig.AddRes_PATH, "res");
		// A saved code version of 19, below the 20 the tests expect, must make deleteSo remove the
		// library and the plist and then save 20.
		write(resConfig.CODEVERSION_PATH, "19");
		File so = write(resConfig.SO_SAVE_PATH, "so");
		File plist = write(resConfig.RES_CONFIG_PATH, "plist");
		feishen0415.deleteSo();
		assertEquals("20", new String(Files.readAllBytes(new File(resConfig.CODEVERSION_PATH).toPath())));
		assertFalse(so.exists());
		assertFalse(plist.exists());

		write(resConfig.SO_SAVE_PATH, "so");
		write(resConfig.RES_CONFIG_PATH, "plist");
		// With 20 now saved, a second call must leave the rewritten files in place.
		feishen0415.deleteSo();
		assertTrue(so.exists());
		assertTrue(plist.exists());

		// An empty saved version must also clear the library and save 20 again.
		write(resConfig.CODEVERSION_PATH, "");
		feishen0415.deleteSo();
		assertEquals("20", new String(Files.readAllBytes(new File(resConfig.CODEVERSION_PATH).toPath())));
		assertFalse(so.exists());
	}

	@Test
	public void installApkViewsTheDownloadedPackage()
	{
		// The expected URI is built from sd and resConfig.APK_NAME_PATH alone.
		feishen0415.installApkForPath("shushan.apk");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		assertEquals("file://" + sd + resConfig.APK_NAME_PATH, intent.getData().toString());
	}

	@Test
	public void restartCopiesTheNewLibraryAndStartsAgain() throws IOException
	{
		// restart must copy the downloaded library from sd + SO_DOWN_PATH to SO_SAVE_PATH,
		// schedule the main activity about one second ahead and finish.
		write(sd + resConfig.SO_DOWN_PATH, "new libgame");
		feishen0415.restart();
		assertEquals("new libgame", new String(Files.readAllBytes(new File(resConfig.SO_SAVE_PATH).toPath())));
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		// The last argument allows 100 ms of slack between the two clock readings.
		assertEquals(ShadowSystem.currentTimeMillis() + 1000, alarm.getTriggerAtMs(), 100);
		assertEquals(resConfig.mainActivity, shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fileHelpers() throws IOException
	{
		// Non-ASCII text shows that getScardText reads the file as UTF-8. A missing file gives the
		// empty string.
		File text = write(temp.getRoot() + "/version.txt", "版本 20");
		assertEquals("版本 20", new DownloadUtil().getScardText(text.getPath()));
		assertEquals("", new DownloadUtil().getScardText(temp.getRoot() + "/missing.txt"));

		File copy = new File(temp.getRoot(), "package.db");
		// copyFile reads from the app's assets. It must return true and write a byte-for-byte
		// copy, and return false when the asset does not exist.
		assertTrue(DownloadUtil.copyFile(resConfig.ZPK_PATH, copy.getPath(), activity));
		byte[] asset = activity.getAssets().open(resConfig.ZPK_PATH).readAllBytes();
		assertArrayEquals(asset, Files.readAllBytes(copy.toPath()));
		assertFalse(DownloadUtil.copyFile("high/missing.db", copy.getPath(), activity));
		// copySdcardFile returns false when the source file does not exist.
		assertFalse(DownloadUtil.copySdcardFile(temp.getRoot() + "/missing.so", copy.getPath(), activity));
	}
}
