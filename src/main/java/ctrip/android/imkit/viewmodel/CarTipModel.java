package ctrip.android.imkit.viewmodel;

/**
 * A tip of the car booking chat; tips are shown in the order of their sequence.
 */
public class CarTipModel implements Comparable<CarTipModel> {
    public int sequence;
    public String tip;
    public String detail;

    @Override
    public int compareTo(CarTipModel other) {
        return Integer.compare(sequence, other.sequence);
    }
}
