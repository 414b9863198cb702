/*
 * Offers a two-item dialog, camera or gallery, and starts the matching system screen. With an
 * Activity context the result comes back through onActivityResult under REQUEST_CAMERA or
 * REQUEST_GALLERY. With any other context the screen starts in a new task and no result returns.
 */
package com.zt.base.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * The "get a photo" choice: take one with the camera or pick one from the gallery.
 */
public class GetSysMedia {
    /**
     * Request codes that let the result handler tell a camera shot from a gallery pick.
     */
    public static final int REQUEST_CAMERA = 0x3A01;
    public static final int REQUEST_GALLERY = 0x3A02;

    private final Context context;

    public GetSysMedia(Context context) {
        this.context = context;
    }

    public void showGetPhotoDialog() {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the camera. Any other index (only 1 exists) picks from the
                        // external image store.
                        if (which == 0) {
                            start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                        } else {
                            start(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void start(Intent intent, int requestCode) {
        try {
            // Only an Activity can receive a result. Another context needs FLAG_ACTIVITY_NEW_TASK
            // to start an activity at all.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (Exception e) {
            // A failure, such as no app handling the intent, is printed and the choice then does
            // nothing.
            e.printStackTrace();
        }
    }
}
