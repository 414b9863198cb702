package ctrip.android.imlib.sdk.implus;

import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;

/**
 * A question put to the service robot: its key and text, and the robot command the key stands for.
 */
public class AIMsgModel {
    public String questionKey;
    public String questionValue;
    /** The asked question's category and, for a question that is no leaf, its id. */
    public String category;
    public String questionId;
    public RobotMessageAPI.AICMD aiCmd;
    /** Where the question was asked from. */
    public String entrance;
    /** A question with no key of its own; passthrough is handed on to the robot as it is. */
    public boolean specialNoneKeyQ;
    public String passthrough;
    /** Sent over the chat connection even in robot mode. */
    public boolean forceTCP;
    /** The robot and third-party tokens of the answer the question was chosen from. */
    public String currentQAIToken;
    public String currentQTPToken;
}
