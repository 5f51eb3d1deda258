// Stand-in for the platform SDK facade (sign-in and billing), which is not part of this project.
// It does nothing and lets the activity handle every result itself.
package com.tshd.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class TSPlatform
{
	private static final TSPlatform instance = new TSPlatform();

	public static TSPlatform getInstance()
	{
		return instance;
	}

	public static void setContext(Context context)
	{
	}

	public static void initPlatform(Activity activity)
	{
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return true;
	}

	public void onDestroy()
	{
	}
}
