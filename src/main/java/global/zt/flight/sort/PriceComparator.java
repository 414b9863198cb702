/*
 * Orders flight groups by their policy's average sale price, ascending by default;
 * setAscending(false) reverses it.
 */
package global.zt.flight.sort;

import global.zt.flight.model.GlobalFlightGroup;

import java.util.Comparator;

public class PriceComparator implements Comparator<GlobalFlightGroup> {
    private boolean ascending = true;

    @Override
    public int compare(GlobalFlightGroup lvalue, GlobalFlightGroup rvalue) {
        return compareByPrice(lvalue, rvalue);
    }

    public boolean isAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public int compareByPrice(GlobalFlightGroup lvalue, GlobalFlightGroup rvalue) {
        if (ascending) {
            // The price difference is reduced to its sign. For example, prices 120 and 80 give 40,
            // hence 1, in ascending order and -1 in descending order; equal prices give 0.
            return (lvalue.getPolicyInfo().getAvgSalePrice() - rvalue.getPolicyInfo().getAvgSalePrice() > 0) ? 1 : (lvalue.getPolicyInfo().getAvgSalePrice() - rvalue.getPolicyInfo().getAvgSalePrice()) == 0 ? 0 : -1;
        } else {
            return (rvalue.getPolicyInfo().getAvgSalePrice() - lvalue.getPolicyInfo().getAvgSalePrice() > 0) ? 1 : (rvalue.getPolicyInfo().getAvgSalePrice() - lvalue.getPolicyInfo().getAvgSalePrice()) == 0 ? 0 : -1;
        }
    }
}
