/*
 * Notice-style chat holder that inflates a frame, places a content layout into its notice_content
 * container and manages a time stamp label. The Context-only constructor builds the tip frame with
 * the standard notice content and binds tvMessage. The two-argument constructor builds the card
 * frame with a content layout supplied by the caller.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import ctrip.android.imkit.R;
import ctrip.android.imkit.utils.TimeUtil;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.kit.widget.IMTextView;

import hotfix.patch.runtime.PatchDispatcher;

public abstract class BaseChatNoticeMessageHolder<T extends IMMessageContent> extends BaseChatHolder<T> {
    protected Context context;
    protected IMTextView tvTimeStamp;
    protected IMTextView tvMessage;
    protected ViewGroup ffContent;

    @Override
    public void enableTimeStamp(long timeStamp, boolean shouldShowtimeStamp) {
        if(PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{new Long(timeStamp), new Byte(shouldShowtimeStamp ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // A null label or a time stamp of zero or below leaves the label exactly as it was.
        if (tvTimeStamp != null && timeStamp > 0) {
            if (!shouldShowtimeStamp) {
                // An already hidden label is left alone, with no further view calls.
                if (tvTimeStamp.getVisibility() == View.GONE) {
                    return;
                }
                tvTimeStamp.setVisibility(View.GONE);
            } else {
                if (tvTimeStamp.getVisibility() != View.VISIBLE) {
                    tvTimeStamp.setVisibility(View.VISIBLE);
                }
                // The text is rebuilt on every call that shows the label, even when it was already
                // visible, so a reused holder does not keep an old time.
                tvTimeStamp.setText(TimeUtil.buildSimpleTimeStringForChat(context, timeStamp));
            }
        }
    }

    public BaseChatNoticeMessageHolder(Context context) {
        this(context, R.layout.imkit_chat_item_notices, true);
        // tvMessage is looked up only here; holders built with the card constructor keep it null.
        tvMessage = (IMTextView) itemView.findViewById(R.id.chat_text);
    }

    private BaseChatNoticeMessageHolder(Context context, @LayoutRes int contentLayoutRes, boolean isTipCard) {
        super(LayoutInflater.from(context).inflate(R.layout.imkit_chat_item_base_notice_for_tip, null));
        this.context = context;
        ffContent = (ViewGroup) itemView.findViewById(R.id.notice_content);
        // Inflating with the container as root attaches the content inside notice_content.
        LayoutInflater.from(context).inflate(contentLayoutRes, ffContent);
        tvTimeStamp = (IMTextView) itemView.findViewById(R.id.chat_time_stamp);
    }

    public BaseChatNoticeMessageHolder(Context context, @LayoutRes int contentLayoutRes) {
        super(LayoutInflater.from(context).inflate(R.layout.imkit_chat_item_base_notice_for_card, null));
        this.context = context;
        ffContent = (ViewGroup) itemView.findViewById(R.id.notice_content);
        LayoutInflater.from(context).inflate(contentLayoutRes, ffContent);
        tvTimeStamp = (IMTextView) itemView.findViewById(R.id.chat_time_stamp);
    }

}
