/*
 * Orders flight groups by departure date, ascending by default; setAscending(false) flips the
 * order for later comparisons.
 */
package global.zt.flight.sort;

import global.zt.flight.model.GlobalFlightGroup;

import java.util.Comparator;

public class DepartDateComparator implements Comparator<GlobalFlightGroup> {
    private boolean ascending = true;

    @Override
    public int compare(GlobalFlightGroup lvalue, GlobalFlightGroup rvalue) {
        return compareByDepartDate(lvalue, rvalue);
    }

    public boolean isAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public int compareByDepartDate(GlobalFlightGroup lvalue,
                                   GlobalFlightGroup rvalue) {
        // Descending swaps the two operands rather than negating the result of compareTo.
        if (ascending) {
            return lvalue.getDepartDate().compareTo(rvalue.getDepartDate());
        } else {
            return rvalue.getDepartDate().compareTo(lvalue.getDepartDate());
        }
    }
}
