/*
 * Serializable bundle of speed-point counts: a default, a minimum, a maximum and a default amount
 * to add; each setter stores any int, negatives included, without checking the counts against each
 * other.
 */
package com.zt.train6.model;

import java.io.Serializable;

public class SpeedPointConfig implements Serializable {
    private static final long serialVersionUID = -9100733306324864168L;
    private int defaultCount; //分数默认个数
    private int minCount;
    private int maxCount; //加速分数上限

    public int getDefaultCount() {
        return defaultCount;
    }

    public void setDefaultCount(int defaultCount) {
        this.defaultCount = defaultCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
    
    private int defaultAddCount;
    public int getDefaultAddCount() {
		return defaultAddCount;
	}

	public void setDefaultAddCount(int defaultAddCount) {
		this.defaultAddCount = defaultAddCount;
	}

	/**
	 * Text covers defaultCount, minCount and maxCount only.
	 */
	@Override
    public String toString() {
        return "SpeedPointConfig [defaultCount=" + defaultCount + ", minCount="
                + minCount + ", maxCount=" + maxCount + "]";
    }

}
