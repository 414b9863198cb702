// Stand-in for Ctrip's video device helpers: the vivo check, the microphone grant and a write test of a folder.
package ctrip.base.ui.videoeditor.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;

import ctrip.foundation.FoundationContextHolder;

public class VideoEditDeviceUtil {

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHasRecordPermission() {
        return FoundationContextHolder.getContext().checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether a file can be written in the folder (made if missing). */
    public static boolean canSDWrite(String dirPath) {
        File dir = new File(dirPath);
        dir.mkdirs();
        File probe = new File(dir, ".write_test");
        try (FileOutputStream out = new FileOutputStream(probe)) {
            out.write(0);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            probe.delete();
        }
    }
}
