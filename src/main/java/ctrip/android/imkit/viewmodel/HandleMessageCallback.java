package ctrip.android.imkit.viewmodel;

import java.util.List;

/**
 * Gets the message list prepared for display.
 */
public interface HandleMessageCallback {
    void onFinished(List<ImkitChatMessage> uiMessages);
}
