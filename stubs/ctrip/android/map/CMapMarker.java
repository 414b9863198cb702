// Stand-in for Ctrip's map SDK (no map engine here): a marker on a map view, with an optional bubble marker shown over it. Nothing is drawn: the map
// view lists its markers.
package ctrip.android.map;

public abstract class CMapMarker {
    public CtripMapMarkerModel mParamsModel;
    public boolean isBubble;
    /** Kept when the map's markers are cleared. */
    public boolean persisted;
    /** Removed together with the map's lines. */
    public boolean clearWithLine;

    protected CMapView mapView;
    protected CMapMarkerCallback markerCallback;
    protected CMapMarkerUnSelectedCallback unSelectedCallback;
    protected CMapMarker bubble;
    private boolean bubbleShown;

    public CtripMapMarkerModel getParamsModel() {
        return mParamsModel;
    }

    public void setBubble(CMapMarker bubble) {
        this.bubble = bubble;
    }

    public void add() {
        if (mapView != null) mapView.attachMarker(this);
    }

    public void remove() {
        hideBubble();
        if (mapView != null) mapView.detachMarker(this);
    }

    public void showBubble() {
        if (bubble == null || bubbleShown) return;
        if (bubble.mParamsModel != null && mParamsModel != null) {
            bubble.mParamsModel.mCoordinate = mParamsModel.mCoordinate;
        }
        bubble.add();
        bubbleShown = true;
    }

    public void hideBubble() {
        if (bubble != null && bubbleShown) {
            bubble.remove();
            bubbleShown = false;
        }
    }

    public boolean isBubbleShown() {
        return bubbleShown;
    }

    public void update(CtripMapMarkerModel model) {
        mParamsModel = model;
        if (bubble != null && bubble.mParamsModel != null && model != null) {
            bubble.mParamsModel.mCoordinate = model.mCoordinate;
        }
    }
}
