/*
 * Supplies one random UUID per app install, kept in private preferences: the first construction
 * generates and commits it, and later constructions read the same value back.
 */
package com.tshd.platform;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUuidFactory
{
	private static final String PREFS_FILE = "device_id";
	private static final String PREFS_DEVICE_ID = "device_id";

	private final UUID uuid;

	public DeviceUuidFactory(Context context)
	{
		// 第一次生成随机 UUID 并保存，之后一直用同一个
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		String id = prefs.getString(PREFS_DEVICE_ID, null);
		if (id == null)
		{
			id = UUID.randomUUID().toString();
			prefs.edit().putString(PREFS_DEVICE_ID, id).commit();
		}
		// A stored value that is not in UUID form makes fromString throw.
		uuid = UUID.fromString(id);
	}

	public UUID getDeviceUuid()
	{
		return uuid;
	}
}
