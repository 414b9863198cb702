/*
 * Wraps lower-level failures in one checked exception tagged with a one-byte category and an
 * integer code, and the same class also serves as the process's uncaught-exception handler. Static
 * factories such as io and network choose the category from the cause's runtime type, and
 * makeToast maps that category to a localized toast. A handler instance from
 * getAppExceptionHandler keeps the default handler that was current when it was built. On a crash
 * it builds a CrashModel from package, device and stack data, writes it on a worker thread when
 * logging is enabled, and shows an exit dialog on another worker thread.
 */
package com.zt.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.zt.base.config.ZTConfig;
import com.zt.base.model.CrashModel;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.ExecutorTool;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.HttpException;

public class AppException extends Exception implements Thread.UncaughtExceptionHandler
{
    private static final long serialVersionUID = 1L;
    private static final boolean Debug = false;
    
    /**
     * Captured only by the no-argument constructor, so it is null on every instance the factories
     * build and set on handler instances.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    /** 网络异常 */
    public final static byte TYPE_NETWORK = 0x01;
    /** Socket异常 */
    public final static byte TYPE_SOCKET = 0x02;
    /** HTTP状态码异常 */
    public final static byte TYPE_HTTP_CODE = 0x03;
    /** HTTP异常 */
    public final static byte TYPE_HTTP_ERROR = 0x04;
    /** XML解析异常 */
    public final static byte TYPE_XML = 0x05;
    /** IO异常 */
    public final static byte TYPE_IO = 0x06;
    /** 运行时异常 */
    public final static byte TYPE_RUN = 0x07;
    /** JSON数据解析异常 */
    public final static byte TYPE_JSON = 0x08;

    /**
     * Authentication failure; the only category whose toast can show a message supplied by the
     * caller.
     */
    public final static byte TYPE_AUTH = 0x09;


    /**
     * HTTP status for TYPE_HTTP_CODE, a fixed negative value for TYPE_AUTH, and 0 for every other
     * category the factories create.
     */
    private int code;

    private byte type;

    /**
     * Set only by authFail and read only by makeToast in the TYPE_AUTH branch.
     */
    private String msg;

