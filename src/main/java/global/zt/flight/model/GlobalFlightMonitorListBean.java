package global.zt.flight.model;

import com.zt.base.utils.PubFun;

import java.io.Serializable;
import java.util.List;

/**
 * The user's international low-price monitors.
 */
public class GlobalFlightMonitorListBean implements Serializable {

    public int count;
    public List<Order> orders;

    public static class Order implements Serializable {
        public String orderNumber;
        public String departureCityName;
        public String arrivalName;
        /** 2 = round trip, else one-way */
        public int segmentType;
        public String dateDesc;
        public String acceptableText;
        public String buttonText;
        /** 1 = price went up, 2 = price went down */
        public int priceIconType;
        public String priceTag;
        public String cardPriceTag;
        public String cardPreferences;
        public String statusDesc;
        /** 1 = monitor done */
        public int progress;
        public double lowestPrice;

        /** "¥" + lowest price, "- -" while none is known. */
        public String getLowestShowPrice() {
            return lowestPrice > 0 ? PubFun.genPrefixPriceString("¥", lowestPrice, false) : "- -";
        }
    }
}
