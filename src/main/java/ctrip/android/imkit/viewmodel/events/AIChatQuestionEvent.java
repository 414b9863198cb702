package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.implus.AIMsgModel;

/**
 * A question chosen for the service robot, and where it was chosen.
 */
public class AIChatQuestionEvent {

    public enum QSource {
        QUICK_FAQ,
        COM_FAQ,
        FAKE_FAQ,
        HTL_FAQ,
        REL_FAQ
    }

    public AIMsgModel question;
    public QSource source;
    public boolean isTransAgent;

    public AIChatQuestionEvent(AIMsgModel question, QSource source) {
        this.question = question;
        this.source = source;
    }
}
