package ctrip.android.imkit.widget.chat;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import ctrip.android.imkit.R;
import ctrip.android.imkit.ai.manager.PollingManager;
import ctrip.android.kit.utils.IMTextUtil;

/**
 * The queue tip of a customer-service chat: the service's own message, else how many customers wait ahead
 * and about how long the wait is (more than 15 minutes for a long wait), the numbers highlighted as in the
 * quit dialog.
 */
public class ChatWaitingMessageHolder {

    private static final int HIGHLIGHT_COLOR = -14123526;

    public static SpannableString getWaitingTip(String msg, int waitingCount, int waitingSecs) {
        if (!TextUtils.isEmpty(msg)) {
            return new SpannableString(msg);
        }
        int ahead = Math.max(0, waitingCount);
        String count = String.valueOf(ahead);
        long minutes = 15;
        String time;
        if (PollingManager.isLongTimeWait(waitingSecs)) {
            time = String.format(IMTextUtil.getString(R.string.imkit_ai_agent_waiting_over_time), minutes);
        } else {
            minutes = (waitingSecs / 60) + (waitingSecs % 60 > 0 ? 1 : 0);
            time = String.format(IMTextUtil.getString(R.string.imkit_ai_agent_waiting_time), minutes);
        }
        String countText = String.format(IMTextUtil.getString(R.string.imkit_ai_agent_waiting_count), ahead);
        String text = countText + "\n" + time;
        SpannableString span = new SpannableString(text);
        highlight(span, 0, countText, count);
        highlight(span, countText.length() + 1, time, String.valueOf(minutes));
        return span;
    }

    private static void highlight(SpannableString span, int offset, String part, String number) {
        int start = part.indexOf(number);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), offset + start, offset + start + number.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
