/*
 * Holds a static Context slot and declares onShake as a native callback.
 */
package com.tianshenhudong.tool;

import android.content.Context;

public class JniData
{
	public static Context mContext = null;

	// 摇一摇：由 libgame 实现
	public static native void onShake();
}
