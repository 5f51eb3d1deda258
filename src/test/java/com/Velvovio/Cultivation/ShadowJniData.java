/*
 * Replaces the native JniData.onShake under Robolectric with a static counter, which DeviceTest
 * zeroes and reads.
 */
package com.Velvovio.Cultivation;

import com.tianshenhudong.tool.JniData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The game's side of JniData's callbacks: it counts the shakes that reach it. */
@Implements(JniData.class)
public class ShadowJniData
{
	static int shakes = 0;

	@Implementation
	protected static void onShake()
	{
		shakes++;
	}
}
