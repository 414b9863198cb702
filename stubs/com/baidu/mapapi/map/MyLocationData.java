// Stand-in for the Baidu map SDK's own-position data.
package com.baidu.mapapi.map;

public class MyLocationData {
    /**
     * Values are discarded here; the SDK's built data keeps them.
     */
    public static class Builder {
        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
