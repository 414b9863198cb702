package ctrip.android.imlib.sdk.model;

/**
 * A message thread of a conversation: its id, subject and the link of its page (none: the conversation's own
 * page opens).
 */
public class IMThreadInfo {

    private String threadId;
    private String subject;
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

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
