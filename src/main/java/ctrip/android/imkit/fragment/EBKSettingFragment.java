/*
 * Builds the vendor chat settings view in code from its arguments and from the conversation stored
 * under the session id. The view holds the shop name, a row that opens the shop's link through
 * ChatH5Util when one is given, and a do-not-disturb switch. Each toggle writes the state to
 * CTChatConversationDbStore. Then, if setPresenter has supplied a presenter, it is told through
 * updateConversationBlockStatus.
 */
package ctrip.android.imkit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ctrip.android.imkit.R;
import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.model.IMConversation;

/**
 * The settings of a vendor (EBK) chat: the shop's name, its details page (the shop's link) and the chat's
 * do-not-disturb switch, which the chat's presenter keeps.
 */
public class EBKSettingFragment extends BaseFragment {

    private static final String KEY_SESSION_ID = "sessionId";
    private static final String KEY_SHOP_URL = "shopUrl";
    private static final String KEY_SHOP_NAME = "shopName";
    private static final String KEY_SHOP_ICON = "shopIcon";
    private static final String KEY_BIZ_TYPE = "bizType";
    private static final String KEY_SUPPLIER_ID = "supplierId";

    /**
     * Not kept in the arguments, so it is present only when setPresenter was called on this
     * instance; the switch listener checks it for null.
     */
    private ChatDetailContact.IPresenter presenter;

    /**
     * Every value goes into the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static EBKSettingFragment newInstance(String sessionId, String shopUrl, String shopName, String shopIcon,
                                                 int bizType, String supplierId) {
        EBKSettingFragment fragment = new EBKSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SESSION_ID, sessionId);
        bundle.putString(KEY_SHOP_URL, shopUrl);
        bundle.putString(KEY_SHOP_NAME, shopName);
        bundle.putString(KEY_SHOP_ICON, shopIcon);
        bundle.putInt(KEY_BIZ_TYPE, bizType);
        bundle.putString(KEY_SUPPLIER_ID, supplierId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setPresenter(ChatDetailContact.IPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected String generatePageCode() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments an empty Bundle is used, so each getString below returns null rather
        // than throwing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final String chatId = args.getString(KEY_SESSION_ID);
        final String shopUrl = args.getString(KEY_SHOP_URL);
        IMConversation conversation = CTChatConversationDbStore.instance().conversationForId(chatId);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        // A clickable root takes the touches that land on its empty parts, so they do not reach
        // the page stacked beneath it in the same container.
        root.setClickable(true);
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView name = new TextView(inflater.getContext());
        name.setText(args.getString(KEY_SHOP_NAME));
        root.addView(name);
        // The shop row is added only for a non-empty link; a null or empty shopUrl leaves just the
        // name and the switch.
        if (!TextUtils.isEmpty(shopUrl)) {
            TextView shop = new TextView(inflater.getContext());
            shop.setText(R.string.imkit_ebk_setting_shop);
            shop.setPadding(0, padding, 0, padding);
            shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatH5Util.openUrl(v.getContext(), shopUrl, null);
                }
            });
            root.addView(shop);
        }
        Switch block = new Switch(inflater.getContext());
        block.setText(R.string.imkit_chat_setting_block);
        // Set before the listener is attached, so showing the stored state neither writes it back
        // nor calls the presenter.
        block.setChecked(conversation != null && conversation.getIsBlock());
        block.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The store is written first and the presenter is told after, so the stored change
                // happens even when no presenter is set.
                CTChatConversationDbStore.instance().updateBlockForConversationId(chatId, isChecked);
                if (presenter != null) {
                    presenter.updateConversationBlockStatus(isChecked);
                }
            }
        });
        root.addView(block);
        return root;
    }
}
