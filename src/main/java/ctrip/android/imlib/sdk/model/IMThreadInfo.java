package ctrip.android.imlib.sdk.model;

/**
 * A message thread of a conversation: its id and subject.
 */
public class IMThreadInfo {

    private String threadId;
    private String subject;

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
