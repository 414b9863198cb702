// Stand-in for the car SDK's tracking record (not shipped here): what the car search form shows when a page expose
// or a search is logged.
package app.car.core.model.track;

import java.util.HashMap;
import java.util.Map;

public class TrackingParams {
    public final String bigChannel;
    public final String arrText;
    public final String arrNotice;
    public final String depText;
    public final String depNotice;
    public final String useDate;
    public final String pageId;
    public final String refId;
    public final String extra;
    public final String searchId;

    public TrackingParams(String bigChannel, String arrText, String arrNotice, String depText, String depNotice,
                          String useDate, String pageId, String refId, String extra, String searchId) {
        this.bigChannel = bigChannel;
        this.arrText = arrText;
        this.arrNotice = arrNotice;
        this.depText = depText;
        this.depNotice = depNotice;
        this.useDate = useDate;
        this.pageId = pageId;
        this.refId = refId;
        this.extra = extra;
        this.searchId = searchId;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("bigChannel", bigChannel);
        map.put("arrText", arrText);
        map.put("arrNotice", arrNotice);
        map.put("depText", depText);
        map.put("depNotice", depNotice);
        map.put("useDate", useDate);
        map.put("pageId", pageId);
        map.put("refId", refId);
        map.put("extra", extra);
        map.put("searchId", searchId);
        return map;
    }
}
