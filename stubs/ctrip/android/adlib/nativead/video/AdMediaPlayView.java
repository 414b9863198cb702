// Stand-in for the ad SDK's video view: no player here, so playing a video ends in the listener's onError.
package ctrip.android.adlib.nativead.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.FrameLayout;

public class AdMediaPlayView extends FrameLayout {
    public interface PlayListener {
        void onPrepared(MediaPlayer mediaPlayer);

        void onVideoStart(MediaPlayer mediaPlayer);

        void onCompletion(MediaPlayer mp);

        void onError(String error);
    }

    private boolean looping;

    public AdMediaPlayView(Context context) {
        super(context);
    }

    public void setIsLooping(boolean looping) {
        this.looping = looping;
    }

    public void playVideo(String videoUrl, int width, int height, PlayListener listener) {
        if (listener != null) {
            listener.onError("no video player: " + videoUrl);
        }
    }

    public void setLastBitmapFromVideo() {
    }

    public void onDestroy() {
    }
}
