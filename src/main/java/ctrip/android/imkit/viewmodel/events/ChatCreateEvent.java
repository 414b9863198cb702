package ctrip.android.imkit.viewmodel.events;

import androidx.fragment.app.Fragment;

/**
 * A chat page was opened; other chat pages close.
 */
public class ChatCreateEvent {
    public String partnerID;
    public Fragment currentFragment;

    public ChatCreateEvent(String partnerID, Fragment currentFragment) {
        this.partnerID = partnerID;
        this.currentFragment = currentFragment;
    }
}
