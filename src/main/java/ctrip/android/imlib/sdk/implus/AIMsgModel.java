package ctrip.android.imlib.sdk.implus;

import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;

/**
 * A question put to the service robot: its key and text, and the robot command the key stands for.
 */
public class AIMsgModel {
    public String questionKey;
    public String questionValue;
    public RobotMessageAPI.AICMD aiCmd;
}
