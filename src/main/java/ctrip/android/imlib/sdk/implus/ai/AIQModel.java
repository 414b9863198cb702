package ctrip.android.imlib.sdk.implus.ai;

/**
 * A question of the customer-service robot's question list (filled from the robot's JSON): its text, the
 * guid the robot answers it by, its category ("menu" items are shown as a menu) and whether it is a leaf
 * (answered directly) or opens more questions.
 */
public class AIQModel {
    public String questionStr;
    public String relationGuid;
    public String category;
    public boolean isleaf;
    /** The question's id: a question that is no leaf is asked again by it. */
    public String questionId;
}
