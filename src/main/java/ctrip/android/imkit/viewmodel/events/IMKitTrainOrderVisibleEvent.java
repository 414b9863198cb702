package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.viewmodel.ChatQAMultiModel;

/**
 * The train order's card in the message list came into view (show) or left it; the page shows the order's
 * floating tip while the card is out of view.
 */
public class IMKitTrainOrderVisibleEvent {
    private final boolean show;
    private final ChatQAMultiModel qaFakeModel;

    public IMKitTrainOrderVisibleEvent(boolean show, ChatQAMultiModel qaFakeModel) {
        this.show = show;
        this.qaFakeModel = qaFakeModel;
    }

    public boolean isShow() {
        return show;
    }

    public ChatQAMultiModel getQaFakeModel() {
        return qaFakeModel;
    }
}
