package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.widget.emoji.GifEmotionItemInfo;

/**
 * A GIF emotion picked in the emotion panel, to be sent to the chat.
 */
public class EmotionSendEvent {
    public GifEmotionItemInfo emotionItemInfo;

    public EmotionSendEvent(GifEmotionItemInfo emotionItemInfo) {
        this.emotionItemInfo = emotionItemInfo;
    }
}
