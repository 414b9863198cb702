// Stand-in for the ad SDK's parsed ad response: the banners and the background URLs per banner position.
package ctrip.android.adlib.nativead.model;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class ResponseAdDataModel {
    public List<BannerAdDetailModel> bannerAds = new ArrayList<>();
    public int rootWidth;
    public int rootHeight;
    public int widthClip;
    public int heightClip;
    public int exposureType;
    public SparseArray<Integer> backGroundColors = new SparseArray<>();
    public SparseArray<String> backGroundUrls = new SparseArray<>();
    public SparseArray<String> backGroundGifUrls = new SparseArray<>();
    public SparseArray<String> nullBackGroundUrls = new SparseArray<>();
}
