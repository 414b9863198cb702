/*
 * Converts chat message bodies between their wire form and typed content objects.
 * getIMMessageContent turns a numeric type string and a body (plain text or JSON) into an
 * IMMessageContent subclass. getXmppMessageBody, with its private assemble helpers, builds the
 * outgoing body from that content, and getXmppMessageType and stringVaueOfMsgType give the
 * matching type number as text. The remaining predicates classify receipt and revoke messages from
 * the type or the status fields. Every method first checks PatchDispatcher under its own integer
 * id and, when a handler is present, returns the handler's result instead of running its own body.
 */
package ctrip.android.imlib.sdk.utils;

import android.text.TextUtils;

import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessageReceivedStatus;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.constant.MessageStatus;
import ctrip.android.imlib.sdk.constant.MessageType;
import ctrip.android.imlib.sdk.model.IMAudioMessage;
import ctrip.android.imlib.sdk.model.IMCardMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMFileMessage;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMRemindMessage;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.model.IMUnSupportMessage;
import ctrip.android.imlib.sdk.ubt.CTChatLogWriteUtil;

import hotfix.patch.dispatch.PatchDispatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Providing the utils of message for IMChat
 */
public class MessageUtil {

  /**
   * Keeps the raw body and its type number inside unsupported content, so a body that cannot be
   * typed is carried along rather than dropped; getXmppMessageBody later sends that stored body
   * back unchanged.
   */
  private static IMUnSupportMessage assembleUnSupportMessageContent(String msgContent, int type) {
    // Each method first hands over to an installed hotfix patch, if there is one
    if (PatchDispatcher.getInterface("", 15) != null) {
      // Arguments are boxed into the Object[] in parameter order, with the int as an Integer, and
      // the handler's result is cast back to the return type.
      return (IMUnSupportMessage) PatchDispatcher.getInterface("", 15).dispatch(15,
          new Object[]{msgContent, new Integer(type)}, null);
    }

    return IMUnSupportMessage.obtain(msgContent, type);
  }

