/*
 * Every method is a static native declaration, so its body lives in native code. That code must be
 * loaded, typically with System.loadLibrary, before any call; otherwise the JVM throws
 * UnsatisfiedLinkError. The Java side holds no state. Platform selectors are passed as plain ints,
 * and results come back as booleans or strings.
 */
package com.Velvovio.Cultivation;

import java.util.ArrayList;

public class PlatformFS
{
	public static native boolean WGIsPlatformInstalled(int platform);

	public static native boolean WGIsPlatformSupportApi(int platform);

	public static native void WGLogin(int platform);

	public static native boolean WGLogout(boolean screenLock);

	public static native void WGRefreshWXToken();

	/**
	 * thumbData and type go straight to native code. The Java signature sets no limit on their
	 * size or values.
	 */
	public static native void WGSendToWeixin(int toPlatform, String title, String description, String url, String extInfo, byte[] thumbData, int type);

	public static native void WGSendToWeixinWithPhoto(int toPlatform, String title, byte[] photoData, int type);

	public static native void WGEnableCrashReport(boolean enable, boolean debug);

	public static native void WGChangeEnv(int env);

	public static native boolean WGFeedBack(String title, String desp);

	public static native String WGGetChannelId();

	public static native String WGGetRegisterChannelId();

	public static native String WGGetVersion();

	public static native void WGTestSpeed(ArrayList<String> input);

	public static native void WGReportEvent(String name, String value, boolean isRealTime);

	public static native void WGSendToQQ(String title, String description, String localImgPath, String OnLineUrl, int permission);

	public static native void setObserver(boolean isGlobal);
	
	public static native void throwExp();

	public static native void WGSetQzonePermisson(int QzoneNoPermisson);
	
	public static native String WGGetPfKey();
	
	public static native String WGGetPf();
}
