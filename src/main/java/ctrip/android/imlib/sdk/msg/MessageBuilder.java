/*
 * Static factories that build outgoing messages. Each checks its own content first and throws
 * MessageBuilderException with a short reason. It then passes the content to outgoing, which
 * checks the conversation id and type and wraps the content in an IMMessage. outgoing stamps that
 * message with the current account as sender, direction SEND, status SENDING and received status
 * READ. creatSpecialUIMessage builds on creatCustomMessage and then overrides several of those
 * defaults.
 */
package ctrip.android.imlib.sdk.msg;

import android.text.TextUtils;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCardMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMFileMessage;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRemindMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;

/**
 * Builds the messages the logged-in user sends: each goes to the conversation partnerId, is sent by the
 * current account and starts in the sending state.
 */
public class MessageBuilder {

    /**
     * Content is not checked here; each caller validates its own content before calling. For
     * example, an empty text with an empty partnerId reports "empty text", because that check runs
     * first.
     */
    private static IMMessage outgoing(ConversationType type, String partnerId, IMMessageContent content)
            throws MessageBuilderException {
        // The partner is checked before the type, so a call that lacks both reports "no
        // conversation".
        if (TextUtils.isEmpty(partnerId)) {
            throw new MessageBuilderException("no conversation");
        }
        if (type == null) {
            throw new MessageBuilderException("no conversation type");
        }
        IMMessage message = IMMessage.obtain(partnerId, type, content);
        // The sender is taken from the login service registered with IMSDK at build time, not when
        // the message is sent.
        message.setSenderJId(IMSDK.getService(IMLoginService.class).currentAccount());
        message.setMessageDirection(MessageDirection.SEND);
        message.setSendStatus(MessageSendStatus.SENDING);
        message.setReceivedStatus(MessageReceivedStatus.READ);
        return message;
    }

    public static IMMessage createTextMessage(ConversationType type, String partnerId, String text)
            throws MessageBuilderException {
        // TextUtils.isEmpty only rejects null and "". A text of "   " passes here, whereas
        // StringUtil.isEmpty would reject it because it trims first.
        if (TextUtils.isEmpty(text)) {
            throw new MessageBuilderException("empty text");
        }
        return outgoing(type, partnerId, IMTextMessage.obtain(text));
    }

    public static IMMessage creatRemindMessage(ConversationType type, String partnerId, String senderNickName,
                                               String text, String remindUserList) throws MessageBuilderException {
        if (TextUtils.isEmpty(text)) {
            throw new MessageBuilderException("empty text");
        }
        return outgoing(type, partnerId, IMRemindMessage.obtain(text, senderNickName, remindUserList));
    }

    /**
     * Speech is built as a plain custom message, with the same checks and the same defaults.
     */
    public static IMMessage creatSpeechMessage(ConversationType type, String partnerId, String content)
            throws MessageBuilderException {
        return creatCustomMessage(type, partnerId, content);
    }

    public static IMMessage creatCustomMessage(ConversationType type, String partnerId, String content)
            throws MessageBuilderException {
        // Same emptiness rule as text: null or "" throws, while whitespace passes.
        if (TextUtils.isEmpty(content)) {
            throw new MessageBuilderException("empty content");
        }
        return outgoing(type, partnerId, IMCustomMessage.obtain(content));
    }

    /**
     * An image from a local file: imagePath is the file to upload.
     */
    public static IMMessage creatImageMessage(ConversationType type, String partnerId, String imagePath)
            throws MessageBuilderException {
        if (TextUtils.isEmpty(imagePath)) {
            throw new MessageBuilderException("no image");
        }
        IMImageMessage content = new IMImageMessage();
        content.setImagePath(imagePath);
        // The thumbnail path is set to the same local file as the image.
        content.setThumbPath(imagePath);
        return outgoing(type, partnerId, content);
    }

    public static IMMessage creatAudioMessage(ConversationType type, String partnerId, String title, String path,
                                              int duration, String secret, String ext) throws MessageBuilderException {
        if (TextUtils.isEmpty(path)) {
            throw new MessageBuilderException("no audio");
        }
        return outgoing(type, partnerId, IMAudioMessage.obtain(title, path, duration, secret, ext));
    }

    public static IMMessage creatLocationMessage(ConversationType type, String partnerId, double lng, double lat,
                                                 String cooType, String address, String country)
            throws MessageBuilderException {
        // No checks on the values: coordinates 0,0 or a null address still build a message, and
        // only partner and type are checked.
        return outgoing(type, partnerId, IMLocationMessage.obtain(lng, lat, cooType, address, country));
    }

    public static IMMessage creatCardMessageWithImageUrl(ConversationType type, String partnerId, String title,
                                                         String content, String imageUrl, String clickUrl)
            throws MessageBuilderException {
        // Only the title is required. The content, image URL and click URL may be empty, and the
        // last obtain argument is always "".
        if (TextUtils.isEmpty(title)) {
            throw new MessageBuilderException("no title");
        }
        return outgoing(type, partnerId, IMCardMessage.obtain(title, content, imageUrl, clickUrl, ""));
    }

    public static IMMessage createFileMessage(ConversationType type, String partnerId, String fileTitle,
                                              String fileName, long fileSize, String filePath, String fileUrl,
                                              String ext) throws MessageBuilderException {
        // Either a local file or a remote URL is enough. A null filePath with a URL passes, while
        // both empty throws "no file".
        if (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(fileUrl)) {
            throw new MessageBuilderException("no file");
        }
        IMFileMessage content = new IMFileMessage();
        content.setFileTitle(fileTitle);
        content.setFileName(fileName);
        content.setFileSize(fileSize);
        content.setFilePath(filePath);
        content.setFileUrl(fileUrl);
        content.setExt(ext);
        return outgoing(type, partnerId, content);
    }

    /**
     * A custom message shown only in the page (a card, a typing or waiting notice): already sent, on the
     * own side when isSelf, at timestamp, with the sender info userInfo in its extension.
     */
    public static IMMessage creatSpecialUIMessage(ConversationType type, String partnerId, boolean isSelf,
                                                  String messageId, String content, long timestamp, String userInfo)
            throws MessageBuilderException {
        // Going through creatCustomMessage means an empty content, a missing partner or a missing
        // type throws the same way.
        IMMessage message = creatCustomMessage(type, partnerId, content);
        message.setMessageDirection(isSelf ? MessageDirection.SEND : MessageDirection.RECEIVE);
        // Marked SENT instead of SENDING because the message is already complete when built.
        message.setSendStatus(MessageSendStatus.SENT);
        message.setMessageId(messageId);
        // The one messageId serves as both the server id and the local id.
        message.setLocalId(messageId);
        message.setSentTime(timestamp);
        // The sent and received times both get the given timestamp.
        message.setReceivedTime(timestamp);
        message.setExtend(userInfo);
        return message;
    }
}