  /**
   * Parses msgType and picks a branch per type number. It returns null for a non-numeric type, for
   * audio, file or location bodies lacking their nested key, and for a 1007 body that fails to
   * parse; any other exception falls back to unsupported content holding the body.
   */
  public static IMMessageContent getIMMessageContent(String body, String msgType) {
    if (PatchDispatcher.getInterface("", 14) != null) {
      return (IMMessageContent) PatchDispatcher.getInterface("", 14).dispatch(14,
          new Object[]{body, msgType}, null);
    }

    IMMessageContent messageContent;
    // A separate copy is kept because type 7 replaces it with the converted body, and the fallback
    // in the outer catch wraps whatever this variable holds at that point.
    String messageBody = body;
    try {
      // Integer.valueOf throws NumberFormatException for null or non-numeric text, which the first
      // catch turns into null content; for example "abc" gives null, while "12" reaches the final
      // else and gives unsupported content of type 12.
      int type = Integer.valueOf(msgType);
      if (type == -1) {
        messageContent = assembleUnSupportMessageContent(body, type);
      } else if (type == 0) {
        messageContent = IMTextMessage.obtain(messageBody);
      } else if (type == 1) {
        // The JSONObject constructor throws JSONException on a body that is not a JSON object; the
        // generic catch then yields unsupported content of type 1 instead of an image.
        JSONObject object = new JSONObject(messageBody);
        IMImageMessage imageMessage = new IMImageMessage();
        imageMessage.setImageUrl(object.optString("url", ""));
        imageMessage.setThumbUrl(object.optString("thumbUrl", ""));
        imageMessage.setThumbPath(object.optString("thumbPath", ""));
        imageMessage.setImagePath(object.optString("imagePath", ""));
        // A missing width or height defaults to 240, so a body without sizes still gets a nonzero
        // thumbnail size.
        imageMessage.setThumbWidth(object.optInt("width", 240));
        imageMessage.setThumbHeight(object.optInt("height", 240));
        messageContent = imageMessage;
      } else if (type == 2) {
        JSONObject object = new JSONObject(messageBody);
        messageContent = IMCardMessage.obtain(object.optString("title", ""),
            object.optString("desc", ""),
            object.optString("avatar", ""),
            object.optString("url", ""),
            "");
      } else if (type == 7) {
        // The body is passed through convertSpeechBody before storing; if it is not JSON or the
        // action does not match, the original text is stored unchanged.
        messageBody = convertSpeechBody(messageBody);
        messageContent = IMCustomMessage.obtain(messageBody);
      } else if (type == 4) {
        JSONObject object = new JSONObject(messageBody);
        // Without an "audio" key the result is null. getJSONObject throws when the value is not an
        // object, so that case ends in the generic catch as unsupported content of type 4, not
        // null.
        if (object.has("audio")) {
          JSONObject audioObject = object.getJSONObject("audio");
          if (null != audioObject) {
            IMAudioMessage audioMessage = IMAudioMessage.obtain(object.optString("title", ""),
                audioObject.optString("path", ""), audioObject.optInt("duration", 0),
                audioObject.optString("secret", ""), object.optString("", ""));
            // The nested url is rewritten by assembleAudioUrl, which cuts it at its last dot and
            // appends the suffix.
            audioMessage.setUrl(assembleAudioUrl(audioObject.optString("url"), ""));
            audioMessage.setSize(audioObject.optLong("size", 0));
            audioMessage.setFileName(audioObject.optString("filename", ""));

            messageContent = audioMessage;
          } else {
            messageContent = null;
          }
        } else {
          messageContent = null;
        }
      } else if (type == 5) {
        JSONObject object = new JSONObject(messageBody);
        if (object.has("file")) {
          // Unlike the audio and location branches, optJSONObject returns null for a non-object
          // value, so a "file" that is not an object gives null content rather than unsupported
          // content.
          JSONObject fileObject = object.optJSONObject("file");
          if (null != fileObject) {
            IMFileMessage fileMessage = new IMFileMessage();
            fileMessage.setFileName(fileObject.optString("filename", ""));
            fileMessage.setFilePath(fileObject.optString("filePath", ""));
            // An absent size defaults to -1 here, while the audio branch defaults size to 0.
            fileMessage.setFileSize(fileObject.optLong("size", -1l));
            fileMessage.setFileUrl(fileObject.optString("url", ""));
            fileMessage.setFileTitle(object.optString("title"));
            fileMessage.setExt(object.optString(""));

            messageContent = fileMessage;
          } else {
            messageContent = null;
          }
        } else {
          messageContent = null;
        }
      } else if (type == 6) {
        JSONObject object = new JSONObject(messageBody);
        if (object.has("location")) {
          JSONObject locationObject = object.getJSONObject("location");
          if (null != locationObject) {
            // Missing coordinates default to 0 and a missing country to empty text, so a bare
            // location object still produces a message.
            IMLocationMessage locationMessage = IMLocationMessage.obtain(locationObject.optDouble("lng", 0),
                locationObject.optDouble("lat", 0),
                locationObject.optString("", "0"),
                locationObject.optString("address", ""),
                locationObject.optString("country", ""));
            locationMessage.setExt(object.optString("", ""));
            locationMessage.setTitle(object.optString("title", ""));
            locationMessage.setThumburl(locationObject.optString("thumburl", ""));
            locationMessage.setPoiname(locationObject.optString("poiname", ""));
            locationMessage.setCity(locationObject.optString("city", ""));
            messageContent = locationMessage;
          } else {
            messageContent = null;
          }
        } else {
          messageContent = null;
        }
      } else if (type == 9) {
        JSONObject object = new JSONObject(messageBody);
        // getJSONArray throws when "uid" is absent or not an array, which ends in the generic
        // catch as unsupported content of type 9. The array's JSON text is stored, and
        // assembleXmppRemindMessageBody parses it back into an array.
        JSONArray uidArray = object.getJSONArray("uid");
        String uidString = null;
        if (uidArray != null) uidString = uidArray.toString();
        messageContent = IMRemindMessage.obtain(object.optString("body", ""), object.optString("from", ""), uidString);
      } else if (type == 1001) {
        // System types keep the raw body and only attach the MessageType tag; getXmppMessageBody
        // later returns the body as stored.
        messageContent = IMSystemMessage.obtain(messageBody, MessageType.MUC_INVITE);
      } else if (type == 1002) {
        messageContent = IMSystemMessage.obtain(messageBody, MessageType.MUC_QUIT);
      } else if (type == 1007) {
        // This inner try makes a malformed 1007 body produce null instead of the unsupported
        // content the outer catch would give.
        try {
          JSONObject object = new JSONObject(messageBody);
          JSONObject ext = object.optJSONObject("");
          String extString = "";
          // If the nested value is an object, its JSON text is used; otherwise the value is read
          // as a string, defaulting to empty text.
          extString = ext == null ? object.optString("", "") : ext.toString();
          messageContent = IMCustomSysMessage.obtain(object.optString("title", ""), object.optString("action", ""),
              extString, object.optBoolean("isPresent", false), object.optString("see"), object.optString(""));
        } catch (Exception e) {
          messageContent = null;
        }
      } else if (type == 1008) {
        messageContent = IMSystemMessage.obtain(messageBody, MessageType.OFFSITE_LOGIN);
      } else if (type == 1003) {
        messageContent = IMSystemMessage.obtain(messageBody, MessageType.MUC_KICK);
      } else if (type == 1004) {
        messageContent = IMSystemMessage.obtain(messageBody, MessageType.MUC_CONFIG);
      } else if (type == 1005) {
        messageContent = IMSystemMessage.obtain(messageBody, MessageType.MUC_USER_CONFIG);
      } else if (type == 1006) {
        messageContent = IMSystemMessage.obtain(messageBody, MessageType.MUC_DIMISS);
      } else if (type == 1021) {
        messageContent = IMSystemMessage.obtain(messageBody, MessageType.MAM_READ);
      } else if (type == 1022) {
          messageContent = IMSystemMessage.obtain(messageBody, MessageType.MUC_READ);
      } else if (type == 1023) {
          messageContent = IMSystemMessage.obtain(messageBody, MessageType.MAM_RECEIPT);
      } else {
        // Any unlisted number, for example 3 or 1010, keeps its body as unsupported content tagged
        // with that number.
        messageContent = assembleUnSupportMessageContent(messageBody, type);
      }
    } catch (NumberFormatException e) {
      messageContent = null;
      CTChatLogWriteUtil.logExceptionMessage(e, "toCTChatMessageBody");
    } catch (Exception e) {
      // This catch is reached only after msgType has already parsed, so parsing it again yields
      // the same type for the unsupported content.
      messageContent = assembleUnSupportMessageContent(messageBody, Integer.valueOf(msgType));
      CTChatLogWriteUtil.logExceptionMessage(e, "toCTChatMessageBody");
    }

    return messageContent;
  }

