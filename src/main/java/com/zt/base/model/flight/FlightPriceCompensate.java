package com.zt.base.model.flight;

import java.io.Serializable;

/** Part of a flight product or query reply, held by the flight models as it came. */
public class FlightPriceCompensate implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tag;
    private String cutCalculateTag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCutCalculateTag() {
        return cutCalculateTag;
    }

    public void setCutCalculateTag(String cutCalculateTag) {
        this.cutCalculateTag = cutCalculateTag;
    }
}
