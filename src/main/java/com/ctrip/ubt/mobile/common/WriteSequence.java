/*
 * Hands out persistent counters for messages, monitor data, hybrid events and session ids, each
 * backed by its own file in the app's files directory. sequenceFileInit must run before any other
 * method, since every counter method dereferences the static file fields, and sequenceFileClose
 * closes them. The three plain counters read the stored value under a file lock, add one and write
 * it back. The session counter advances only when no id is stored yet or the idle time has passed
 * the configured expiry, and only in the main process. Session activity time is kept on the agent
 * and mirrored into dispatcher config.
 */
package com.ctrip.ubt.mobile.common;

import android.content.Context;

import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.ctrip.ubt.mobile.util.LogCatUtil;
import com.ctrip.ubt.mobile.util.MsgSequenceNumFile;

import java.io.File;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 消息生成器
 *
 *
 */
public class WriteSequence {
    private static final String LOG_TAG = "UBTMobileAgent-WriteSequence";
    /**
     * Each field points at a separate file, so the four counters advance independently; all stay
     * null until sequenceFileInit runs.
     */
    public static MsgSequenceNumFile msgSequenceNumFile;
    public static MsgSequenceNumFile monitorSequenceNumFile;
    public static MsgSequenceNumFile hybridSequenceNumFile;
    public static MsgSequenceNumFile sidSequenceNumFile;

    /**
     * Paths are built from the context's files directory, so the stored values outlive the
     * process.
     */
    public static void sequenceFileInit(Context context) {

        msgSequenceNumFile = new MsgSequenceNumFile(context.getFilesDir()
                .getPath() + File.separator + "msg_sequence_num_file");
        monitorSequenceNumFile = new MsgSequenceNumFile(context.getFilesDir()
                .getPath() + File.separator + "monitor_sequence_num_file");
        hybridSequenceNumFile = new MsgSequenceNumFile(context.getFilesDir()
                .getPath() + File.separator + "hybrid_sequence_num_file");
        sidSequenceNumFile = new MsgSequenceNumFile(context.getFilesDir()
                .getPath() + File.separator + "sid_sequence_num_file");
    }

    /**
     * Must follow sequenceFileInit; the fields are not reset to null here.
     */
    public static void sequenceFileClose() {
        msgSequenceNumFile.close();
        monitorSequenceNumFile.close();
        hybridSequenceNumFile.close();
        sidSequenceNumFile.close();
    }
    /**
     * 获取消息号
     */
    public synchronized static long createMsgSequenceNum() {
        long currentNum = 0;
        FileLock fileLock = null;
        try {
            // The file lock serializes the read-increment-write across processes, while
            // synchronized covers threads in this process; for example, a stored 41 yields 42 and
            // writes 42 back.
            fileLock = msgSequenceNumFile.lock();
            long nextNum = msgSequenceNumFile.read();
            currentNum = nextNum + 1;
            LogCatUtil.i(LOG_TAG, Thread.currentThread().getName()
                    + " createMsgSequenceNum: " + currentNum + "\n");
            // A read of -1 skips the write and requests a new channel instead, so this call
            // returns 0.
            if (nextNum == -1) {
                msgSequenceNumFile.getNewChannel();
            } else {
                msgSequenceNumFile.write(currentNum);
            }
        } catch (Exception e) {
            LogCatUtil.e(LOG_TAG, e.getMessage(), e);
        } finally {
            // Runs even when locking failed, in which case fileLock is still null.
            msgSequenceNumFile.unLock(fileLock);
        }
        return currentNum;
    }
    /**
     * 获取监控数据号
     */
    public synchronized static long createMonitorSequenceNum() {
        long currentNum = 0;
        FileLock fileLock = null;
        try {
            // Same read-increment-write scheme as createMsgSequenceNum, on the monitor counter
            // file.
            fileLock = monitorSequenceNumFile.lock();
            long nextNum = monitorSequenceNumFile.read();
            currentNum = nextNum + 1;
            LogCatUtil.i(LOG_TAG, Thread.currentThread().getName()
                    + " createMonitorSequenceNum: " + currentNum + "\n");
            if (nextNum == -1) {
                monitorSequenceNumFile.getNewChannel();
            } else {
                monitorSequenceNumFile.write(currentNum);
            }
        } catch (Exception e) {
            LogCatUtil.e(LOG_TAG, e.getMessage(), e);
        } finally {
            monitorSequenceNumFile.unLock(fileLock);
        }
        return currentNum;
    }
    /**
     * 获取Hybrid事件号
     */
    public synchronized static long createHybridSequenceNum() {
        long currentNum = 0;
        FileLock fileLock = null;
        try {
            // Same read-increment-write scheme as createMsgSequenceNum, on the hybrid counter
            // file.
            fileLock = hybridSequenceNumFile.lock();
            long nextNum = hybridSequenceNumFile.read();
            currentNum = nextNum + 1;
            LogCatUtil.i(LOG_TAG, Thread.currentThread().getName()
                    + " createHybridSequenceNum: " + currentNum + "\n");
            if (nextNum == -1) {
                hybridSequenceNumFile.getNewChannel();
            } else {
                hybridSequenceNumFile.write(currentNum);
            }
        } catch (Exception e) {
            LogCatUtil.e(LOG_TAG, e.getMessage(), e);
        } finally {
            hybridSequenceNumFile.unLock(fileLock);
        }
        return currentNum;
    }

