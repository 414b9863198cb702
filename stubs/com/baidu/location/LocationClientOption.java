// Stand-in for the Baidu location SDK's request settings.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    /**
     * Each setter here ignores its argument, unlike the Baidu SDK, where the option keeps the
     * setting for its client.
     */
    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int span) {
    }
}
