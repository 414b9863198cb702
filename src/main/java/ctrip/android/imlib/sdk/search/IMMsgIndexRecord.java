package ctrip.android.imlib.sdk.search;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A message search hit: the message, the keywords searched and how many messages of its conversation match.
 */
public class IMMsgIndexRecord {

    private final IMMessage message;
    private final String keywords;
    private int count;

    public IMMsgIndexRecord(IMMessage message, String keywords) {
        this.message = message;
        this.keywords = keywords;
    }

    public IMMessage getMessage() {
        return message;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
