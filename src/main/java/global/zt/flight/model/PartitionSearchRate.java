/*
 * Carries the progress data of a search split into batches: a timeline in seconds, a progress
 * percentage, the partition token and a delay in milliseconds. All are plain fields with getters
 * and setters only.
 */
package global.zt.flight.model;

import java.io.Serializable;

/**
 * 分段查询查询进度和总进度
 *
 */
public class PartitionSearchRate implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 分段搜索的时间节点（秒）
     */
    private int timeline;

    /**
     * 分段查询后，第一次查询并产生产品后的进度信息（百分比，默认为10）
     */
    private int processBar;

    /**
     * 分段查询token
     */
    private String partitionSearchToken;

    /**
     * Counted in seconds, while mtimeline is in milliseconds; neither is derived from the other.
     */
    public int getTimeline() {
        return timeline;
    }

    public void setTimeline(int timeline) {
        this.timeline = timeline;
    }

    public int getProcessBar() {
        return processBar;
    }

    public void setProcessBar(int processBar) {
        this.processBar = processBar;
    }

    public String getPartitionSearchToken() {
        return partitionSearchToken;
    }

    public void setPartitionSearchToken(String partitionSearchToken) {
        this.partitionSearchToken = partitionSearchToken;
    }

    /**
     * The delay before the next batch in milliseconds; 0 marks the last batch.
     */
    private int mtimeline;

    public int getMtimeline() {
        return mtimeline;
    }

    public void setMtimeline(int mtimeline) {
        this.mtimeline = mtimeline;
    }
}
