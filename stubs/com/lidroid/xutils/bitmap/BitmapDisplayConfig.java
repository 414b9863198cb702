// Stand-in for xUtils 2 BitmapDisplayConfig.
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
