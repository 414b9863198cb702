package ctrip.android.imkit.widget;

/**
 * A confirm dialog about something to send: to whom (avatar, name, group or not), what (its type and
 * text) and the confirm button's text.
 */
public class IMKitMultiContentDialog {

    public static class MultiContentModel {
        public boolean isMultiLayout;
        public String contentText;
        public String contentType;
        public String rightText;
        public String avatar;
        public String receiverName;
        public boolean isGroupChat;
    }
}
