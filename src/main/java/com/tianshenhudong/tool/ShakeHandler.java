/*
 * Turns accelerometer readings into calls to the native JniData.onShake. register attaches this
 * listener at game rate, onSensorChanged filters each reading by its size and by time, and
 * unregister detaches the listener.
 */
package com.tianshenhudong.tool;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class ShakeHandler implements SensorEventListener
{
	// 超过 2 倍重力加速度算一次摇动
	private static final float SHAKE_THRESHOLD = 2 * SensorManager.GRAVITY_EARTH;
	// 1 秒内只算一次
	private static final long SHAKE_INTERVAL = 1000L;

	private SensorManager mSensorManager = null;
	private long mLastShakeTime = 0;

	public ShakeHandler(Context context)
	{
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void register()
	{
		Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Without an accelerometer nothing is registered, so no shake is ever reported.
		if (sensor != null)
		{
			mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void unregister()
	{
		mSensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		long now = System.currentTimeMillis();
		// Squared values are compared, so no root is needed. The reading 25, 5, 9.8 gives 746.04,
		// which is above about 384.7 (19.61²) and counts; 1, 1, 9.8 gives 98.04 and does not.
		// mLastShakeTime starts at 0, so the first strong reading always passes the time check.
		if (x * x + y * y + z * z > SHAKE_THRESHOLD * SHAKE_THRESHOLD && now - mLastShakeTime > SHAKE_INTERVAL)
		{
			mLastShakeTime = now;
			Log.e("ShakeHandler", "shake");
			JniData.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
}
