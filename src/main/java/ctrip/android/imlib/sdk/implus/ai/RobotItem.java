package ctrip.android.imlib.sdk.implus.ai;

/**
 * What the service robot is asked with a message; each business chat builds its own (buildRobotItem) and it
 * travels in RobotMessageAPI.RobotMessageRequest.
 */
public class RobotItem {
}
