package ctrip.android.imlib.sdk.implus.ai;

/**
 * What the service robot is asked with a message; each business chat builds its own (buildRobotItem) and it
 * travels in RobotMessageAPI.RobotMessageRequest.
 */
public class RobotItem {
    public String groupId;
    public int bizType;
    public String bu;
    public String sessionId;
    public String aiToken;
    public String thirdPartyToken;
    public String questionKey;
    public String questionValue;
    public String entrance;
    /** The message as it goes over the chat connection (MessageUtil.getXmppMessageBody). */
    public String body;
}
