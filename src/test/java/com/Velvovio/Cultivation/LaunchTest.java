/*
 * Robolectric tests of the activity's launch and of its no-SD-card prompt. The first test checks
 * landscape orientation, a wake lock that is held while the activity is resumed and released on
 * pause, and that Back is consumed without finishing. The second test checks the prompt's message
 * text and its OK button.
 */
package com.Velvovio.Cultivation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest
{
	/** The README's start: launched as the launcher does, create, start and resume. */
	@Test
	public void launchHoldsTheWakeLockWhileResumedInLandscape()
	{
		// The controller is kept so the test can pause the activity later.
		ActivityController<feishen0415> controller = Robolectric.buildActivity(feishen0415.class).create().start().resume();
		feishen0415 activity = controller.get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		// getLatestWakeLock returns the last wake lock created, which is taken to be the
		// activity's own.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		// Returning true means the Back key-up was handled.
		assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
		activity.onBackPressed();
		// Neither the key nor onBackPressed may finish the activity.
		assertFalse(activity.isFinishing());
		controller.pause();
		assertFalse(lock.isHeld());
	}

	@Test
	public void noSdCardPromptShowsTheTextAndOk()
	{
		feishen0415 activity = Robolectric.buildActivity(feishen0415.class).setup().get();
		feishen0415.notSDcardPrompt();
		// Runs the pending main-looper tasks before the latest dialog is read.
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.SDcard), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals(activity.getString(R.string.ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}
}
