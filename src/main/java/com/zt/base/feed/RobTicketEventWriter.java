package com.zt.base.feed;

import android.content.Context;

/**
 * Stand-in for the rob-ticket reminder feed: the reminders are served by the server, which is not
 * part of this build, so nothing is written.
 */
public class RobTicketEventWriter {

    public static final RobTicketEventWriter INSTANCE = new RobTicketEventWriter();

    private RobTicketEventWriter() {
    }

    public void feedRobReminder(Context context) {
    }
}
