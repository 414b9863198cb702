// Stand-in for the ad SDK's built ad view: the root view and, for video ads, its video view.
package ctrip.android.adlib.nativead.model;

import ctrip.android.adlib.nativead.video.AdMediaPlayView;
import ctrip.android.adlib.nativead.view.RootAdapterView;

public class AdapterViewModel {
    public RootAdapterView root;
    public AdMediaPlayView videoView;
}
