package ctrip.android.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The nickname setting of the chat.
 */
public class ChatNickSettingLayout extends LinearLayout {

    /**
     * The answer to a submitted nickname: its reason code and message.
     */
    public static class SubmitResult {
        public int resultCode;
        public String resultMsg;
    }

    public ChatNickSettingLayout(Context context) {
        super(context);
    }

    public ChatNickSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