  /**
   * 不存档的content，需要拼装成client Mode可以识别的格式
   *
   * @param type 是否是发送时的content 发送到服务器的content 和接受到服务器的格式不一样
   */
  public static String getXmppMessageBody(IMMessage message, boolean type) {
    if (PatchDispatcher.getInterface("", 1) != null) {
      return (String) PatchDispatcher.getInterface("", 1).dispatch(1,
          new Object[]{message, new Byte(type ? (byte) 1 : (byte) 0)}, null);
    }

    // Starts as null and stays null for a null message, for content matching none of the branches,
    // or when a builder throws; the exception is logged rather than rethrown.
    String content = null;
    try {
      if (message != null) {

        IMMessageContent messageContent = message.getContent();
        if (messageContent instanceof IMTextMessage) {
          // The flag selects the text accessor when true and the content accessor when false, so
          // sent and received text may differ.
          content = type ? ((IMTextMessage) messageContent).getText() : ((IMTextMessage) messageContent).getContent();
        } else if (messageContent instanceof IMImageMessage) {
          IMImageMessage imageMessage = ((IMImageMessage) messageContent);
          content = assembleXmppImageMessageBody(imageMessage.getImageUrl(),
              imageMessage.getThumbUrl(), imageMessage.getThumbPath(),
              imageMessage.getImagePath(), imageMessage.getThumbWidth(), imageMessage.getThumbHeight());
        } else if (messageContent instanceof IMCardMessage) {
          // The card's image url goes into the avatar parameter and its content into the
          // description, and the type argument is fixed; the keys match what the type 2 branch of
          // getIMMessageContent reads.
          content = assembleXmppCardMessageBody(((IMCardMessage) messageContent).getImageUrl(),
              ((IMCardMessage) messageContent).getTitle(),
              ((IMCardMessage) messageContent).getContent(),
              "", ((IMCardMessage) messageContent).getClickUrl());
        } else if (messageContent instanceof IMRemindMessage) {
          content = assembleXmppRemindMessageBody(((IMRemindMessage) messageContent).getContent(),
              ((IMRemindMessage) messageContent).getSenderNickName(),
              ((IMRemindMessage) messageContent).getRemindUserList());
        } else if (messageContent instanceof IMCustomMessage) {
          IMCustomMessage customMessage = (IMCustomMessage) messageContent;

          // With the flag true this also rewrites the stored content of the message itself through
          // convertSpeechAssemble, so the message object changes as a side effect.
          content = assembleXmppCustomMessageBody(customMessage, type);
        } else if (messageContent instanceof IMLocationMessage) {
          IMLocationMessage locationMessage = (IMLocationMessage) messageContent;
          content = assembleXmppLocationMessageBody(locationMessage);

        } else if (messageContent instanceof IMAudioMessage) {
          IMAudioMessage audioMessage = (IMAudioMessage) messageContent;
          // The flag decides whether the audio url is rewritten by assembleAudioUrl or sent as
          // stored.
          content = assembleXmppAudioMessageBody(audioMessage, type);
        } else if (messageContent instanceof IMCustomSysMessage) {
          IMCustomSysMessage customMessage = (IMCustomSysMessage) messageContent;
          content = assembleXmppCustomSysMessageBody(customMessage);
        } else if (messageContent instanceof IMSystemMessage) {
          // System and unsupported content return their stored body untouched, mirroring how
          // getIMMessageContent stored it.
          content = ((IMSystemMessage) messageContent).getContent();
        } else if (messageContent instanceof IMUnSupportMessage) {
          content = ((IMUnSupportMessage) messageContent).getContent();
        } else if(messageContent instanceof IMFileMessage){
          IMFileMessage fileMessage = (IMFileMessage) messageContent;
          content = assembleXmppFileMEssageBody(fileMessage);
        }
      }
    } catch (Exception e) {
      LogUtils.e("getXmppMessageBody error; message = " + e.getMessage());
      CTChatLogWriteUtil.logExceptionMessage(e, "getXmppMessageBody");
    }
    return content;
  }

