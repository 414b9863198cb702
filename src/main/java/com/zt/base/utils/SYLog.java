/*
 * Wraps android.util.Log so that every method logs only when BaseApplication reports a debug
 * build; otherwise each call does nothing. Null messages are skipped. The Throwable-only overloads
 * also skip a throwable with no message, since that message is used as the log text.
 */
package com.zt.base.utils;

import android.util.Log;

import com.zt.base.BaseApplication;

/**
 * 系统日志工具，会自动将线上应用的日志输出全部拦截
 * 
 */
public class SYLog
{
	/**
	 * Tag used by the overloads that take none.
	 */
	static String TAG = "ztTrain";

	/**
	 * 是否打包标识，如果打包就返回true
	 * 
	 * @return
	 */
	public static boolean isBuilder()
	{
		// True for a non-debug build, which mutes every method here.
		return !BaseApplication.getApp().isDebug();
	}

	public static void info(String log)
	{
		if (!isBuilder() && log != null)
		{
			Log.i(TAG, log);
		}
	}

	public static void info(String tag, String log)
	{
		if (!isBuilder() && log != null)
		{
			Log.i(tag, log);
		}
	}

	public static void info(Throwable e)
	{
		if (!isBuilder() && e != null && e.getMessage() != null)
		{
			Log.i(TAG, e.getMessage(), e);
		}
	}

	public static void info(String log, Throwable e)
	{
		if (!isBuilder() && log != null)
		{
			Log.i(TAG, log, e);
		}
	}

	public static void info(String tag, String log, Throwable e)
	{
		if (!isBuilder() && log != null)
		{
			Log.i(tag, log, e);
		}
	}

	public static void d(String log)
	{
		if (!isBuilder() && log != null)
		{
			Log.d(TAG, log);
		}
	}

	public static void d(String tag, String log)
	{
		if (!isBuilder() && log != null)
		{
			Log.d(tag, log);
		}
	}

	public static void error(String log)
	{
		if (!isBuilder() && log != null)
		{
			Log.e(TAG, log);
		}
	}

	public static void error(String tag, String log)
	{
		if (!isBuilder() && log != null)
		{
			Log.e(tag, log);
		}
	}

	public static void error(Throwable e)
	{
		if (!isBuilder() && e != null && e.getMessage() != null)
		{
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public static void error(String log, Throwable e)
	{
		if (!isBuilder() && log != null)
		{
			Log.e(TAG, log, e);
		}
	}

}
