/*
 * Static helpers for emotion input: a fixed classic emoji grid, a list of gif emotion entries,
 * simulated backspace in an EditText, and file paths for downloaded emotion packs, plus background
 * unzip and delete of a pack's zip. Each method first asks ASMUtils.getInterface for its own index
 * and, if that returns non-null, passes its arguments to accessDispatch and returns that result
 * instead of running its body. Every path is derived from getEmotionFolder. needLoadAll tests the
 * zip path. unZipEmotion extracts that zip into the same folder on a worker thread and reports
 * back on the UI thread, and deleteZipEmotion removes only the zip.
 */
package ctrip.android.imkit.widget.emoji;

import android.view.KeyEvent;
import android.widget.EditText;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtil;

import hotfix.patch.dispatcher.ASMUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class EmoUtils {

    /**
     * Root under which each emotion pack gets its own folder, built from FileUtil.IM_FOLDER.
     */
    public static final String emotionPath = FileUtil.IM_FOLDER + "";

    // -1 marks a delete slot, 0 an empty slot
    public static List<ClassicEmojiItemInfo> classicEmotion =
            Arrays.asList(
                    new ClassicEmojiItemInfo(0x1f601),
                    new ClassicEmojiItemInfo(0x1f602),
                    new ClassicEmojiItemInfo(0x1f603),
                    new ClassicEmojiItemInfo(0x1f604),
                    new ClassicEmojiItemInfo(0x1f605),
                    new ClassicEmojiItemInfo(0x1f606),
                    new ClassicEmojiItemInfo(0x1f609),
                    new ClassicEmojiItemInfo(0x1f60a),
                    new ClassicEmojiItemInfo(0x1f60b),
                    new ClassicEmojiItemInfo(0x1f60d),
                    new ClassicEmojiItemInfo(0x1f618),
                    new ClassicEmojiItemInfo(0x1f61a),
                    new ClassicEmojiItemInfo(0x1f60f),
                    new ClassicEmojiItemInfo(0x1f623),
                    new ClassicEmojiItemInfo(0x1f625),
                    new ClassicEmojiItemInfo(0x1f62a),
                    new ClassicEmojiItemInfo(0x1f62b),
                    new ClassicEmojiItemInfo(0x1f60c),
                    new ClassicEmojiItemInfo(0x1f61c),
                    new ClassicEmojiItemInfo(0x1f61d),
                    new ClassicEmojiItemInfo(-1),
                    new ClassicEmojiItemInfo(0x1f612),
                    new ClassicEmojiItemInfo(0x1f613),
                    new ClassicEmojiItemInfo(0x1f614),
                    new ClassicEmojiItemInfo(0x1f632),
                    new ClassicEmojiItemInfo(0x1f616),
                    new ClassicEmojiItemInfo(0x1f61e),
                    new ClassicEmojiItemInfo(0x1f624),
                    new ClassicEmojiItemInfo(0x1f622),
                    new ClassicEmojiItemInfo(0x1f62d),
                    new ClassicEmojiItemInfo(0x1f628),
                    new ClassicEmojiItemInfo(0x1f629),
                    new ClassicEmojiItemInfo(0x1f630),
                    new ClassicEmojiItemInfo(0x1f631),
                    new ClassicEmojiItemInfo(0x1f633),
                    new ClassicEmojiItemInfo(0x1f635),
                    new ClassicEmojiItemInfo(0x1f621),
                    new ClassicEmojiItemInfo(0x1f620),
                    new ClassicEmojiItemInfo(0x1f637),
                    new ClassicEmojiItemInfo(0x1f44c),
                    new ClassicEmojiItemInfo(0x1f44d),
                    new ClassicEmojiItemInfo(-1),
                    new ClassicEmojiItemInfo(0x1f64f),
                    new ClassicEmojiItemInfo(0x1f4aa),
                    new ClassicEmojiItemInfo(0x1f47f),
                    new ClassicEmojiItemInfo(0x1f47b),
                    new ClassicEmojiItemInfo(0x1f49d),
                    new ClassicEmojiItemInfo(0x1f381),
                    new ClassicEmojiItemInfo(0x1f382),
                    new ClassicEmojiItemInfo(0x1f388),
                    new ClassicEmojiItemInfo(0x1f4b0),
                    new ClassicEmojiItemInfo(0),
                    new ClassicEmojiItemInfo(0),
                    new ClassicEmojiItemInfo(0),
                    new ClassicEmojiItemInfo(0),
                    new ClassicEmojiItemInfo(0),
                    new ClassicEmojiItemInfo(0),
                    new ClassicEmojiItemInfo(0),
                    new ClassicEmojiItemInfo(0),
                    new ClassicEmojiItemInfo(0),
                    new ClassicEmojiItemInfo(0),
                    new ClassicEmojiItemInfo(0),
                    new ClassicEmojiItemInfo(-1));

    /**
     * Twenty entries, each built from three strings.
     */
    public static List<GifEmotionItemInfo> youyouEmotion =
            Arrays.asList(
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""),
                    new GifEmotionItemInfo("", "", ""));

    /**
     * Deletes as a key press would, so the field's own delete handling applies instead of the text
     * being edited directly.
     */
    public static void backspace(EditText editText) {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessDispatch(1, new Object[]{editText}, null);
            return;
        }
        // A null field is ignored rather than throwing.
        if (editText == null) {
            return;
        }
        // simulates pressing the delete key
        KeyEvent event = new KeyEvent(0L, 0L,
                KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
        // Only an ACTION_DOWN event is dispatched, with no matching ACTION_UP.
        editText.dispatchKeyEvent(event);
    }

    /**
     * Because the result ends with File.separator, callers can append a file name directly; for id
     * "abc" it yields emotionPath + "abc" + separator.
     */
    public static String getEmotionFolder(String emotionId) {
        if (ASMUtils.getInterface("", 2) != null) {
            return (String) ASMUtils.getInterface("", 2).accessDispatch(2, new Object[]{emotionId}, null);
        }
        return emotionPath + emotionId + File.separator;
    }

    /**
     * Resolves a file of the pack inside the folder from getEmotionFolder, so the pack's files sit
     * directly under that folder.
     */
    public static String getEmotionPath(String emotionName, String emotionId) {
        if (ASMUtils.getInterface("", 3) != null) {
            return (String) ASMUtils.getInterface("", 3).accessDispatch(3, new Object[]{emotionName, emotionId}, null);
        }
        return getEmotionFolder(emotionId) + emotionName + "";
    }


    /**
     * Built the same way as getEmotionPath, from the cover picture name inside the pack folder.
     */
    public static String getEmotionCoverPath(String emotionPicName, String emotionId) {
        if (ASMUtils.getInterface("", 4) != null) {
            return (String) ASMUtils.getInterface("", 4)
                    .accessDispatch(4, new Object[]{emotionPicName, emotionId}, null);
        }
        return getEmotionFolder(emotionId) + emotionPicName + "";
    }

    /**
     * The zip is kept inside the same folder it is extracted into and is named from the emotion
     * id.
     */
    public static String getEmotionZipPath(String emotionId) {
        if (ASMUtils.getInterface("", 5) != null) {
            return (String) ASMUtils.getInterface("", 5).accessDispatch(5, new Object[]{emotionId}, null);
        }
        return getEmotionFolder(emotionId) + emotionId + "";
    }

    /**
     * 是否需要下载GIF图片，下载后保存为zip压缩包，解压后，获取里面的文件
     *
     * @return true需要下载， false已经下载了
     */
    public static boolean needLoadAll(String emotionId) {
        if (ASMUtils.getInterface("", 6) != null) {
            return (boolean) ASMUtils.getInterface("", 6).accessDispatch(6, new Object[]{emotionId}, null);
        }
        // Only the zip's presence is tested, not the extracted files, so after deleteZipEmotion
        // removes the zip this returns true again.
        return !new File(getEmotionZipPath(emotionId)).exists();
    }

    /**
     * The argument is used as the emotion id for both the zip path and the target folder.
     */
    public static void unZipEmotion(final String emotionFolder, final IMResultCallBack callBack) {
        if (ASMUtils.getInterface("", 7) != null) {
            ASMUtils.getInterface("", 7).accessDispatch(7, new Object[]{emotionFolder, callBack}, null);
            return;
        }
        // Extraction runs on a worker thread, so the call returns before any files are written.
        ThreadUtil.threadWork(new Runnable() {

            @Override
            public void run() {
                // The runnable has its own dispatch check at index 1, with itself as the target.
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessDispatch(1, new Object[0], this);
                    return;
                }
                // Starts as SUCCESS and becomes EXCEPTION only when unZipFile throws IOException.
                IMResultCallBack.ErrorCode result = IMResultCallBack.ErrorCode.SUCCESS;
                File zipSource = new File(getEmotionZipPath(emotionFolder));
                File unZipFolder = new File(getEmotionFolder(emotionFolder));
                try {
                    FileUtil.unZipFile(zipSource, unZipFolder);
                } catch (IOException e) {
                    result = IMResultCallBack.ErrorCode.EXCEPTION;
                    e.printStackTrace();
                }
                // Copied into a final local so the UI-thread runnable below can capture it.
                final IMResultCallBack.ErrorCode finalResult = result;

                // The result is delivered on the UI thread so the callback can touch views.
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("", 1) != null) {
                            ASMUtils.getInterface("", 1).accessDispatch(1, new Object[0], this);
                            return;
                        }
                        // A null callback is skipped; the result code is the only value passed,
                        // both other arguments are null.
                        if (callBack != null) {
                            callBack.onResult(finalResult, null, null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Removes only the zip on a worker thread; the extracted files in the folder stay in place.
     */
    public static void deleteZipEmotion(final String emotionId) {
        if (ASMUtils.getInterface("", 8) != null) {
            ASMUtils.getInterface("", 8).accessDispatch(8, new Object[]{emotionId}, null);
            return;
        }
        ThreadUtil.threadWork(new Runnable() {
            @Override
            public void run() {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessDispatch(1, new Object[0], this);
                    return;
                }
                FileUtil.deleteFileFromSdcard(getEmotionZipPath(emotionId));
            }
        });
    }

}