  /**
   * 获取message的type
   */
  public static String getXmppMessageType(IMMessage message) {
    if (PatchDispatcher.getInterface("", 2) != null) {
      return (String) PatchDispatcher.getInterface("", 2).dispatch(2,
          new Object[]{message}, null);
    }

    // Appending the numeric value to empty text yields its decimal string, for example "1"; the
    // result stays empty for a null message or content matching no branch.
    String type = "";
    if (message != null) {
      IMMessageContent messageContent = message.getContent();
      if (messageContent instanceof IMTextMessage) {
        type += MessageType.TEXT.getValue();
      } else if (messageContent instanceof IMImageMessage) {
        type += MessageType.IMAGE.getValue();
      } else if (messageContent instanceof IMCardMessage) {
        type += MessageType.MIXED.getValue();
      } else if (messageContent instanceof IMRemindMessage) {
        type += MessageType.REMIND.getValue();
      } else if (messageContent instanceof IMCustomMessage) {

        type += MessageType.CUSTOM.getValue();
      } else if (messageContent instanceof IMLocationMessage) {
        type += MessageType.LOCATION.getValue();
      } else if (messageContent instanceof IMAudioMessage) {
        type += MessageType.AUDIO.getValue();
      } else if (messageContent instanceof IMCustomSysMessage) {
        type += MessageType.SYS_CUSTOM.getValue();
      } else if (messageContent instanceof IMFileMessage){
        type += MessageType.FILE.getValue();
      } else if (messageContent instanceof IMSystemMessage) {
        // System content reports the MessageType it was tagged with when parsed, so one class
        // covers many type numbers.
        type += ((IMSystemMessage) messageContent).getType().getValue();
      }
    }
    return type;
  }

  /**
   * 是否是 回执消息
   */
  public static boolean isRecieptsMessage(IMMessage message) {
    if (PatchDispatcher.getInterface("", 17) != null) {
      return (Boolean) PatchDispatcher.getInterface("", 17).dispatch(17,
          new Object[]{message}, null);
    }

    if (message == null) return false;

    // Depends on getXmppMessageType; empty text means no known type, so the message is not a
    // receipt.
    String bTypeString = getXmppMessageType(message);
    if (!TextUtils.isEmpty(bTypeString)) {
      int bType = Integer.valueOf(bTypeString);
      // 1023 is the number that getIMMessageContent maps to MessageType.MAM_RECEIPT.
      if (bType == 1023) {
        return true;
      }
    }
    return false;
  }

