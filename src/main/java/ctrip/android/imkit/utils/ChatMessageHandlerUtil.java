package ctrip.android.imkit.utils;

import android.content.Context;
import android.text.TextUtils;

import ctrip.android.imkit.contract.IAudioController;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.support.audio.CTChatPlayerManager;

/**
 * Handling of recalled messages.
 */
public class ChatMessageHandlerUtil {

    /**
     * A voice message was recalled: its playback stops if it is the one playing.
     */
    public static void revokeAndStopAudioMessage(Context context, IAudioController audioController, IMAudioMessage audioMessage) {
        if (context == null || audioMessage == null) {
            return;
        }
        String source = !TextUtils.isEmpty(audioMessage.getPath()) ? audioMessage.getPath() : audioMessage.getUrl();
        CTChatPlayerManager playerManager = CTChatPlayerManager.getInstance(context);
        if (!TextUtils.isEmpty(source) && playerManager.isPlaying() && playerManager.isAudioAssemble(source)) {
            ChatMessageManager.instance().stopAndClearAudio(audioController, context);
        }
    }

    /**
     * The notice shown in place of a message the partner recalled: "<name> recalled a message".
     */
    public static String getOtherRevokeMessageText(IMMessage message, String partnerName) {
        String name = !TextUtils.isEmpty(partnerName) ? partnerName : Utils.encryptUID(message.getSenderJId());
        return String.format(ResourceUtil.getStringFromRes(ctrip.android.imkit.R.string.imkit_recall_message_other), name);
    }
}
