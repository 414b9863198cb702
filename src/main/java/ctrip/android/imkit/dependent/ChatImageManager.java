/*
 * Handles chat images: it starts a single-photo picker, copies a cached image into the media
 * folder, and feeds a gallery view. doImage and doCamera build the same intent to
 * PhotoSelectorActivity with a limit extra of 1 and start it with REQUEST_CODE. The calling
 * Activity therefore gets the result in onActivityResult, and the callback arguments are not used
 * by this code. savePhotoAction ends in a success or failure toast through ChatCommonUtil. Each
 * method first defers to a PatchDispatcher handler for its slot when one is present.
 */
package ctrip.android.imkit.dependent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.view.View;

import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import ctrip.android.imkit.R;
import ctrip.android.imkit.utils.IMImageLoaderUtil;
import ctrip.android.imkit.widget.gallery.ImageItem;
import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.android.kit.widget.gallery.IMGalleryView;
import ctrip.android.kit.widget.gallery.IMImageInfo;
import ctrip.android.kit.widget.gallery.IMImageItem;

import hotfix.runtime.patch.PatchDispatcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatImageManager {

    public static final String EXTRA_RESULT_ITEMS = "photos";
    /**
     * Request code passed to startActivityForResult; the caller's onActivityResult must compare
     * against this value to recognise the picker's answer.
     */
    public static final int REQUEST_CODE = 1066;

    public static void doImage(Activity mActivity, final ChatImageChooseCallBack chooseCallBack) {
        // an installed patch, if any, takes over the call
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{mActivity, chooseCallBack}, null);
            return;
        }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        Intent intent = new Intent(mActivity, PhotoSelectorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("limit", 1);
        // The result does not reach chooseCallBack here; it arrives in the Activity's
        // onActivityResult under REQUEST_CODE.
        mActivity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void doCamera(Activity activity, final ChatImageChooseCallBack activityResultAction) {
        if (PatchDispatcher.lookup("", 3) != null) {
            PatchDispatcher.lookup("", 3).dispatch(3, new Object[]{activity, activityResultAction}, null);
            return;
        }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        Intent intent = new Intent(activity, PhotoSelectorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("limit", 1);
        // Same intent and request code as doImage, so the caller cannot tell the two apart by
        // request code.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void savePhotoAction(Context mActivity, ImageItem photoModel) {
        if (PatchDispatcher.lookup("", 4) != null) {
            PatchDispatcher.lookup("", 4).dispatch(4, new Object[]{mActivity, photoModel}, null);
            return;
        }
        if (photoModel == null) return;
        String url = photoModel.largeUrl;
        // The large image is looked up only in the image loader's cache. If it was never cached,
        // file is null or missing, and the failure toast follows.
        File file = IMImageLoaderUtil.getFileFromCache(url);
        boolean success = false;

        if (file != null && file.exists()) {
            //叫到图库
            String imgPath = FileUtil.IM_SAVE_MEDIA_FOLDER;
            File imgFolder = new File(imgPath);
            if (!imgFolder.exists()) {
                imgFolder.mkdirs();
            }
            // The name carries a millisecond timestamp, as image_name_<millis>.jpg, so repeated
            // saves get distinct files unless two happen in the same millisecond.
            imgPath += File.separator + "image_name_" + System.currentTimeMillis() + ".jpg";
            File newFace = new File(imgPath);
            try {
                // copyFile reports success as a boolean. An exception from opening either stream
                // is caught below and also counts as failure.
                success = FileUtil.copyFile(new FileInputStream(file), new FileOutputStream(newFace));
                if (success) {
                    String newPath = "file://" + newFace.getAbsolutePath();
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(newPath));
                    mActivity.sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
        }

        // Exactly one toast is shown per call, either saved or failed, unless photoModel was null.
        if (success) {
            ChatCommonUtil.showToast(R.string.imkit_image_save_success);
        } else {
            ChatCommonUtil.showToast(R.string.imkit_image_save_failed);
        }

    }

    public static void showImagesGallery(IMGalleryView mGalleryView, View sourceImageView, List<IMImageItem> imageItems, int index) {
        if (PatchDispatcher.lookup("", 1) != null) {
            PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{mGalleryView, sourceImageView, imageItems, new Integer(index)}, null);
            return;
        }
        if (mGalleryView == null) return;
        // Stays null when imageItems is null or empty, and the gallery is then left untouched.
        ArrayList<IMImageItem> mArrayList = null;
        if (imageItems != null && imageItems.size() > 0) {
            mArrayList = new ArrayList<>();
            for (IMImageItem item : imageItems) {
                // Null entries are skipped, and each kept item is copied with only smallUrl and
                // largeUrl, so index counts positions in the filtered list. For example, items [a,
                // null, b] give a list of two, where index 1 is b.
                if (item != null) {
                    IMImageItem imageModel = new IMImageItem();
                    imageModel.smallUrl = item.smallUrl;
                    imageModel.largeUrl = item.largeUrl;
                    mArrayList.add(imageModel);
                }
            }
            mGalleryView.initIMData(sourceImageView, mArrayList, index);
        }
    }

    /**
     * Serializable, so it can be put into an Intent or Bundle; every path field starts as an empty
     * string rather than null.
     */
    public static class ChatImageInfo implements Serializable {
        public String imagePath = "";
        public String thumbnailPath = "";
        public String originImagePath = "";
        public String nativePath = "";
        public String servicePath = "";
        public boolean isFromCamera = false;
    }

    public interface ChatImageChooseCallBack {
        void onChooseSuccess(ArrayList<IMImageInfo> images);
    }
}
