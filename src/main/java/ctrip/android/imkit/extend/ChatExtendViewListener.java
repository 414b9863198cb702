package ctrip.android.imkit.extend;

import android.view.View;

/**
 * A button added to the chat input's extension panel was tapped.
 */
public interface ChatExtendViewListener {
    void onClick(View extendView);
}