  /**
   * 是否是 撤回消息
   */
  public static boolean isRevokeMessage(IMMessage message) {
    if (PatchDispatcher.getInterface("", 18) != null) {
      return (Boolean) PatchDispatcher.getInterface("", 18).dispatch(18,
          new Object[]{message}, null);
    }

    // This null guard is required because the three helpers below dereference the message without
    // checking; they return on the first match.
    if (message == null) return false;

    if (isOtherRevokeMessage(message)) return true;
    if (isSelfRevokeMessage(message)) return true;
    if (isSystemRevokeMessage(message)) return true;
    return false;
  }

  public static boolean isOtherRevokeMessage(IMMessage message) {
    if (PatchDispatcher.getInterface("", 20) != null) {
      return (Boolean) PatchDispatcher.getInterface("", 20).dispatch(20,
          new Object[]{message}, null);
    }

    // Both direction and received status must match, so a sent message with this status is not
    // counted. The caller must pass a non-null message.
    if (message.getMessageDirection() == MessageDirection.RECEIVE
        && message.getReceivedStatus() == MessageReceivedStatus.OTHER_REVOKE) {
      return true;
    }
    return false;
  }

  public static boolean isSelfRevokeMessage(IMMessage message) {
    if (PatchDispatcher.getInterface("", 19) != null) {
      return (Boolean) PatchDispatcher.getInterface("", 19).dispatch(19,
          new Object[]{message}, null);
    }

    // Requires a non-null message; both the SEND direction and the SELF_REVOKE send status must
    // hold.
    if (message.getMessageDirection() == MessageDirection.SEND
        && message.getSendStatus() == MessageSendStatus.SELF_REVOKE) {
      return true;
    }
    return false;
  }

  public static boolean isSystemRevokeMessage(IMMessage message) {
    if (PatchDispatcher.getInterface("", 21) != null) {
      return (Boolean) PatchDispatcher.getInterface("", 21).dispatch(21,
          new Object[]{message}, null);
    }

    // Checks the received status alone, with no direction test, so it can match messages in either
    // direction.
    if (message.getReceivedStatus() == MessageReceivedStatus.SYSTEM_REVOKE) {
      return true;
    }
    return false;
  }

