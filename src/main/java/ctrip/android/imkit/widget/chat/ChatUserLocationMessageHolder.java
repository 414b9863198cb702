/*
 * Shows a shared location in a chat row as a map thumbnail with the place name beneath it. Binding
 * stores the location message, fixes the content width to holderWidth, loads the thumbnail and
 * fills in the address. Tapping the thumbnail posts the stored message on the event bus, and a
 * long press opens the base popup with forward and delete. The constructor applies holderWidth
 * when it is already known; otherwise setData computes it on the first bind, and it is reapplied
 * after a configuration change.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.IMImageLoaderUtil;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.LocationImageClickEvent;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.kit.widget.IMTextView;

import hotfix.patch.dispatch.ASMUtils;

import java.util.Arrays;
import java.util.List;

public class ChatUserLocationMessageHolder extends BaseChatUserMessageHolder<IMLocationMessage> {

    private ImageView ivLocation;
    private IMTextView tvAddress;
    private View content;
    /**
     * Kept by setData so that the click handler posts whichever message is currently bound.
     */
    private IMLocationMessage messageContent;

    public ChatUserLocationMessageHolder(Context context, boolean isGroupChat) {
        super(context, isGroupChat);

        ivLocation = (ImageView) itemView.findViewById(R.id.chat_location_image);
        tvAddress = (IMTextView) itemView.findViewById(R.id.chat_location_address);
        content = itemView.findViewById(R.id.location_layout);
        ivLocation.setOnClickListener(this);
        ivLocation.setOnLongClickListener(onPopWindowLongClickListener);
        // A positive holderWidth at construction is applied at once; zero leaves the sizing to the
        // first setData.
        if (holderWidth > 0) {
            ViewGroup.LayoutParams params = content.getLayoutParams();
            params.width = holderWidth;
            content.setLayoutParams(params);
        }
    }

    private void displayAddress(IMLocationMessage message) {
        // A registered hot patch takes over the method body
        if (ASMUtils.getInterface("", 4) != null) {
            ASMUtils.getInterface("", 4).accessFunc(4, new Object[]{message}, this);
            return;
        }
        // The point-of-interest name wins, and the street address is the fallback when the name is
        // null or empty.
        String address = message.getPoiname();
        if (TextUtils.isEmpty(address)) {
            address = message.getAddress();
        }
        if (TextUtils.isEmpty(address)) {
            // INVISIBLE rather than GONE keeps the label's space in the layout even when there is
            // no address to show.
            tvAddress.setVisibility(View.INVISIBLE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(address);
        }
    }

    @Override
    protected int contentResId() {
        if (ASMUtils.getInterface("", 5) != null) {
            return  (Integer) ASMUtils.getInterface("", 5).accessFunc(5, new Object[0], this);
        }
        return isSelf ?  R.layout.imkit_chat_item_location_right : R.layout.imkit_chat_item_location_left;
    }

    @Override
    protected List<ChatMessageManager.PopActions> getPopActions() {
        if (ASMUtils.getInterface("", 3) != null) {
            return  (List<ChatMessageManager.PopActions>) ASMUtils.getInterface("", 3).accessFunc(3, new Object[0], this);
        }
        return Arrays.asList(ChatMessageManager.PopActions.FORWARD, ChatMessageManager.PopActions.DELETE);
    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{v}, this);
            return;
        }
        // Clicks on any other view this holder listens to fall through to the base handler.
        if (v == ivLocation) {
            EventBusManager.post(new LocationImageClickEvent(messageContent));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void setData(ImkitChatMessage m, IMLocationMessage info) {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{m, info}, this);
            return;
        }
        super.setData(m, info);

        messageContent = info;

        // Zero means the width is not computed yet, so generateMaxHolderWidth is called and its
        // result is kept in holderWidth. Later binds skip this branch unless the result was still
        // zero.
        if (holderWidth == 0) {
            holderWidth = generateMaxHolderWidth(baseContext);

            if (holderWidth > 0) {
                ViewGroup.LayoutParams params = content.getLayoutParams();
                params.width = holderWidth;
                content.setLayoutParams(params);
            }
        } else if (configurationChanged && holderWidth > 0) {
            ViewGroup.LayoutParams params = content.getLayoutParams();
            params.width = holderWidth;
            content.setLayoutParams(params);
        }

        IMImageLoaderUtil.displayCommonImg(info.getThumburl(), ivLocation);
        displayAddress(info);
    }

}
