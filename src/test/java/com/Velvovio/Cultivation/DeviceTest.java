/*
 * Robolectric tests of the activity's static device helpers: the IMEI fallback, network state,
 * storage path and size, memory, the app path and shake registration. Each test first launches
 * feishen0415 through setup and then calls the static methods.
 */
package com.Velvovio.Cultivation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest
{
	feishen0415 activity;

	@Before
	public void launch()
	{
		activity = Robolectric.buildActivity(feishen0415.class).setup().get();
	}

	@Test
	public void imeiIsTheDeviceIdOrElseOneSavedUuid()
	{
		// No device ID is set yet, so getIMEI must give a 36-character UUID string and return the
		// same one on the second call.
		String uuid = feishen0415.getIMEI();
		assertEquals(36, uuid.length());
		assertEquals(uuid, feishen0415.getIMEI());
		// Once a device ID is set, it must be returned instead of the saved UUID.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		assertEquals("860000000000001", feishen0415.getIMEI());
		assertEquals(activity.getPackageName(), feishen0415.getJNIPackageName());
		// getDeviceInfo must begin with the name of Build's FINGERPRINT field followed by a comma.
		assertTrue(feishen0415.getDeviceInfo().startsWith("FINGERPRINT,"));
	}

	@Test
	public void networkStateFollowsTheActiveNetwork()
	{
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network makes both checks true. Clearing the active network then makes
		// both of them false.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(feishen0415.networkIsWiff());
		assertTrue(feishen0415.isNetworkAvailable());
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(feishen0415.networkIsWiff());
		assertFalse(feishen0415.isNetworkAvailable());
	}

	@Test
	public void storageAndMemory()
	{
		// Before storage is mounted, getSDpath gives the empty string.
		assertEquals("", feishen0415.getSDpath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The arguments are 1000 blocks in all, 300 free and 200 available. The expected size
		// counts only the available blocks, in KiB: 200 × BLOCK_SIZE / 1024.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 300, 200);
		assertEquals(Environment.getExternalStorageDirectory().toString(), feishen0415.getSDpath());
		assertEquals(200 * ShadowStatFs.BLOCK_SIZE / 1024, feishen0415.getSDcardSize());
		assertTrue(feishen0415.getSystemTotalMemorySize() > 0);
		assertEquals(activity.getFilesDir().getAbsolutePath(), feishen0415.getAppPath());
	}

	@Test
	public void shakesReachTheGameOnlyWhileRegistered()
	{
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadowSensors = shadowOf(sensors);
		// The shadow sensor manager has no accelerometer until one is added, and without one
		// register would attach no listener.
		shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// shakes is static, so it is zeroed before this test counts.
		ShadowJniData.shakes = 0;
		feishen0415.onShakeRegister();
		// The first reading is about 9.9 long, under twice gravity, and is ignored. The second is
		// about 27.3 long and counts, so exactly one shake is expected.
		shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 1f, 1f, 9.8f }).build());
		shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 25f, 5f, 9.8f }).build());
		assertEquals(1, ShadowJniData.shakes);
		feishen0415.onShakeUnregister();
		// After unregistering, the activity's mShakeHandler must no longer be a listener.
		assertFalse(shadowSensors.hasListener(activity.mShakeHandler));
	}
}
