// Stand-in for Ctrip's ad SDK ad model (no ads are served here, so none is ever made).
package ctrip.android.adlib.nativead.model;

public class TripAdModel {
}
