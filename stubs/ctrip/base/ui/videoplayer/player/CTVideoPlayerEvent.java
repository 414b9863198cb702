// Stand-in for Ctrip's video player event adapter: the player calls these on its buttons; each does nothing unless
// the page overrides it.
package ctrip.base.ui.videoplayer.player;

public class CTVideoPlayerEvent {
    public void onEmbedWindowBackBtnClick() {
    }

    public void onClickToVerticalScreen() {
    }

    public void onClickToHorizontalScreen() {
    }
}
