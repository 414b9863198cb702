package ctrip.business.orm;

/**
 * Row of a count query: the statement names its result column "count".
 */
public class Count {
    public int count;
}
