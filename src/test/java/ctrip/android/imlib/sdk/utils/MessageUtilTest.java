/*
 * Converts message bodies with MessageUtil, from the server's type string and JSON body to the
 * SDK's content classes and back. It also copies an IMMessage through an Android Parcel. The type
 * string picks the class: "1" gives an image, "1003" a system message, "1023" a receipt and "6" a
 * location. An unknown "55" becomes an IMUnSupportMessage, and so does a body that is not JSON.
 * Robolectric supplies the Parcel and org.json implementations these calls need.
 */
package ctrip.android.imlib.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.constant.MessageSendStatus;
import ctrip.android.imlib.sdk.constant.MessageType;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMSystemMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.model.IMUnSupportMessage;

/** The chat SDK's message bodies: from the server's type and body to content and back, and across a parcel. */
@RunWith(RobolectricTestRunner.class)
public class MessageUtilTest {

    @Test
    public void bodiesParseByTypeAndImagesRoundTrip() throws Exception {
        IMMessageContent image = MessageUtil.getIMMessageContent(
                "{\"url\":\"u\",\"thumbUrl\":\"t\",\"width\":100}", "1");
        assertTrue(image instanceof IMImageMessage);
        // The width comes from the body; the height, absent from it, comes back as 240.
        assertEquals(100, ((IMImageMessage) image).getThumbWidth());
        assertEquals(240, ((IMImageMessage) image).getThumbHeight());

        IMMessage message = IMMessage.obtain("partner", ConversationType.CHAT, image);
        // Going back, the image content yields type "1" again, and its body carries the url and
        // the image's MessageType value as btype.
        assertEquals("1", MessageUtil.getXmppMessageType(message));
        JSONObject body = new JSONObject(MessageUtil.getXmppMessageBody(message, true));
        assertEquals("u", body.getString("url"));
        assertEquals(MessageType.IMAGE.getValue(), body.getInt("btype"));

        assertEquals(MessageType.MUC_KICK, ((IMSystemMessage) MessageUtil.getIMMessageContent("x", "1003")).getType());
        // An unknown type keeps its number in the unsupported message.
        assertEquals(55, ((IMUnSupportMessage) MessageUtil.getIMMessageContent("x", "55")).getType());
        // a broken image body is kept as an unsupported message
        assertTrue(MessageUtil.getIMMessageContent("not json", "1") instanceof IMUnSupportMessage);
    }

    @Test
    public void aMessageSurvivesAParcelAndRevokeFollowsDirection() {
        IMMessage message = IMMessage.obtain("partner", ConversationType.GROUP_CHAT, IMTextMessage.obtain("hi"));
        message.setMessageDirection(MessageDirection.SEND);
        message.setSendStatus(MessageSendStatus.SELF_REVOKE);
        message.setSentTime(42L);
        Parcel parcel = Parcel.obtain();
        // Writes, rewinds to position 0, then reads; without the rewind the constructor would
        // start reading at the end of the data.
        message.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        IMMessage copy = new IMMessage(parcel);
        // Recycled only after the copy is built, since the constructor reads from the parcel.
        parcel.recycle();

        assertEquals("hi", ((IMTextMessage) copy.getContent()).getText());
        assertEquals(ConversationType.GROUP_CHAT, copy.getConversationType());
        assertEquals(42L, copy.getSentTime());
        // A sent message with SELF_REVOKE passes both revoke checks; as a received message it
        // fails the self check, so direction is part of that rule.
        assertTrue(MessageUtil.isSelfRevokeMessage(copy));
        assertTrue(MessageUtil.isRevokeMessage(copy));
        copy.setMessageDirection(MessageDirection.RECEIVE);
        assertTrue(!MessageUtil.isSelfRevokeMessage(copy));
    }

    @Test
    public void aReceiptFromTheServerIsKnownAsOne() {
        // A receipt built from an empty JSON object under type "1023" reports that type back, and
        // an ordinary text is not taken for a receipt.
        IMMessage receipt = IMMessage.obtain("partner", ConversationType.CHAT, MessageUtil.getIMMessageContent("{}", "1023"));
        assertEquals("1023", MessageUtil.getXmppMessageType(receipt));
        assertTrue(MessageUtil.isRecieptsMessage(receipt));
        assertTrue(!MessageUtil.isRecieptsMessage(IMMessage.obtain("partner", ConversationType.CHAT, IMTextMessage.obtain("hi"))));
    }

    @Test
    public void aLocationKeepsItsTitle() throws Exception {
        IMLocationMessage location = (IMLocationMessage) MessageUtil.getIMMessageContent(
                "{\"title\":\"Home\",\"location\":{\"lng\":121.4,\"lat\":31.2,\"address\":\"Road 1\"}}", "6");
        // The title comes from the top level of the body, the address from the nested location
        // object.
        assertEquals("Home", location.getTitle());
        // An ext absent from the body reads back as an empty string, not null.
        assertEquals("", location.getExt());
        assertEquals("Road 1", location.getAddress());
    }
}
