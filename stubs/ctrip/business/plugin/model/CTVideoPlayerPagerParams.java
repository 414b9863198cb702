// Stand-in for Ctrip's video-player page parameters (as a hybrid page passes them): the video and its cover;
// buildBuilder turns them into a player model builder.
package ctrip.business.plugin.model;

import java.io.Serializable;

import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel;

public class CTVideoPlayerPagerParams implements Serializable {
    public String videoUrl;
    public String coverImageUrl;

    public static CTVideoPlayerModel.Builder buildBuilder(CTVideoPlayerPagerParams params) {
        CTVideoPlayerModel.Builder builder = new CTVideoPlayerModel.Builder();
        if (params != null) {
            builder.setVideoUrl(params.videoUrl).setCoverImageUrl(params.coverImageUrl);
        }
        return builder;
    }
}
