/*
 * Moves small files between the app's assets, file system paths and the app's private files
 * directory using plain java.io streams. Copies stream bytes in 1 KB chunks. Every failure is
 * caught and turned into a return value of false, or an empty string.
 */
package com.Velvovio.Cultivation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

@SuppressLint("SdCardPath")
public class DownloadUtil
{

	private static final int CONN_TIME_OUT = 6000;

	private static final int READ_TIME_OUT = 30000;

	public String getScardText(String path)
	{
		String res = "";
		try
		{

			FileInputStream fout = new FileInputStream(path);

			// The buffer size comes from available(), and a single read call fills it. An
			// IOException leaves res as "".
			int length = fout.available();

			byte[] buffer = new byte[length];
			fout.read(buffer);

			res = EncodingUtils.getString(buffer, "UTF-8");

			fout.close();

		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return res;
	}

	public static Boolean saveCodeVersion(String codeVersion)
	{
		Boolean flag = false;
		// The directory is created first so the FileOutputStream below can open the file there.
		// mkdirs simply returns false if the directory already exists.
		File newFile = new File("/data/data/com.Velvovio.Cultivation/files");
		newFile.mkdirs();
		String path2 = "/data/data/com.Velvovio.Cultivation/files/codeVersion.txt";
		try (FileOutputStream fout = new FileOutputStream(path2))
		{

			byte[] bytes = codeVersion.getBytes();

			fout.write(bytes);

			fout.close();
			flag = true;

		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return flag;
	}

	static boolean copyFile(String oldPath, String newPath, Activity activity)
	{
		try
		{
			int byteread = 0;
			new File(oldPath);
			Log.e("oldfile", oldPath);
			Log.e("oldfile1", oldPath);
			// 从 assets 中读取源文件
			InputStream inStream = activity.getAssets().open(oldPath);
			Log.e("oldfile4", oldPath);
			FileOutputStream fs = new FileOutputStream(newPath);
			Log.e("oldfile6", oldPath);
			byte[] buffer = new byte[1024];
			// read returns -1 at end of stream. Writing only byteread bytes keeps a short final
			// chunk from copying leftover buffer bytes.
			while ((byteread = inStream.read(buffer)) != -1)
			{
				fs.write(buffer, 0, byteread);

			}
			Log.e("oldfile5", oldPath);
			inStream.close();
			fs.flush();
			fs.close();
			return true;

		} catch (Exception e)
		{
			Log.e("oldfile3", oldPath);
			return false;
		}
	}

	public static boolean copySdcardFile(String oldPath, String newPath, Activity activity)
	{

		try
		{
			int byteread = 0;
			File oldfile = new File(oldPath);
			Log.e("oldfile", oldPath);

			// A missing source returns false before newPath is opened, so no empty destination
			// file is created.
			if (oldfile.exists())
			{
				Log.e("oldfile1", oldPath);
				InputStream inStream = new FileInputStream(oldPath);
				Log.e("oldfile4", oldPath);
				FileOutputStream fs = new FileOutputStream(newPath);
				Log.e("oldfile6", oldPath);
				byte[] buffer = new byte[1024];
				while ((byteread = inStream.read(buffer)) != -1)
				{
					fs.write(buffer, 0, byteread);

				}
				Log.e("oldfile5", oldPath);
				inStream.close();
				fs.flush();
				fs.close();
				return true;

			}
			else
			{
				Log.e("oldfile2", oldPath);
				return false;

			}
		} catch (Exception e)
		{
			Log.e("oldfile3", oldPath);
			return false;
		}

	}
}
