// Stand-in for Ctrip's camera helper: camera ids (back camera by default) and opening a camera.
package ctrip.base.ui.videoeditor.utils;

import android.hardware.Camera;

public class VideoCameraHelper {

    public static int getDefaultCameraID() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public static int getFrontCameraID() {
        return findCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static int getAvailableCamerasCount() {
        return Camera.getNumberOfCameras();
    }

    public static Camera getCameraInstance(int cameraId) {
        return Camera.open(cameraId);
    }

    /** The first camera facing that way; camera 0 when there is none. */
    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }
}
