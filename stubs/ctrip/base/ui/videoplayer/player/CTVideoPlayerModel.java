// Stand-in for Ctrip's video player model: what a player page is given (video and cover addresses, full-screen
// embedding, status-bar offset, the page's event handler). There is no player engine here; the gallery shows the
// cover image of a video item.
package ctrip.base.ui.videoplayer.player;

public class CTVideoPlayerModel {
    private final String videoUrl;
    private final String coverImageUrl;
    private final boolean isFullScreenEmbed;
    private final boolean isOffsetStatusBarInFullScreen;
    private final CTVideoPlayerEvent ctVideoPlayerEvent;

    private CTVideoPlayerModel(Builder builder) {
        this.videoUrl = builder.videoUrl;
        this.coverImageUrl = builder.coverImageUrl;
        this.isFullScreenEmbed = builder.isFullScreenEmbed;
        this.isOffsetStatusBarInFullScreen = builder.isOffsetStatusBarInFullScreen;
        this.ctVideoPlayerEvent = builder.ctVideoPlayerEvent;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public boolean isFullScreenEmbed() {
        return isFullScreenEmbed;
    }

    public boolean isOffsetStatusBarInFullScreen() {
        return isOffsetStatusBarInFullScreen;
    }

    public CTVideoPlayerEvent getCtVideoPlayerEvent() {
        return ctVideoPlayerEvent;
    }

    public static class Builder {
        private String videoUrl;
        private String coverImageUrl;
        private boolean isFullScreenEmbed;
        private boolean isOffsetStatusBarInFullScreen = true;
        private CTVideoPlayerEvent ctVideoPlayerEvent;

        public Builder setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public Builder setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
            return this;
        }

        public Builder setIsFullScreenEmbed(boolean fullScreenEmbed) {
            this.isFullScreenEmbed = fullScreenEmbed;
            return this;
        }

        public Builder setIsOffsetStatusBarInFullScreen(boolean offset) {
            this.isOffsetStatusBarInFullScreen = offset;
            return this;
        }

        public Builder setCtVideoPlayerEvent(CTVideoPlayerEvent event) {
            this.ctVideoPlayerEvent = event;
            return this;
        }

        public CTVideoPlayerModel build() {
            return new CTVideoPlayerModel(this);
        }
    }
}
