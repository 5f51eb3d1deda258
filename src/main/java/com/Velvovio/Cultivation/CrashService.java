/*
 * Each onStart schedules one run of a new LogTask, with null arguments, for one second later on a
 * fresh Timer, then stops that timer. Clients cannot bind, since onBind returns null. readAllOf is
 * a separate helper that turns a text stream into HTML-style lines.
 */
package com.Velvovio.Cultivation;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

public class CrashService extends Service
{

	@Override
	public IBinder onBind(Intent arg0)
	{
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId)
	{

		Log.e("onStart", "onStart");
		super.onStart(intent, startId);
		// The task runs once on the Timer's own background thread, not the main thread, then ends it.
		final Timer timer = new Timer();
		TimerTask task = new TimerTask()
		{
			@Override
			public void run()
			{
				Log.e("TimerTask", "run");
				new LogTask(null, null).execute();
				timer.cancel();
			}
		};
		// 1秒后执行一次日志任务
		timer.schedule(task, 1000L);
	}

	/**
	 * Each input line gets "<br>" and then a newline, so "a\nb" becomes "a<br>\nb<br>\n". An empty
	 * stream gives "", and read errors reach the caller.
	 */
	static String readAllOf(InputStream s) throws IOException
	{
		Log.e("readAllOf", "readAllOf");
		BufferedReader reader = new BufferedReader(new InputStreamReader(s));
		Log.e("bufferedReader", "bufferedReader");

		StringBuilder log = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null)
		{
			log.append(line);
			log.append("<br>");
			log.append("\n");
		}
		return log.toString();
	}
}
