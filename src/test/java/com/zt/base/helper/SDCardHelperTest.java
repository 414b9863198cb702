package com.zt.base.helper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Listing the storage next to the external storage directory (SDCardHelper.getAllFile).
 */
@RunWith(RobolectricTestRunner.class)
public class SDCardHelperTest {

    @Test
    public void getAllFileSkipsAStorageParentThatCannotBeListed() throws Exception {
        // As on a device, where the app may not list the folder that holds its external storage.
        File parent = Files.createTempDirectory("storage").toFile();
        File storage = new File(parent, "0");
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        parent.delete();

        new SDCardHelper().getAllFile();
    }
}