    /**
     * Returns the current session id, starting a new one when none is stored or the session has
     * been idle too long.
     */
    public synchronized static long createSidSequenceNum() {
        long currentNum = 0;
        FileLock fileLock = null;
        try {
            long nextNum = sidSequenceNumFile.read();
            // A stored 0 falls back to the UBT_SID config value, whose default is also 0.
            if (nextNum == 0) {
                nextNum = DispatcherContext.getInstance().getConfigInt("UBT_SID", 0);
            }

            // only the main process advances the session id
            if (!UBTMobileAgent.getInstance().isRunInMainProcess()) {
                // Other processes only read: a missing id is reported as 1, and nothing is locked
                // or written.
                return nextNum == 0 ? 1 : nextNum;
            }

            // With the default SESSION_EXPIRY of 1800000 ms, 30 minutes without a call starts a
            // new session, so a stored 7 becomes 8. Every call refreshes lastActionTime, so the
            // expiry measures idle time between calls.
            if ((nextNum == 0) || sessionExpired()) {
                UBTMobileAgent.getInstance().lastActionTime = System.currentTimeMillis();
                currentNum = nextNum + 1;
                fileLock = sidSequenceNumFile.lock();
                LogCatUtil.i(LOG_TAG, Thread.currentThread().getName()
                        + " createSidSequenceNum: " + currentNum + "\n");
                if (nextNum == -1) {
                    sidSequenceNumFile.getNewChannel();
                } else {
                    sidSequenceNumFile.write(currentNum);
                }
                // The activity time is persisted only when a new session starts; continuing calls
                // update it in memory alone.
                updateSessionInfo(UBTMobileAgent.getInstance().lastActionTime);
            } else {
                UBTMobileAgent.getInstance().lastActionTime = System.currentTimeMillis();
                currentNum = nextNum;
            }
        } catch (Exception e) {
            LogCatUtil.e(LOG_TAG, e.getMessage(), e);
        } finally {
            sidSequenceNumFile.unLock(fileLock);
        }

        return currentNum;
    }

    /**
     * Reads without locking or advancing; a stored 0 or a read failure yields 1.
     */
    public static long getSessionId(){
        long sid = 0;
        try{
            sid = sidSequenceNumFile.read();
        }catch (Exception e){
            LogCatUtil.e(LOG_TAG,e.getMessage(),e);
        }

        return sid == 0 ? 1 : sid;
    }

    /**
     * Compares the milliseconds since lastActionTime with SESSION_EXPIRY, also in ms.
     */
    private static boolean sessionExpired() {
        return System.currentTimeMillis() - UBTMobileAgent.getInstance().lastActionTime
                > DispatcherContext.getInstance().getConfigInt("SESSION_EXPIRY", 1800000);
    }

    private static void updateSessionInfo(long currentTime) {
        Map<String, String> newConfigs = new HashMap<String, String>(4);
        newConfigs.put("UBT_LAST_ACTIONTIME", String.valueOf(currentTime));
        DispatcherContext.getInstance().updateConfig(newConfigs);
    }
}
