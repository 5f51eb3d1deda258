/*
 * Hosts the Cocos2d-x game activity and the static Java helpers that the native game calls. A
 * static initializer first runs deleteSo, which compares the stored code version with ApkCode and
 * discards a stale downloaded libgame.so and res_config.plist. It then loads the downloaded
 * library if one is present, or the bundled "game" library otherwise. onCreate fills the static
 * mContext that almost every static helper dereferences, so those helpers need onCreate to have
 * run first. restart() copies a freshly downloaded library into the files directory and schedules
 * a relaunch; crash and download-error callbacks post parameter maps through CrashHandler to
 * BUY_SAVE_PATH.
 */
package com.Velvovio.Cultivation;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.KeyEvent;

import com.tianshenhudong.tool.JniData;
import com.tianshenhudong.tool.ShakeHandler;
import com.tshd.platform.DeviceUuidFactory;
import com.tshd.platform.TSPlatform;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class feishen0415 extends Cocos2dxActivity
{
  /**
   * Compared with Build.VERSION.SDK_INT in onCreate to decide whether to force sensor landscape
   * orientation.
   */
  public static final int ANDROID_BUILD_GINGERBREAD = 9;  
  public static final int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 6;
    /**
     * Set in onCreate and read without null checks by the static helpers, so it must be assigned
     * before any of them runs.
     */
    static feishen0415 mContext = null;
    /**
     * Receives NOTSDCARD_HANDLE messages posted by notSDcardPrompt and builds the dialog on this
     * handler's thread rather than on the caller's.
     */
    public static Handler handler = new Handler() {
    	private byte[] appResData = null;
    	
  		public void handleMessage(Message msg) {
  			switch (msg.what) {
  			case resConfig.NOTSDCARD_HANDLE:
  				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

  				builder.setMessage(R.string.SDcard);
  				builder.setPositiveButton(
						R.string.ok,
						new DialogInterface.OnClickListener() {
							// The dialog's only button ends the whole process with System.exit(0),
							// so the game cannot continue without external storage.
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								System.exit(0);
							}
						});
  				builder.create().show();
  				break;
            
  			}

  		}
  	};
    /**
     * Used by killBackgroundProcess to reach the activity service.
     */
    private Context systemContext = this;
	private ActivityManager mActivityManager = null;
    PowerManager powerManager = null;   
    /**
     * Created in onCreate, acquired in onResume and released in onPause, so acquire and release
     * stay paired across each visible period.
     */
    PowerManager.WakeLock wakeLock = null;
    ShakeHandler mShakeHandler = null;
    /**
     * Written by onNativeCrashed just before the values are posted as playerID and playerGrade.
     */
    int nPlayerID = 0;
    int nPlayerGrade = 0;
    Handler mHandler=new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				JSONObject obj = (JSONObject) msg.obj;

			} else {
				int what = msg.what;
			}
		}
	};
    static { 
    	// Runs before the existence check below, so a library that deleteSo judged outdated is
    	// already gone and the bundled one loads instead.
    	deleteSo();
		String path1 = Environment.getExternalStorageDirectory()
				.getAbsolutePath();

		Log.e("111111111111",path1);
		String path2=resConfig.SO_SAVE_PATH;
		File f = new File(path2);
		if (f.exists()) {
			Log.e("22222222",path2);
			try
			{
			// If loading the downloaded library throws, it and codeVersion.txt are deleted, so the
			// next deleteSo run rewrites the version, and the bundled "game" library is loaded as
			// a fallback.
			System.load(path2);
			}catch (Throwable e)
			{
				Log.e("22222222",path1);
				File so = new File(path2);
				if(so.exists()){
					so.delete();
				}
				String codetext=resConfig.CODEVERSION_PATH;
				File codefile = new File(codetext);
				if(codefile.exists()){
					codefile.delete();
				}
				System.loadLibrary("game");
			}
			Log.e("22222222",path2);
		} else {
			 System.loadLibrary("game"); 
		}
    } 

    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	if (Build.VERSION.SDK_INT >= ANDROID_BUILD_GINGERBREAD) {
		setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE); // 设置横屏
		}
        // Both static contexts are set before platform SDK initialisation and before any native
        // callback can reach the static helpers.
        feishen0415.mContext = this;
        JniData.mContext = this;
        mActivityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        Log.i("strat memory size", getSystemAvailableMemorySize());


		powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen and CPU on while the lock is held between onResume and
		// onPause.
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK,"My Lock");
		long size = getSDcardSize();
		Log.d("feishenaaaaaaaaaa",size+"");
		killBackgroundProcess();
		Log.e("open", "SDK接入 Java层初始化 START");
		TSPlatform.setContext(this);
		TSPlatform.initPlatform(this);
		Log.e("open", "SDK接入 Java层初始化 end");
		// Created last, so onShakeRegister and onShakeUnregister skip their work until onCreate
		// has reached this point.
		mShakeHandler = new ShakeHandler(this);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	Log.d("onKeyDown", keyCode + "");
    	return super.onKeyDown(keyCode, event);
    }
    
	/**
	 * Builds a log line from per-process Debug.MemoryInfo values, given in KB and divided by 1024f
	 * to MB, plus system free memory. For example, TotalPss 51200 KB is shown as 50.0MB.
	 */
	private String getSystemAvailableMemorySize(){
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();  
        mActivityManager.getMemoryInfo(memoryInfo);  
		long memSize = memoryInfo.availMem;
		// 准备获取当前 内存信息的AcitivityManager对象，以及，Memory
        int[] pid = new int[] {  
                android.os.Process.myPid()  
        };  
        // 内存信息.................................................................
        Debug.MemoryInfo[] infos = mActivityManager.getProcessMemoryInfo(pid);  
        Debug.MemoryInfo info = infos[0];  
        String availMemStr = "TotalPrivateDirty:" + info.getTotalPrivateDirty()/1024f + "MB"+
                "  TotalPss:" + info.getTotalPss()/1024f +"MB" +
                "  TotalSharedDirty"+info.getTotalSharedDirty()/1024f+"MB"+
                " Sysfree:" + formatFileSize(memSize);  
        return availMemStr;
	}
	private String formatFileSize(long size){
		return Formatter.formatFileSize(this, size);
	}
    
   @Override
    protected void onResume()
    {
		super.onResume();
		wakeLock.acquire();
    }

    protected void onRestart()
    {
        super.onRestart(); 
    }

    @Override
    protected void onPause(){
    	super.onPause();
		wakeLock.release();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	// The superclass handler runs only when the platform SDK's onActivityResult returns true.
    	if (TSPlatform.getInstance().onActivityResult(requestCode, resultCode, data))
        {
        	super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent)
    {
    	super.onNewIntent(intent);
    }

	protected void onDestroy()
	{
		super.onDestroy();
		TSPlatform.getInstance().onDestroy();
	}

	protected void onStop()
	{
		super.onStop();
	}
	
    /**
     * Reads only the first line of /proc/meminfo; for "MemTotal: 2048000 kB" the split gives
     * ["MemTotal:", "2048000", "kB"], and 2048000 / 1024 returns 2000 (MB). Any IOException yields
     * 0.
     */
    public static int getSystemTotalMemorySize() {  
        String path = "/proc/meminfo";  
        try {  
            FileReader reader = new FileReader(path);  
            BufferedReader bufferedReader = new BufferedReader(reader, 8192);  
            String line = bufferedReader.readLine();  
            //使用空格分开,0为总内存数,1为已使用.  

            String[] splited = line.split("\\s+");   
            for (String numme : splited) {   
                Log.i(line, numme + "\t");   
            }
            int initial_memory = Integer.valueOf(splited[1]) / 1024;  
            bufferedReader.close();  
            return initial_memory;  
        } catch (IOException e) {  
            return 0;  
        }  
  
    } 
	
	//获取sd卡大小
    public static long getSDcardSize(){ 
    	long nAvailaBlock = 0;//存放SD卡的可用大小
    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    	//获取可供程序使用的存储空间
    	File path = Environment.getExternalStorageDirectory();
    	StatFs stat = new StatFs(path.getPath());
    	long blockSize = stat.getBlockSize();
    	 // For a block size of 4096 and 1000 available blocks, the result is 4096000 / 1024 = 4000
    	 // KB.
    	 nAvailaBlock = (int) (blockSize * stat.getAvailableBlocks()/1024);
    	}
    	
    	return nAvailaBlock;
    }
    
    //参数为APK路径名
    public static void installApkForPath(String ApkNamePath)
    {
        // Builds a file URI from the external storage root plus APK_NAME_PATH and asks the system
        // to open it as an Android package archive.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(
                Uri
                        .parse("file://"
                                + getSDpath()
                                + resConfig.APK_NAME_PATH),
                "application/vnd.android.package-archive");
         mContext.startActivity(i);
        

    }

    public void killBackgroundProcess() 
    {
        ActivityManager activityManager = (ActivityManager)systemContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> apps = activityManager.getRunningAppProcesses();
        int mypid=android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : apps) 
        {
            // Skips this process and ends every other process whose importance value is greater
            // than IMPORTANCE_SERVICE; larger values mean less important processes.
            if(runningAppProcessInfo.pid != mypid && runningAppProcessInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE)
            {
            	android.os.Process.killProcess(runningAppProcessInfo.pid);
            	Log.d("haha","Kill background process:" +  runningAppProcessInfo.processName + " pid:" + runningAppProcessInfo.pid);
            }
        }
    }
    
    //判断SD卡是否存在，若存在则返回SD卡路径
    public static String getSDpath()
    {
    	boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
    	return  sdCardExist ? Environment.getExternalStorageDirectory().toString() : "";
    }


	/**
	 * Replaces the installed library with the downloaded one and relaunches the activity; the
	 * static initializer loads the new file when the class is next loaded.
	 */
	public static void restart() {
		String newStr=feishen0415.getSDpath() + resConfig.SO_DOWN_PATH;
		File newfile=new File(newStr);
		if(newfile.exists())
		{
			Log.e("newStr",newStr);
			// Same file as resConfig.SO_SAVE_PATH; it is removed only when a downloaded
			// replacement exists.
			File oldSo=new File("/data/data/com.Velvovio.Cultivation/files/libgame.so");
			if(oldSo.exists()){
				oldSo.delete();
			}
		}
		 File newFile = new File(resConfig.SAVE_PATH);
		 // The files directory must exist before the copy below can write into it.
		 newFile.mkdirs();// 创建文件夹如果不存在
		Log.e("oldfile",newStr);
		DownloadUtil.copySdcardFile(newStr,resConfig.SO_SAVE_PATH,mContext);
		Intent intent = new Intent();
		intent.setClassName(mContext.getPackageName(), resConfig.mainActivity);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Targets resConfig.mainActivity, which is this activity class, as a new task.
		PendingIntent restartIntent = PendingIntent.getActivity(mContext.getApplicationContext(), 0, intent, 0);

		AlarmManager mgr = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		// The alarm fires one second (1000 ms) of wall-clock time later, after finish() has closed
		// the current instance.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);

		mContext.finish();
	}
	/**
	 * Stores the id and level on the activity, posts them, and then starts CrashService; a failed
	 * post is only printed, so the service still starts.
	 */
	public static void onNativeCrashed(int id, int level)
	{
		Log.e("onNativeCrashed","onNativeCrashed" + id);
		Log.e("onNativeCrashed","onNativeCrashed" + level);
		mContext.nPlayerID = id;
		mContext.nPlayerGrade = level;
		HashMap<String, String> map = new HashMap<String, String>();
		
        //使用HttpClient把数据提交到服务器端
		map.put("playerID", "" + mContext.nPlayerID);
		map.put("playerGrade", "" + mContext.nPlayerGrade);
		
        try {
        	CrashHandler.submitDataByHttpClientDoPost(map,resConfig.BUY_SAVE_PATH);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
        
        mContext.startService(new Intent(mContext, CrashService.class));
	}
	
	public static void onErrorCrashed(int rescode, int recode, int pro)
	{
		Log.e("onErrorCrashed","onErrorCrashed");
		try {
			// Clears the logcat buffer before the report is collected.
			Runtime.getRuntime().exec(new String[] { "logcat", "-c" });
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		HashMap<String, String> map = new HashMap<String, String>();
		//收集用户设备信息 
		LogTask.collectDeviceInfo(mContext, map);
        //使用HttpClient把数据提交到服务器端
		String downError="rescode:"+rescode+", recode:"+recode+", pro:"+pro+", SDcardSize:"+feishen0415.getSDcardSize();
		map.put("downError", downError);
		
        try {
        	CrashHandler.submitDataByHttpClientDoPost(map,resConfig.BUY_SAVE_PATH);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
    
	}

	public static void onShakeRegister()
	{
		Log.e("onShakeRegister","onShakeRegister");
		if(mContext.mShakeHandler!=null)
        {
			 Log.e("onShakeRegister","onShakeRegister1");
			 mContext.mShakeHandler.register();
        }
	}
	
	public static void onShakeUnregister()
	{
		Log.e("onShakeUnregister","onShakeUnregister");
		if(mContext.mShakeHandler!=null)
        {
			Log.e("onShakeUnregister","onShakeUnregister1");
			mContext.mShakeHandler.unregister();
        }
	}
	
	public static String getModelName()
	{
		 Log.e("getModelName",Build.MODEL);
		 return Build.MODEL;
	}
	
	public static String getIMEI()
	{
		TelephonyManager tm = 
				(TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String strIMEI = tm.getDeviceId();

		// When the telephony device ID is null, a UUID from DeviceUuidFactory is returned instead,
		// so the result is not null on that path.
		if(strIMEI == null)
        {
        	 strIMEI = new DeviceUuidFactory(getContext()).getDeviceUuid().toString();
        	 Log.e("getIMEI_____",strIMEI);
        }
		
		Log.e("getIMEI",strIMEI);
		return strIMEI;
	}
	
	public static int getNetworkType()
	{
		// Always reports 0, whatever the connection.
		return 0;
	}
	
	/**
	 * True only when an active network exists and its type is TYPE_WIFI.
	 */
	public static boolean networkIsWiff()
	{
		ConnectivityManager connMgr = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = connMgr.getActiveNetworkInfo();
		if(netinfo == null)
		{
			return false;
		}
		int type = netinfo.getType();
		if(ConnectivityManager.TYPE_WIFI == type)
		{
			return true;
		}
		return false;
	}
	
	public static String getAppPath()
	{
		File pathFile = mContext.getFilesDir();
		String appPath = pathFile.getAbsolutePath();
		Log.e("getAppPath",pathFile.getAbsolutePath());
		Log.e("getAppPath",pathFile.getPath());
		return appPath;		
	}

	/**
	 * Acts only when external storage reports free space. With no codeVersion.txt, or when ApkCode
	 * is greater than the stored number, or when addres.db is absent, it writes ApkCode and
	 * deletes the downloaded library and res_config.plist. For example, stored "18" against
	 * ApkCode "20" triggers the reset, while stored "20" with addres.db present keeps both files.
	 */
	public static void deleteSo()
	{
		if(feishen0415.getSDcardSize()>0)
		{
			String codetext=resConfig.CODEVERSION_PATH;
			String addResPath=feishen0415.getSDpath()
					+ resConfig.AddRes_PATH;
			File codefile = new File(codetext);
			File addResfile=new File(addResPath);
			if(codefile.exists()){
				String codeVersion="";
				try
				{
					FileInputStream fin = new FileInputStream(resConfig.CODEVERSION_PATH);
					// available() is taken as the whole file length and read in a single call.
					int length = fin.available();
					byte [] buffer = new byte[length];
					fin.read(buffer);   
					codeVersion = EncodingUtils.getString(buffer, "UTF-8");
					fin.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				int ApkCode=Integer.parseInt(resConfig.ApkCode);//APK中codeversion的值
				// An unread or empty codeVersion.txt counts as version 0, so it is rewritten
				if(ApkCode>Integer.parseInt(codeVersion.length()==0?"0":codeVersion)||!addResfile.exists())
				{
					saveCodeVersion(resConfig.ApkCode);
					String path2=resConfig.SO_SAVE_PATH;
					File f = new File(path2);
					if (f.exists()) {
						f.delete();
					}
					path2=resConfig.RES_CONFIG_PATH;
					File fres=new File(path2);
					if(fres.exists())
					{
						fres.delete();
					}
				}
				
			}else
			{
				saveCodeVersion(resConfig.ApkCode);
				String path2=resConfig.SO_SAVE_PATH;
				File f = new File(path2);
				if (f.exists()) {
					f.delete();
				}
				
				path2=resConfig.RES_CONFIG_PATH;
				File fres=new File(path2);
				if(fres.exists())
				{
					fres.delete();
				}
			}
			
		}
		
	}
	/**
	 * Overwrites codeVersion.txt with the string's bytes after creating the files directory;
	 * returns false if the write throws IOException.
	 */
	public static Boolean saveCodeVersion(String codeVersion)
	{
		 File newFile = new File(resConfig.SAVE_PATH);
		 newFile.mkdirs();// 创建文件夹如果不存在
		
			String path2=resConfig.CODEVERSION_PATH;
			try (FileOutputStream fout = new FileOutputStream(path2)) { 

				byte [] bytes = codeVersion.getBytes(); 

				fout.write(bytes); 
				fout.close(); 
				return true;
			} 

			catch(IOException e) 
			{ 
				e.printStackTrace(); 
				return false;
			} 
	
	}
	
	
	public static void notSDcardPrompt() {
		  Log.e("promptDialog", "start");
	      // 消息传递更新操作
		  Message msg = new Message();
		  Bundle bd = new Bundle();
		  msg.what = resConfig.NOTSDCARD_HANDLE;
		  msg.setData(bd);
		  // Posting to the static handler moves dialog creation off the calling thread.
		  handler.sendMessage(msg);
	}
	public static void notNet() {
	}
	
	/**
	 * True only when the active network reports isConnected and its state is CONNECTED; any
	 * exception leaves the result false.
	 */
	public static boolean isNetworkAvailable() {
		boolean connected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isConnected()) {
					if (info.getState() == NetworkInfo.State.CONNECTED) {
						connected = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return connected;
	}
    
	static String getPushID() {
		 Log.e("getPushID", "getPushIDgetPushIDgetPushID"+mContext);
		 String RegistrationID = "";
		 Log.e("getPushID", "RegistrationID="+RegistrationID);
		 // RegistrationID is always empty at this point, so the fixed fallback "wu" is always
		 // returned.
		 if (RegistrationID.equals("")) {
			RegistrationID = "wu";
		}
		 return RegistrationID;
	}
	
	public static String getJNIPackageName() {
		String packageName = mContext.getPackageName(); 
		Log.e("getPackageName", packageName);
		return packageName;
	}
	
	 @Override
	 public void onWindowFocusChanged(boolean hasFocus) {
	 }
	 /**
	  * Walks Build's declared fields by reflection and logs each one until FINGERPRINT, then
	  * returns "FINGERPRINT,<value>". The visiting order follows getDeclaredFields. If that field
	  * is not found, it returns "android_no".
	  */
	 public static String getDeviceInfo(){
			Field[] fields = Build.class.getDeclaredFields();
			for(Field field : fields)
				{
				try {
				field.setAccessible(true);
				if("FINGERPRINT".equals(field.getName())){
				return field.getName() + "," +field.get(null);
				}
				Log.d("game",field.getName() + " : " +field.get(null));
				} catch (Exception e) {
				Log.e("game","an error occured when collect crash info", e);
				}
				}
			return"android_no";
			}
	 @Override 
	    public boolean onKeyUp(int keyCode, KeyEvent event) { 
	        // Consuming the back key on release, together with the empty onBackPressed, means the
	        // back button never leaves the game.
	        if( keyCode == KeyEvent.KEYCODE_BACK ){
	            return true; 
	        }else{ 
	            return super.onKeyUp(keyCode, event); 
	        } 
	    } 
	 @Override 
	    public void onBackPressed() { 
	    } 
	
}
