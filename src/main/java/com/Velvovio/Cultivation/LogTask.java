/*
 * Gathers a logcat dump, the app's version and the fields of Build into one map, and posts it on a
 * background thread through CrashHandler to resConfig.BUY_SAVE_PATH. Keys are written into the map
 * that was passed in, so a caller's map is changed in place. Any failure is only logged.
 */
package com.Velvovio.Cultivation;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LogTask extends AsyncTask<Void, Void, Void>
{
	private final Context context;
	private final Map<String, String> map;

	/**
	 * context null means feishen0415.mContext; map null means no fields beside the log.
	 */
	public LogTask(Context context, Map<String, String> map)
	{
		this.context = context != null ? context : feishen0415.mContext;
		this.map = map != null ? map : new HashMap<String, String>();
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		try
		{
			// 读取设备日志
			Process process = Runtime.getRuntime().exec(new String[] { "logcat", "-d" });
			// -d makes logcat print the current buffer and exit, so the stream ends; the whole
			// dump is stored under the key log.
			map.put("log", CrashService.readAllOf(process.getInputStream()));
			collectDeviceInfo(context, map);
			CrashHandler.submitDataByHttpClientDoPost(map, resConfig.BUY_SAVE_PATH);
		} catch (Exception e)
		{
			Log.e("LogTask", "an error occured when post the log", e);
		}
		return null;
	}

	/**
	 * 收集设备参数信息：版本名、版本号和 Build 的每个字段
	 */
	public static void collectDeviceInfo(Context ctx, Map<String, String> info)
	{
		try
		{
			PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			// A missing versionName is stored as the four-letter text null.
			info.put("versionName", pi.versionName == null ? "null" : pi.versionName);
			info.put("versionCode", "" + pi.versionCode);
		} catch (Exception e)
		{
			Log.e("LogTask", "an error occured when collect package info", e);
		}
		// Build's fields are static, so get(null) reads them. A field that throws is logged and
		// skipped, and the rest are still collected.
		for (Field field : Build.class.getDeclaredFields())
		{
			try
			{
				field.setAccessible(true);
				info.put(field.getName(), "" + field.get(null));
			} catch (Exception e)
			{
				Log.e("LogTask", "an error occured when collect crash info", e);
			}
		}
	}
}