    /**
     * Reached only through getAppExceptionHandler; leaves type and code at 0 and has no cause.
     */
    private AppException() {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    private AppException(byte type, int excp, Exception e) {
        super(e);
        this.type = type;
        this.code = excp;
    }

    private AppException(byte type, int excp, String msg,Exception e) {
        super(e);
        this.type = type;
        this.code = excp;
        this.msg = msg;
    }

    public int getCode() {
        return this.code;
    }

    public int getType() {
        return this.type;
    }

    /**
     * 提示友好的错误信息
     * 
     * @param ctx
     */
    public void makeToast(Context ctx) {
        // Type 0, as on handler instances, and any unknown value fall through to the default
        // branch and show nothing; TYPE_JSON reuses the XML parse-failure text.
        switch (this.getType()) {
            case TYPE_HTTP_CODE:
                Toast.makeText(ctx,
                        ctx.getString(R.string.http_status_code_error, this.getCode()), Toast.LENGTH_SHORT)
                        .show();
                break;
            case TYPE_HTTP_ERROR:
                Toast.makeText(ctx, R.string.http_exception_error, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_SOCKET:
                Toast.makeText(ctx, R.string.socket_exception_error, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_NETWORK:
                Toast.makeText(ctx, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_XML:
                Toast.makeText(ctx, R.string.xml_parser_failed, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_IO:
                Toast.makeText(ctx, R.string.io_exception_error, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_RUN:
                Toast.makeText(ctx, R.string.app_run_code_error, Toast.LENGTH_SHORT).show();
                break;
            case TYPE_AUTH:
                // A null or empty message from authFail falls back to the generic auth-failure
                // string.
                if(StringUtil.strIsEmpty(msg)){
                    Toast.makeText(ctx, R.string.auth_fail_error, Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
                }
                break;
            case TYPE_JSON:
                Toast.makeText(ctx,R.string.xml_parser_failed,Toast.LENGTH_SHORT).show();
                break;
            default:

                break;

        }
    }

    /**
     * 获取HTTP状态码异常
     * 
     * @param code
     * @return
     */
    public static AppException http(int code) {
        // The null cause leaves getCause() null; only the status code reaches the user, formatted
        // into the string resource, e.g. 404.
        return new AppException(TYPE_HTTP_CODE, code, null);
    }

    /**
     * 获取HTTP异常
     * 
     * @param e
     * @return
     */
    public static AppException http(Exception e) {
        return new AppException(TYPE_HTTP_ERROR, 0, e);
    }

    public static AppException socket(Exception e) {
        return new AppException(TYPE_SOCKET, 0, e);
    }

    /**
     * 网络异常
     * 
     * @param e
     * @return
     */
    public static AppException io(Exception e) {
        // Unknown-host and refused-connection errors count as no network, any other IOException
        // counts as a general IO error, and a non-IO exception becomes a runtime error through
        // run.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new AppException(TYPE_NETWORK, 0, e);
        } else if (e instanceof IOException) {
            return new AppException(TYPE_IO, 0, e);
        }
        return run(e);
    }

    public static AppException xml(Exception e) {
        return new AppException(TYPE_XML, 0, e);
    }

    public static AppException json(Exception e) {
        return new AppException(TYPE_JSON, 0, e);
    }

    /**
     * 身份验证错误
     * 
     * @param message
     * @return
     */
    public static AppException authFail(String message) {
        // A fresh empty Exception is passed as the cause; the code is fixed, and the message is
        // kept for makeToast.
        return new AppException(TYPE_AUTH, -0x60, message,new Exception());
    }

    public static AppException network(Exception e) {
        // ConnectException is a subclass of SocketException, so this test must come before the
        // socket branch or refused connections would be classed as socket errors. Unlike io, an
        // unmatched type ends as TYPE_HTTP_ERROR, e.g. a plain IOException.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new AppException(TYPE_NETWORK, 0, e);
        } else if (e instanceof HttpException) {
            return http(e);
        } else if (e instanceof SocketException) {
            return socket(e);
        }
        return http(e);
    }

    public static AppException run(Exception e) {
        return new AppException(TYPE_RUN, 0, e);
    }

    /**
     * The constructor reads the current default handler, so call this before installing the
     * returned instance as default; the saved fallback is whatever is installed at that moment.
     */
    public static AppException getAppExceptionHandler() {
        return new AppException();
    }

    /* 记录错误日志 */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The saved handler runs only when handleException declines, that is for a null throwable
        // or when no activity is current; otherwise the crash stops here.
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 自定义异常处理:收集错误信息&发送错误报告
     * 
     * @param ex
     * @return true:处理了该异常信息;否则返回false
     */
    private boolean handleException(final Throwable ex) {
        boolean isUsed = false;
        if (ex == null) {
            return isUsed;
        }
        final Context context = AppManager.getAppManager().currentActivity(); // 获取当前活动的activity
        if (context == null) {
            return isUsed;
        }
        // 在后台线程记录错误日志
        sendException(ex, context);
        // 显示提示异常信息
        ExecutorTool.execute(new Runnable() {
            @Override
            public void run() {
                // A pool thread has no Looper of its own; preparing one lets the dialog code run
                // on it, and loop() then blocks, keeping that thread occupied.
                Looper.prepare();
                showCrashDialog(context);
                Looper.loop();
            }
        });
        // Reported as handled once both tasks are queued, before the dialog or the log write has
        // actually run.
        isUsed = true;
        return isUsed;
    }

    private void sendException(final Throwable ex, final Context context) {
        try {
            // The report is built synchronously on the crashing thread. Any failure while building
            // it is caught and printed here, so handleException still goes on to schedule the
            // dialog.
            final CrashModel crashModel = getCrashReport(context, ex);
            ExecutorTool.execute(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    sendAppCrashReport(context, crashModel);
                    Looper.loop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理异常信息
     * 
     * @param crashModel
     * @return
     */
    public static boolean handleException(final CrashModel crashModel) {
        // For a report built elsewhere: queues only the log write, with no Looper setup and no
        // exit dialog, and returns true once it is queued.
        boolean isUsed = false;
        if (crashModel == null) {
            return isUsed;
        }
        final Context context = AppManager.getAppManager().currentActivity(); // 获取当前活动的activity
        if (context == null) {
            return isUsed;
        }

        ExecutorTool.execute(new Runnable() {
            @Override
            public void run() {
                sendAppCrashReport(context, crashModel);
            }
        });
        isUsed = true;
        return isUsed;
    }

    /**
     * 获取APP崩溃异常报告
     * 
     * @param e
     * @return
     */
    private CrashModel getCrashReport(Context context, Throwable e) {
        // Starts from an empty PackageInfo so that a failed lookup still gives a report, with a
        // null version name and version code 0.
        PackageInfo pinfo = new PackageInfo();
        try {
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        StringBuffer exceptionStr = new StringBuffer();
        exceptionStr.append("Version: " + pinfo.versionName + "(" + pinfo.versionCode + ")" + "\n");
        exceptionStr.append("Android: " + Build.VERSION.RELEASE + "(" + Build.MODEL + ")" + "\n");
        exceptionStr.append("Exception: " + e.getMessage() + "\n");
        // String.valueOf turns a null message into the text "null" for the title.
        final String exTitle = String.valueOf(e.getMessage());
        StackTraceElement[] elements = e.getStackTrace();
        for (int i = 0; i < elements.length; i++) {
            exceptionStr.append(elements[i].toString() + "\n");
        }
        // The activity name becomes the tag, which saveLog later uses in the file name.
        final String activityName = getRunningActivityName(context);
        CrashModel crashModel = new CrashModel();
        crashModel.setTitle(exTitle);
        crashModel.setLevel("INFO");
        crashModel.setTag(activityName);
        crashModel.setInfo(exceptionStr.toString());
        return crashModel;
    }

    // 获取正在运行的Activity的名称
    private String getRunningActivityName(Context context) {
        String contextString = context.toString();
        // Takes the text between the last dot and the first '@' of the context's toString, e.g.
        // "com.x.MainActivity@1a2b" gives "MainActivity".
        return contextString.substring(contextString.lastIndexOf(".") + 1, contextString.indexOf("@"));
    }

    public static void sendAppCrashReport(final Context context, CrashModel crashModel) {
        // Nothing is written unless the isSaveLog config flag is on.
        if (ZTConfig.isSaveLog) {
            saveLog(crashModel.getInfo(), crashModel.getTitle(), crashModel.getTag());
        }
    }

    public static void showCrashDialog(final Context context) {
        try {
            // The listener ignores which button was pressed: either choice exits the app through
            // AppManager.
            BaseBusinessUtil.selectDialog((Activity) context, new OnSelectDialogListener() {
                @Override
                public void onSelect(boolean leftOrRightButton) {
                    AppManager.getAppManager().AppExit(context);
                }
            }, context.getResources().getString(R.string.app_error), context.getResources().getString(
                    R.string.app_error_message), context.getResources().getString(R.string.exist), context
                    .getResources().getString(R.string.submit_report), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 异常日志的存储
    private static void saveLog(String info, String title, String tag) {
        FileOutputStream fos = null;
        OutputStreamWriter sWriter = null;
        BufferedWriter bWriter = null;
        try {
            // Logs go to an exlog subfolder of the configured file path, which is created on first
            // use.
            String path = ZTConfig.FILE_PATH + File.separator + "exlog" + File.separator;
            File filepath = new File(path);
            if (!filepath.exists()) {
                filepath.mkdirs();
            }
            // The name is the server time as HHmmss followed by the tag, e.g. 14:05:09 in
            // MainActivity gives 140509MainActivity.txt. A second crash in the same activity
            // within the same second replaces that file, because FileOutputStream truncates.
            String dateTime = DateUtil.DateToStr(PubFun.getServerTime(), "HH:mm:ss").replaceAll(":", "");
            String file = dateTime + tag + ".txt";
            fos = new FileOutputStream(path + file);
            // The report text is encoded as GB2312.
            sWriter = new OutputStreamWriter(fos, "gb2312");
            bWriter = new BufferedWriter(sWriter);
            bWriter.write(info);
            bWriter.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try { // 关闭读取流
                if (bWriter != null) {
                    bWriter.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (sWriter != null) {
                    sWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
