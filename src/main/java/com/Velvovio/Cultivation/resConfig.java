/*
 * Constants shared by the activity and its helpers: absolute paths in the app's internal files
 * directory, paths relative to the external storage root that are appended to getSDpath(), remote
 * download locations, the bundled code version and message codes for the static handler.
 */
package com.Velvovio.Cultivation;

public class resConfig 
{
	public static final String ZPK_PATH = "high/package.db";
	public static final String font_PATH = "high/font.ttf";
	public static final String RES_CONFIG_PATH="/data/data/com.Velvovio.Cultivation/files/res_config.plist";
	
	public static final String CODEVERSION_PATH="/data/data/com.Velvovio.Cultivation/files/codeVersion.txt";
	public static final String CODEVERSION_FILE="/data/data/com.Velvovio.Cultivation/files";
	public static final String VERSIONNEW_TXT_URL="http://res.example/flashdir/qq_res/downloads/AssetsManager/versionnew.txt";
	/**
	 * Relative to external storage; if this file is missing, deleteSo discards the downloaded
	 * library and res_config.
	 */
	public static final String AddRes_PATH="/Android/data/com.Velvovio.Cultivation/assets/addres.db";
	public static final String LIBGAME_SO_URL="http://res.example/flashdir/qq_res/downloads/AssetsManager/libgame.so";
	/**
	 * Parsed as an integer in deleteSo and compared with codeVersion.txt; raising it makes the
	 * next start discard the downloaded library and res_config.
	 */
	public static final String ApkCode="20";
	public static final String mainActivity="com.Velvovio.Cultivation.feishen0415";
	public static final int NOTNET_HANDLE = 100; 
	public static final String SAVE_PATH = "/data/data/com.Velvovio.Cultivation/files/";
	/**
	 * Loaded by the static initializer when present, and the copy target in restart.
	 */
	public static final String SO_SAVE_PATH = "/data/data/com.Velvovio.Cultivation/files/libgame.so";
	public static final String SO_DOWN_PATH = "/Android/data/com.Velvovio.Cultivation/assets/libgame/libgame.so";
	/**
	 * Read from the "crashlog.url" system property, falling back to the built-in endpoint; all
	 * crash and error reports are posted here.
	 */
	public static final String BUY_SAVE_PATH=System.getProperty("crashlog.url", "http://203.0.113.10:9080/sshFramePermiss/saveClientLogTest.do");
	public static final String APK_NAME_PATH="/Android/data/com.Velvovio.Cultivation/assets/tsplay/shushan.apk";
	/**
	 * Matched by the static handler's switch to show the exit dialog.
	 */
	public static final int NOTSDCARD_HANDLE = 99;
}