  private static String convertSpeechBody(String msgContent) {
    if (PatchDispatcher.getInterface("", 10) != null) {
      return (String) PatchDispatcher.getInterface("", 10).dispatch(10,
          new Object[]{msgContent}, null);
    }

    // Parses the body and, when its action field matches, rewrites the url inside a nested object
    // via assembleAudioUrl and returns the re-serialized JSON. Invalid JSON or a missing nested
    // object throws JSONException, which is caught so the original body is returned.
    JSONObject object;
    try {
      object = new JSONObject(msgContent);
      if (TextUtils.equals("", object.optString("action", ""))) {
        JSONObject ext = object.getJSONObject("");
          ext.put("url", assembleAudioUrl(ext.optString("url"), ""));
        return object.toString();
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return msgContent;
  }

  private static void convertSpeechAssemble(IMCustomMessage customMessage) {
    if (PatchDispatcher.getInterface("", 9) != null) {
      PatchDispatcher.getInterface("", 9).dispatch(9, new Object[]{customMessage}, null);
      return;
    }

    // Same rewrite as convertSpeechBody, but it stores the result back into the message with
    // setContent instead of returning it. On a JSONException the content is left as it was.
    JSONObject object;
    try {
      object = new JSONObject(customMessage.getContent());
      if (TextUtils.equals("", object.optString("action", ""))) {
        JSONObject ext = object.getJSONObject("");
        ext.put("url", assembleAudioUrl(ext.optString("url"), ""));
        customMessage.setContent(object.toString());
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 自定义消息拼装
   */
  private static String assembleXmppCustomMessageBody(IMCustomMessage message, boolean isSend) {
    if (PatchDispatcher.getInterface("", 8) != null) {
      return (String) PatchDispatcher.getInterface("", 8).dispatch(8,
          new Object[]{message, new Byte(isSend ? (byte) 1 : (byte) 0)}, null);
    }

    // Returns empty text for a null message. Only the send path converts the content before it is
    // read.
    String content = "";
    if (message != null) {
      if (isSend) {
        convertSpeechAssemble(message);
      }

      content = message.getContent();
    }

    return content;
  }

  /**
   * 定位消息的拼装
   */
  private static String assembleXmppLocationMessageBody(IMLocationMessage message) {
    if (PatchDispatcher.getInterface("", 7) != null) {
      return (String) PatchDispatcher.getInterface("", 7).dispatch(7,
          new Object[]{message}, null);
    }

    // A JSONException leaves the fields put before the failure in place. For example, a NaN
    // longitude makes put throw, so the result holds title and ext but no "location" object.
    String content = "";
    JSONObject object = new JSONObject();
    try {
      object.put("title", message.getTitle());
      object.put("", message.getExt());

      // The nested keys match those read by the type 6 branch of getIMMessageContent, so a body
      // built here parses back into an equal location.
      JSONObject location = new JSONObject();
      location.put("lng", message.getLng());
      location.put("lat", message.getLat());
      location.put("", message.getCooType());
      location.put("thumburl", message.getThumburl());
      location.put("address", message.getAddress());
      location.put("poiname", message.getPoiname());
      location.put("city", message.getCity());
      location.put("country", message.getCountry());

      object.put("location", location);
    } catch (JSONException e) {
      LogUtils.e("locationBodyStruct error; message = " + e.getMessage());
      CTChatLogWriteUtil.logExceptionMessage(e, "remindBodyStruct");
    }

    content = object.toString();
    return content;
  }

  /**
   * 文件消息的拼装
   */
  private static String assembleXmppFileMEssageBody(IMFileMessage message) {
    if (PatchDispatcher.getInterface("", 5) != null) {
      return (String) PatchDispatcher.getInterface("", 5).dispatch(5,
          new Object[]{message}, null);
    }

    // Keys mirror the type 5 parse branch; on a JSONException the fields added so far are still
    // serialized and returned.
    JSONObject object = new JSONObject();
    try {
      object.put("title", message.getFileTitle());
      object.put("", message.getExt());

      JSONObject file = new JSONObject();
      file.put("filename", message.getFileName());
      file.put("filePath", message.getFilePath());
      file.put("url", message.getFileUrl());
      file.put("size", message.getFileSize());

      object.put("file", file);
    } catch (JSONException e) {
      LogUtils.e("assembleXmppFileMEssageBody error; message = " + e.getMessage());
      CTChatLogWriteUtil.logExceptionMessage(e, "assembleXmppFileMEssageBody");
    }

    return object.toString();
  }

  /**
   * 自定义系统消息的拼装
   */
  private static String assembleXmppCustomSysMessageBody(IMCustomSysMessage message) {
    if (PatchDispatcher.getInterface("", 11) != null) {
      return (String) PatchDispatcher.getInterface("", 11).dispatch(11,
          new Object[]{message}, null);
    }

    // Unlike the other builders, a failure returns empty text instead of a partial object.
    try {
      JSONObject object = new JSONObject();

      object.put("title", message.getTitle());

      // The ext string must itself be JSON object text, because it is nested as a parsed object;
      // invalid text throws and makes the method return empty text.
      if (!TextUtils.isEmpty(message.getExt())) {
        object.put("", new JSONObject(message.getExt()));
      }

      object.put("isPresent", message.isPresent());
      object.put("action", message.getAction());
      String see = message.getSee();

      // see and sid are added only when non-empty, so absent values leave their keys out rather
      // than writing empty strings.
      if (!TextUtils.isEmpty(see)) {
        object.put("see", see);
      }

      String sid = message.getSid();
      if (!TextUtils.isEmpty(sid)) {
        object.put("", sid);
      }
      return object.toString();
    } catch (JSONException e) {
      LogUtils.e("throw exception; message = " + e.getMessage());
    }

    return "";
  }

  /**
   * 录音消息的拼装
   */
  public static String assembleXmppAudioMessageBody(IMAudioMessage audioImMessage, boolean type) {
    if (PatchDispatcher.getInterface("", 12) != null) {
      return (String) PatchDispatcher.getInterface("", 12).dispatch(12,
          new Object[]{audioImMessage, new Byte(type ? (byte) 1 : (byte) 0)}, null);
    }

    // Builds the nested audio object with the keys the type 4 parse branch reads; on a
    // JSONException whatever was put before the failure is returned.
    JSONObject mainObject = new JSONObject();
    try {
      mainObject.put("title", audioImMessage.getTitle());
      mainObject.put("", audioImMessage.getExt());
      JSONObject object = new JSONObject();
      object.put("filename", audioImMessage.getFileName());
      // A false flag keeps the stored url; true passes it through assembleAudioUrl first.
      if (!type) {
        object.put("url", audioImMessage.getUrl());
      } else {
          object.put("url", assembleAudioUrl(audioImMessage.getUrl(), ""));
      }
      object.put("duration", audioImMessage.getDuration());
      object.put("size", audioImMessage.getSize());
      object.put("secret", audioImMessage.getSecret());
      object.put("path", audioImMessage.getPath());
      mainObject.put("audio", object);
    } catch (JSONException e) {
      LogUtils.e("assembleXmppAudioMessageBody error; message = " + e.getMessage() + "& isSend = " + type);
          CTChatLogWriteUtil.logExceptionMessage(e, "assembleXmppAudioMessageBody");
    }

    return mainObject.toString();
  }

  /**
   * 手动拼接音频的URL地址
   *
   * @param audioUrl 基本的
   * @param suffix   音频后缀
   */
  private static String assembleAudioUrl(String audioUrl, String suffix) {

    if (PatchDispatcher.getInterface("", 13) != null) {
        return (String) PatchDispatcher.getInterface("", 13).dispatch(13,
            new Object[]{audioUrl, suffix}, null);
  }

    // Null or empty input is returned unchanged. Otherwise everything from the last dot on is
    // replaced by the suffix; for example "a/b.amr" with ".mp3" gives "a/b.mp3".
    String rawUrl = audioUrl;
    if (!TextUtils.isEmpty(audioUrl)) {
      int index = audioUrl.lastIndexOf(".");
      // index > 0 leaves text with no dot, or with its only dot at position 0, unchanged.
      if (index > 0) {
        rawUrl = audioUrl.substring(0, index) + suffix;
      }
    }

    return rawUrl;
}

  /**
   * 提醒消息的拼装
   */
  private static String assembleXmppRemindMessageBody(String msgcontent, String senderNickName, String uidJson) {
    if (PatchDispatcher.getInterface("", 6) != null) {
      return (String) PatchDispatcher.getInterface("", 6).dispatch(6,
          new Object[]{msgcontent, senderNickName, uidJson}, null);
    }

    // uidJson must be JSON array text, as produced by the type 9 parse branch. If it is not, the
    // put of "uid" throws, so the result holds btype and body but lacks uid and from.
    String content = "";
    JSONObject object = new JSONObject();
    try {
      object.put("btype", MessageType.REMIND.getValue());
      object.put("body", msgcontent);
      object.put("uid", new JSONArray(uidJson));
      object.put("from", senderNickName);

    } catch (JSONException e) {
      LogUtils.e("assembleXmppRemindMessageBody error; message = " + e.getMessage());
      CTChatLogWriteUtil.logExceptionMessage(e, "assembleXmppRemindMessageBody");
    }
    content = object.toString();
    return content;
  }

  private static String assembleXmppImageMessageBody(String imageUrl, String thumbUrl, String thumbPath, String imagePath, int width, int height) {
    if (PatchDispatcher.getInterface("", 4) != null) {
      return (String) PatchDispatcher.getInterface("", 4).dispatch(4,
          new Object[]{imageUrl, thumbUrl, thumbPath, imagePath, new Integer(width), new Integer(height)}, null);
    }

    // Adds a btype field alongside the keys the type 1 parse branch reads; a JSONException still
    // returns the fields added so far.
    String content = "";
    JSONObject object = new JSONObject();
    try {
      object.put("btype", MessageType.IMAGE.getValue());
      object.put("url", imageUrl);
      object.put("thumbPath", thumbPath);
      object.put("imagePath", imagePath);
      object.put("thumbUrl", thumbUrl);
      object.put("width", width);
      object.put("height", height);

    } catch (JSONException e) {
      LogUtils.e("assembleXmppImageMessageBody error; message = " + e.getMessage());
      CTChatLogWriteUtil.logExceptionMessage(e, "assembleXmppImageMessageBody");
    }
    content = object.toString();
    return content;
  }

  private static String assembleXmppCardMessageBody(String avatar, String title, String msgContent, String type, String clickUrl) {
    if (PatchDispatcher.getInterface("", 3) != null) {
      return (String) PatchDispatcher.getInterface("", 3).dispatch(3,
          new Object[]{avatar, title, msgContent, type, clickUrl}, null);
    }

    // The card body carries btype plus the keys the type 2 parse branch reads; type is written
    // under its own key.
    String content = "";
    JSONObject object = new JSONObject();
    try {
      object.put("btype", MessageType.MIXED.getValue());
      object.put("title", title);
      object.put("desc", msgContent);
      object.put("avatar", avatar);
      object.put("url", clickUrl);
      object.put("type", type);

    } catch (JSONException e) {
      LogUtils.e("assembleXmppCardMessageBody error; message = " + e.getMessage());
      CTChatLogWriteUtil.logExceptionMessage(e, "assembleXmppCardMessageBody");
    }
    content = object.toString();
    return content;
  }

  public static String stringVaueOfMsgType(IMMessage message) {
    if (PatchDispatcher.getInterface("", 16) != null) {
      return (String) PatchDispatcher.getInterface("", 16).dispatch(16,
          new Object[]{message}, null);
    }

    // Returns "-1" for a null message, null content, or content of no listed class.
    if (message == null) return "-1";
    IMMessageContent messageContent = message.getContent();

    if (messageContent == null) return "-1";
    // Checked before IMSystemMessage, so custom system content always reports "1007" regardless of
    // its own type.
    if (messageContent instanceof IMCustomSysMessage) {
      return "1007"; //系统通知
    }

    if (messageContent instanceof IMSystemMessage) {
      int sType = ((IMSystemMessage) messageContent).getType().getValue();

      // Listed values pass through unchanged; any other value, including 1023, becomes
      // MessageType.UNKNOW's value. For example, a 1021 message returns "1021".
      switch (sType) {
        case 1001: {
          sType = 1001;
          break;

        }
        case 1002: {
          sType = 1002;
          break;

        }
        case 1003: {
          sType = 1003;
          break;

        }
        case 1004: {
          sType = 1004;
          break;

        }
        case 1005: {
          sType = 1005;
          break;

        }
        case 1006: {
          sType = 1006;
          break;

        }
        case 1007: {
          sType = 1007;
          break;

        }
        case 1008: {
          sType = 1008;
          break;

        }
        case 1021: {
          sType = 1021;
          break;

        }
        case 1022: {
          sType = 1022;
          break;

        }
        default: {
          sType = MessageType.UNKNOW.getValue();
          break;

        }
      }
      return String.valueOf(sType);
    }

    // These numbers mirror the branches of getIMMessageContent, so a body sent with this type
    // parses back into the same content class; for example, IMFileMessage gives "5", read by the
    // type 5 branch.
    if (messageContent instanceof IMTextMessage) {
      return "0";
    }

    if (messageContent instanceof IMImageMessage) {
      return "1";


    } else if (messageContent instanceof IMCardMessage) {
      return "2";
    } else if (messageContent instanceof IMAudioMessage) {
      return "4";
    } else if (messageContent instanceof IMLocationMessage) {
      return "6";
    } else if (messageContent instanceof IMCustomMessage) {
      return "7";
    } else if (messageContent instanceof IMRemindMessage) {
      return "9";
    } else if (messageContent instanceof IMFileMessage){
          return "5";
    }

    return "-1";
  }

    /**
     * 撤回消息
     *
     * @param messageStatus MessageStatus
     */
    public static boolean isRevokeMessage(int messageStatus) {
        if (PatchDispatcher.getInterface("", 22) != null) {
          return (Boolean) PatchDispatcher.getInterface("", 22).dispatch(22,
              new Object[]{new Integer(messageStatus)}, null);
    }

    // Works on a raw status integer rather than a message and is true for any of the three revoke
    // statuses.
    if (messageStatus == MessageStatus.MINEREVOKE.getValue() || messageStatus == MessageStatus.OTHERREVOKE.getValue() || messageStatus == MessageStatus.SYSTEMREVOKE.getValue()) {
        return true;
    } else {
        return false;
    }
  }
}
