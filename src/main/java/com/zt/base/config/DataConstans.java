/*
 * Builds each path once, on first class load: a zt folder at the external storage root, its
 * databases folder, and the config database file inside it.
 */
package com.zt.base.config;

import android.os.Environment;

import java.io.File;

/**
 * Fixed paths on the external storage card.
 */
public class DataConstans {
    public static final String FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "zt" + File.separator;
    public static final String DATABASE_PATH = FILE_PATH + "databases" + File.separator;
    public static final String DATABASE_FILEPATH = DATABASE_PATH + ZTConfig.CONFIG_DATABASE_FILENAME;
}
