/*
 * Handles exceptions that no thread caught. It reports the error and the app version through
 * CameraTracker. For debug builds or app id "324160", it also writes a log file containing package
 * info, Build fields and the stack trace into the draft store's log directory. Finally it hands
 * the exception to the handler that was the default when the single instance was created.
 * getInstance creates the instance on its first call, and the context passed to later calls is
 * ignored.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.tracking.CameraTracker;
import com.dormevio.zhiyue.android.view.HomeActivityHolder;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录发送错误报告.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = CrashHandler.class.getName();
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    // CrashHandler实例
    private static CrashHandler instance = null;
    // 程序的Context对象
    private Context mContext;
    // 用来存储设备信息和异常信息
    private Map<String, String> deviceInfo = new HashMap<String, String>();
    // 用于格式化日期,作为日志文件名的一部分
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler(Context context) {
        mContext = context;
        // Captured once here. uncaughtException always delegates to it after its own work.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static CrashHandler getInstance(Context context) {
        // Only the context from the first call is kept.
        if (instance == null)
            instance = new CrashHandler(context);
        return instance;
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        CameraTracker.reportError(mContext, ex);
        String version = HomeActivityHolder.getInstance().getVersionInfo();

        CameraTracker.track(mContext, mContext.getString(R.string.cuttversion) + ":" + version);
        ZhiyueApplication zhiyueApplication = ZhiyueApplication.getInstance();
        // Only these builds get the local file. All other builds get just the two tracker calls
        // above.
        if (AppFlags.DEBUG || StringUtils.equals(zhiyueApplication.getAppId(), "324160")) {
            // 保存日志文件
            collectDeviceInfo(mContext);
            saveCrashLog(ex);
        }
        // Delegation comes last so that reporting and file writing finish before control passes to
        // the previous handler.
        defaultHandler.uncaughtException(thread, ex);
    }

    /**
     * 收集设备参数信息
     *
     * @param ctx
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is stored as the text "null", so every value in the map is a
                // string.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, e);
        }
        // Reads every declared field of Build through reflection with get(null). A field whose
        // read or toString throws, such as a null value, is logged and skipped without stopping
        // the rest.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex
     * @return 日志文件名，失败时为null
     */
    private String saveCrashLog(Throwable ex) {
        // The report is key=value lines in HashMap order, followed by the full stack trace.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.flush();
        printWriter.close();
        sb.append(writer.toString());
        String fileName = null;
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // The name joins a time to the second with the millisecond timestamp, so two crashes
            // within the same second still get distinct files.
            fileName = "crash-" + time + "-" + timestamp + ".txt";
            // Any failure from here on returns null, including the cast of the application
            // context, a missing directory or a write error.
            File dir = ((ZhiyueApplication) mContext.getApplicationContext()).getDraftStore().getLogDir();
            File crashFile = new File(dir, fileName);
            if (!crashFile.exists()) {
                crashFile.createNewFile();
            }
            FileUtils.writeString(sb.toString(), crashFile);
        } catch (Exception e) {
            Logger.e(TAG, e);
            fileName = null;
        }
        return fileName;
    }
}
