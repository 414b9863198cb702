package ctrip.android.adlib.nativead.listener;

import ctrip.android.adlib.nativead.model.TripAdModel;

import java.util.List;

/**
 * Result of loading banner ads: the ads found, or an error when there are none.
 */
public interface AdLoadListener {
    void getAdModels(List<TripAdModel> tripAdModels);

    void showAdError();
}
