/*
 * Names the deleted conversation by its partner's id, set in the constructor.
 */
package ctrip.android.imkit.viewmodel.events;

/**
 * A conversation was deleted.
 */
public class DeleteConversationEvent {
    public String mPartnerID;

    public DeleteConversationEvent(String mPartnerID) {
        this.mPartnerID = mPartnerID;
    }
}
