/*
 * Loads avatars and chat images into ImageViews through the CtripImageLoader singleton. It uses
 * either prebuilt static DisplayImageOptions (placeholders, memory and disk caching, RGB_565
 * decoding, optional round parameters) or options built per call. Every method first asks
 * PatchDispatcher for a handler under its own index; if one is returned, the arguments are
 * forwarded there and the rest of the body is skipped. Avatar and common-image loads share one
 * listener that writes the loaded uri into the view's tag, and checkSameImg reads that tag before
 * the next load so a view already showing the same uri is not reloaded. Disk-cache lookups are
 * exposed separately.
 */
package ctrip.android.imkit.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.viewmodel.ChatListModel;
import ctrip.android.imkit.widget.IMGifImageView;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.RoundParams;
import ctrip.business.imageloader.listener.DrawableLoadListener;

import patch.runtime.dispatch.PatchDispatcher;

import java.io.File;

/**
 * Static helper whose only shared state is the option set and the single listener below, reused
 * across every view it loads into.
 */
public class IMImageLoaderUtil {

    /**
     * Group avatar options: one group placeholder covers loading, failure and empty uri, and
     * images are cached in memory and on disk. RGB_565 stores two bytes per pixel with no alpha
     * channel, half the memory of ARGB_8888.
     */
    private static DisplayImageOptions groupOption = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.chat_group_default)
            .showImageOnLoading(R.drawable.chat_group_default)
            .showImageForEmptyUri(
                    R.drawable.chat_group_default).cacheInMemory(true)
            .cacheOnDisk(true).setTapToRetryEnabled(false)
            .setRoundParams(new RoundParams(1000f, 0, 0))
            .setBitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Same settings as the group options but with the single-user placeholder, for one-to-one
     * avatars.
     */
    private static DisplayImageOptions singleOption = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.chat_user_icon_default)
            .showImageOnLoading(R.drawable.chat_user_icon_default)
            .showImageForEmptyUri(
                    R.drawable.chat_user_icon_default).cacheInMemory(true)
            .cacheOnDisk(true).setTapToRetryEnabled(false)
            .setRoundParams(new RoundParams(1000f, 0, 0))
            .setBitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Robot variant, chosen when callers pass isRobot as true; only the placeholder differs from
     * the single-user options.
     */
    private static DisplayImageOptions robotOption = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.imkit_avatar_robot)
            .showImageOnLoading(R.drawable.imkit_avatar_robot)
            .showImageForEmptyUri(
                    R.drawable.imkit_avatar_robot).cacheInMemory(true)
            .cacheOnDisk(true).setTapToRetryEnabled(false)
            .setRoundParams(new RoundParams(1000f, 0, 0))
            .setBitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Single-user avatar options whose round parameters carry 8.0f and Color.WHITE instead of
     * zeros; used by the WithBorder methods.
     */
    private static DisplayImageOptions singleWithBorderOption = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.chat_user_icon_default)
            .showImageOnLoading(R.drawable.chat_user_icon_default)
            .showImageForEmptyUri(
                    R.drawable.chat_user_icon_default).cacheInMemory(true)
            .cacheOnDisk(true).setTapToRetryEnabled(false)
            .setRoundParams(
                    new RoundParams(1000f, 8.0f, Color.WHITE))
            .setBitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Robot counterpart of the bordered options, picked by displayChatAvatarWithBorder when
     * isRobot is true.
     */
    private static DisplayImageOptions robotWithBorderOption = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.imkit_avatar_robot)
            .showImageOnLoading(R.drawable.imkit_avatar_robot)
            .showImageForEmptyUri(
                    R.drawable.imkit_avatar_robot).cacheInMemory(true)
            .cacheOnDisk(true).setTapToRetryEnabled(false)
            .setRoundParams(
                    new RoundParams(1000f, 8.0f, Color.WHITE))
            .setBitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Options for ordinary pictures: no round parameters, and one generic image placeholder for
     * loading, failure and empty uri.
     */
    private static DisplayImageOptions defaultOption = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.imkit_image_default)
            .showImageOnLoading(R.drawable.imkit_image_default)
            .showImageForEmptyUri(
                    R.drawable.imkit_image_default).cacheInMemory(true)
            .cacheOnDisk(true).setTapToRetryEnabled(false)
            .setBitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Like the default options but with no loading image, so the view keeps its current content
     * until the load ends; used for GIFs.
     */
    private static DisplayImageOptions noLoadingOption = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.imkit_image_default)
            .showImageForEmptyUri(
                    R.drawable.imkit_image_default).cacheInMemory(true)
            .cacheOnDisk(true).setTapToRetryEnabled(false)
            .setBitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Shared listener that keeps each view's tag in step with the uri it shows. checkSameImg
     * relies on this tag, so loading with any other listener leaves the tag stale for that view.
     */
    private static DrawableLoadListener avatarListener = new DrawableLoadListener() {

        @Override
        public void onLoadingStarted(String arg0, ImageView arg1) {
            // No local work on start; the tag keeps its previous value until the load completes or
            // fails.
            if (PatchDispatcher.getPatch("", 1) != null) {
                PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{arg0, arg1}, this);
                return;
            }

        }

        @Override
        public void onLoadingFailed(String arg0, ImageView arg1, Throwable arg2) {
            if (PatchDispatcher.getPatch("", 2) != null) {
                PatchDispatcher.getPatch("", 2).dispatch(2, new Object[]{arg0, arg1, arg2}, this);
                return;
            }

            // Clearing the tag on failure means the next call with the same uri loads again
            // instead of being skipped.
            if (arg1 != null) {
                arg1.setTag(null);
            }
        }

        @Override
        public void onLoadingComplete(String arg0, ImageView arg1, Drawable arg2) {
            if (PatchDispatcher.getPatch("", 3) != null) {
                PatchDispatcher.getPatch("", 3).dispatch(3, new Object[]{arg0, arg1, arg2}, this);
                return;
            }

            if (arg1 != null) {
                // The tag holds the uri only when a drawable arrived. For example, a completed
                // load of "a.png" with a drawable tags the view "a.png", while a null drawable
                // leaves the tag null so a later call reloads.
                arg1.setTag(arg2 == null ? null : arg0);
            }
        }
    };

    /**
     * Called before each display that uses the shared listener; apart from forwarding to a
     * returned handler, its body does nothing.
     */
    public static void checkAndInitImageLoader() {
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{}, null);
            return;
        }

    }

    /**
     * 检验是否是同一个图片，如果是就不用再次加载了
     *
     * @param view
     * @param uri
     */
    private static boolean checkSameImg(String TAG, ImageView view, String uri) {
        // Returns true when the caller should skip loading; a handler's result is cast to boolean.
        if (PatchDispatcher.getPatch("", 13) != null) {
            return (boolean) PatchDispatcher.getPatch("", 13).dispatch(13, new Object[]{TAG, view, uri}, null);
        }

        // A null view cannot show anything, so true makes every caller return without loading.
        if (view == null) {
            LogUtil.d(TAG, "");
            return true;
        }
        // A view with no drawable shows nothing yet, so it must load even if an old tag matches.
        if (view.getDrawable() == null) {
            return false;
        }
        // Skips only when a non-empty uri equals the tag set by avatarListener. For example, a
        // view tagged "a.png" with a drawable gives true for "a.png" and false for "b.png"; an
        // empty or null uri never counts as the same, so the empty-uri placeholder still loads.
        if (!TextUtils.isEmpty(uri) && uri.equals(view.getTag())) {
            LogUtil.d(TAG, "");
            return true;

        }
        return false;
    }

    /**
     * 从图片缓存中获取本地图片
     *
     * @param imageUrl
     */
    public static File getFileFromCache(String imageUrl) {
        // Returns null for an empty url or when the disk cache does not hold the entry.
        if (PatchDispatcher.getPatch("", 15) != null) {
            return (File) PatchDispatcher.getPatch("", 15).dispatch(15, new Object[]{imageUrl}, null);
        }

        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        File imageFile = null;
        // Checking presence first means getFileFromDiskCache is only asked for urls the cache
        // reports as stored.
        if (CtripImageLoader.getInstance().isInDiskCache(imageUrl)) {
            imageFile = CtripImageLoader.getInstance().getFileFromDiskCache(
                    imageUrl);
        }
        return imageFile;
    }

    /**
     * 从图片缓存中获取判断是否有该图片
     *
     * @param imageUrl
     */
    public static boolean isInDiskCache(String imageUrl) {
        if (PatchDispatcher.getPatch("", 16) != null) {
            return (boolean) PatchDispatcher.getPatch("", 16).dispatch(16, new Object[]{imageUrl}, null);
        }

        // Passes the url straight to the loader, with no empty check, unlike getFileFromCache.
        return CtripImageLoader.getInstance().isInDiskCache(imageUrl);
    }

    /**
     * Single-user avatar: skipped when the view already shows this uri, otherwise loaded with the
     * single-user options and the tag-keeping listener.
     */
    public static void displayChatAvatar(String uri, ImageView imageView) {
        if (PatchDispatcher.getPatch("", 7) != null) {
            PatchDispatcher.getPatch("", 7).dispatch(7, new Object[]{uri, imageView}, null);
            return;
        }

        // checkSameImg also returns true for a null ImageView, so a null view ends here.
        if (checkSameImg("", imageView, uri)) {
            return;
        }
        // The order is sameness check, then the init hook, then the load; the same order repeats
        // in the avatar and common-image methods below.
        checkAndInitImageLoader();
        CtripImageLoader.getInstance().displayImage(uri, imageView,
                singleOption, avatarListener);
    }

    /**
     * @param uri
     * @param imageView
     * @param isRobot   是否为机器人头像
     */
    public static void displayChatAvatar(String uri, ImageView imageView, boolean isRobot) {
        if (PatchDispatcher.getPatch("", 8) != null) {
            // The boolean reaches the handler as a byte, 1 for true and 0 for false.
            PatchDispatcher.getPatch("", 8).dispatch(8, new Object[]{uri, imageView, isRobot ? (byte) 1 : (byte) 0}, null);
            return;
        }

        if (checkSameImg("", imageView, uri)) {
            return;
        }
        checkAndInitImageLoader();
        CtripImageLoader
                .getInstance()
                .displayImage(uri, imageView,
                        isRobot ? robotOption : singleOption,
                        avatarListener);
    }

    /**
     * Bordered single-user avatar, with the same skip check and listener as displayChatAvatar.
     */
    public static void displayChatAvatarWithBorder(String uri, ImageView imageView) {
        if (PatchDispatcher.getPatch("", 9) != null) {
            PatchDispatcher.getPatch("", 9).dispatch(9, new Object[]{uri, imageView}, null);
            return;
        }

        if (checkSameImg("", imageView, uri)) {
            return;
        }
        checkAndInitImageLoader();
        CtripImageLoader.getInstance().displayImage(uri, imageView,
                singleWithBorderOption, avatarListener);
    }

    /**
     * @param uri
     * @param imageView
     * @param isRobot   是否为机器人头像
     */
    public static void displayChatAvatarWithBorder(String uri, ImageView imageView, boolean isRobot) {
        // isRobot switches to the robot placeholder while keeping the bordered round parameters.
        if (PatchDispatcher.getPatch("", 10) != null) {
            PatchDispatcher.getPatch("", 10).dispatch(10, new Object[]{uri, imageView, isRobot ? (byte) 1 : (byte) 0}, null);
            return;
        }

        if (checkSameImg("", imageView, uri)) {
            return;
        }
        checkAndInitImageLoader();
        CtripImageLoader
                .getInstance()
                .displayImage(uri, imageView,
                        isRobot ? robotWithBorderOption : singleWithBorderOption, avatarListener);
    }

    /**
     * 显示普通图片，不带回调
     *
     * @param uri
     * @param imageView
     */
    public static void displayCommonImg(String uri, ImageView imageView) {
        // Uses the shared listener, so common images also take part in the tag check.
        if (PatchDispatcher.getPatch("", 12) != null) {
            PatchDispatcher.getPatch("", 12).dispatch(12, new Object[]{uri, imageView}, null);
            return;
        }

        if (checkSameImg("", imageView, uri)) {
            return;
        }
        checkAndInitImageLoader();
        CtripImageLoader.getInstance().displayImage(uri, imageView,
                defaultOption, avatarListener);
    }

    /**
     * 显示普通图片，带回调
     *
     * @param uri
     * @param imageView
     */
    public static void displayCommonImg(String uri, ImageView imageView, DrawableLoadListener listener) {
        // The caller's listener replaces avatarListener, so the tag is not kept up to date. This
        // overload also runs no sameness check and no init hook, so each call starts a load.
        if (PatchDispatcher.getPatch("", 14) != null) {
            PatchDispatcher.getPatch("", 14).dispatch(14, new Object[]{uri, imageView, listener}, null);
            return;
        }

        CtripImageLoader.getInstance().displayImage(uri, imageView,
                defaultOption, listener);
    }

    /**
     * Reads the url from the model; a null model returns before any load and leaves the view
     * unchanged.
     */
    public static void displayGroupAvatar(ChatListModel model, ImageView imageView) {
        if (PatchDispatcher.getPatch("", 5) != null) {
            PatchDispatcher.getPatch("", 5).dispatch(5, new Object[]{model, imageView}, null);
            return;
        }


        if (model == null) {
            return;
        }
        String uri = model.getAvatarUrl();
        if (checkSameImg("", imageView, uri)) {
            return;
        }
        checkAndInitImageLoader();
        CtripImageLoader.getInstance().displayImage(uri, imageView,
                groupOption, avatarListener);
    }

    /**
     * Same as the model overload but with the url given directly, so there is no null-model guard.
     */
    public static void displayGroupAvatar(String uri, ImageView imageView) {
        if (PatchDispatcher.getPatch("", 11) != null) {
            PatchDispatcher.getPatch("", 11).dispatch(11, new Object[]{uri, imageView}, null);
            return;
        }

        if (checkSameImg("", imageView, uri)) {
            return;
        }
        checkAndInitImageLoader();
        CtripImageLoader.getInstance().displayImage(uri, imageView,
                groupOption, avatarListener);
    }

    /**
     * Mirrors displayGroupAvatar(ChatListModel, ImageView) but uses the single-user options.
     */
    public static void displaySingleAvatar(ChatListModel model, ImageView imageView) {
        if (PatchDispatcher.getPatch("", 6) != null) {
            PatchDispatcher.getPatch("", 6).dispatch(6, new Object[]{model, imageView}, null);
            return;
        }


        if (model == null) {
            return;
        }
        String uri = model.getAvatarUrl();
        if (checkSameImg("", imageView, uri)) {
            return;
        }
        checkAndInitImageLoader();
        CtripImageLoader.getInstance().displayImage(uri, imageView,
                singleOption, avatarListener);
    }

    /**
     * Builds fresh options on each call from the caller's resource ids. With no listener and no
     * sameness check, the view's tag is neither read nor written.
     */
    public static void displayImage(final String imageUrl,
                                    final ImageView imageView, int failResIcon, int emptyURI) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, new Object[]{imageUrl, imageView, failResIcon, emptyURI}, null);
            return;
        }


        // failResIcon covers both failure and empty uri, while the parameter named emptyURI serves
        // as the loading image.
        DisplayImageOptions option = new DisplayImageOptions.Builder().showImageOnFail(failResIcon)
                .showImageOnLoading(emptyURI)
                .showImageForEmptyUri(failResIcon).cacheInMemory(true)
                .cacheOnDisk(true).setTapToRetryEnabled(false)
                .setBitmapConfig(Bitmap.Config.RGB_565).build();
        CtripImageLoader.getInstance().displayImage(imageUrl, imageView, option, null);
    }

    /**
     * Like the four-argument version but with no loading image, so the view keeps its current
     * content while loading.
     */
    public static void displayImage(final String imageUrl,
                                    final ImageView imageView, int failResIcon) {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).dispatch(4, new Object[]{imageUrl, imageView, failResIcon}, null);
            return;
        }


        DisplayImageOptions option = new DisplayImageOptions.Builder().showImageOnFail(failResIcon)
                .showImageForEmptyUri(failResIcon).cacheInMemory(true)
                .cacheOnDisk(true).setTapToRetryEnabled(false)
                .setBitmapConfig(Bitmap.Config.RGB_565).build();
        CtripImageLoader.getInstance().displayImage(imageUrl, imageView, option, null);
    }

    /**
     * Same as the three-argument displayImage, plus the round parameters shared by the plain
     * avatar options.
     */
    public static void displayRoundImage(final String imageUrl,
                                         final ImageView imageView, int failResIcon) {
        if (PatchDispatcher.getPatch("", 3) != null) {
            PatchDispatcher.getPatch("", 3).dispatch(3, new Object[]{imageUrl, imageView, failResIcon}, null);
            return;
        }


        DisplayImageOptions option = new DisplayImageOptions.Builder().showImageOnFail(failResIcon)
                .showImageForEmptyUri(failResIcon).cacheInMemory(true)
                .cacheOnDisk(true).setTapToRetryEnabled(false)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .setRoundParams(new RoundParams(1000f, 0, 0)).build();
        CtripImageLoader.getInstance().displayImage(imageUrl, imageView, option, null);
    }

    /**
     * Loads into the GIF view with the no-loading options; returns the handler's result when one
     * exists, otherwise true once the load is started.
     */
    public static boolean displayGifImage(String imageUrl, IMGifImageView gifImageView) {
        if (PatchDispatcher.getPatch("", 17) != null) {
            return (boolean) PatchDispatcher.getPatch("", 17).dispatch(17, new Object[]{imageUrl, gifImageView}, null);
        }

        // The three-argument loader call takes no listener, so there is no completion callback and
        // no tag update.
        CtripImageLoader.getInstance().displayImage(imageUrl, gifImageView, noLoadingOption);
        return true;
    }

}
