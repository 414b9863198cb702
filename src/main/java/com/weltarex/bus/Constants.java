/*
 * Integer codes for bus line and shift types; each constant's valueOf() returns its code, e.g.
 * AIR_BUS gives 3 as a line type and 4 as a shift type.
 */
package com.weltarex.bus;

public class Constants {
    public enum BUS_LINE_TYPE {
        BUS(1), SCENIC(2), AIR_BUS(3);

        private int value;

        private BUS_LINE_TYPE(int val) {
            value = val;
        }

        public int valueOf() {
            return value;
        }
    }

    public enum BUS_SHIFT_TYPE {
        NONE(-1), COMMON(0), TEMPORARY(1), OVERTIME(2), SCENIC(3), AIR_BUS(4);

        private int value;

        private BUS_SHIFT_TYPE(int val) {
            value = val;
        }

        public int valueOf() {
            return value;
        }
    }
}
