// Stand-in for xUtils 2's display config under the shrunk name c_2.
package com.lidroid.xutils.bitmap;

public class c_2 extends BitmapDisplayConfig {
}
