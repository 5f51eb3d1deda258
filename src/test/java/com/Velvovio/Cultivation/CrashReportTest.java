/*
 * Robolectric tests of crash reporting. Each test opens a CrashLogServer and takes the forms the
 * app posts from its posts queue. A native crash must post the player fields and then start
 * CrashService, which posts the log. A download error must post a formatted downError and clear
 * the device log. The last test checks that both reports return without throwing when no server
 * listens.
 */
package com.Velvovio.Cultivation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import crashlog.CrashLogServer;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest
{
	feishen0415 activity;

	@Before
	public void launch()
	{
		activity = Robolectric.buildActivity(feishen0415.class).setup().get();
	}

	static CrashLogServer server() throws Exception
	{
		// Only the port of the URL is used; the server listens on loopback.
		return new CrashLogServer(URI.create(resConfig.BUY_SAVE_PATH).getPort());
	}

	@Test
	public void nativeCrashPostsThePlayerAndThenTheLog() throws Exception
	{
		CrashLogServer server = server();
		try
		{
			feishen0415.onNativeCrashed(7, 35);
			// poll gives null after five seconds, so a post that never comes fails on the next
			// line instead of hanging.
			Map<String, String> player = server.posts.poll(5, TimeUnit.SECONDS);
			assertEquals("7", player.get("playerID"));
			assertEquals("35", player.get("playerGrade"));

			Intent service = shadowOf(activity).getNextStartedService();
			assertEquals(CrashService.class.getName(), service.getComponent().getClassName());
			// The test builds the service from the captured intent and drives startCommand itself,
			// and that is what sends the log form.
			Robolectric.buildService(CrashService.class, service).create().startCommand(0, 1);
			Map<String, String> log = server.posts.poll(5, TimeUnit.SECONDS);
			assertTrue(log.get("log").contains("E/onNativeCrashed: onNativeCrashed7<br>\n"));
			// 20 is the versionCode the tests expect this build's package to report.
			assertEquals("20", log.get("versionCode"));
			assertEquals(Build.MODEL, log.get("MODEL"));
		} finally
		{
			// Stopping frees the port so the next test can bind it again.
			server.stop();
		}
	}

	@Test
	public void downloadErrorClearsTheLogAndPostsTheError() throws Exception
	{
		CrashLogServer server = server();
		try
		{
			Log.e("CrashReportTest", "before the error");
			feishen0415.onErrorCrashed(404, 2, 50);
			Map<String, String> error = server.posts.poll(5, TimeUnit.SECONDS);
			// SDcardSize is 0 here, since this test registers no external storage stats.
			assertEquals("rescode:404, recode:2, pro:50, SDcardSize:0", error.get("downError"));
			assertEquals("20", error.get("versionCode"));
			// The file named by LOGCAT_FILE must no longer hold the line logged before the error.
			assertFalse(new String(Files.readAllBytes(Paths.get(System.getenv("LOGCAT_FILE")))).contains("before the error"));
		} finally
		{
			server.stop();
		}
	}

	@Test
	public void reportsWithNoServerReturn()
	{
		feishen0415.onNativeCrashed(7, 35);
		feishen0415.onErrorCrashed(404, 2, 50);
	}
}
