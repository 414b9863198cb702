package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMCardMessage;

/**
 * The picture of a card message without a link was tapped.
 */
public class CardMessageAvatarClickEvent {
    public IMCardMessage cardMessage;

    public CardMessageAvatarClickEvent(IMCardMessage cardMessage) {
        this.cardMessage = cardMessage;
    }
}
