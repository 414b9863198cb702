// Stand-in for Flutter's platform view: an Android view embedded in a Flutter page.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
