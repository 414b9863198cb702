// Stand-in for flutter_boost's native router (shrunk name l.d_2): the app opens the container a Flutter page asks for.
package com.idlefish.flutterboost.l;

import android.content.Context;

import java.util.Map;

public interface d_2 {
    void openContainer(Context context, String url, Map<String, Object> params, int requestCode, Map<String, Object> extra);
}
