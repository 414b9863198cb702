/*
 * Reports the outcome of a group info load together with the info, both set by the constructor.
 */
package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMGroupInfo;

/**
 * Group info loaded.
 */
public class LoadGroupInfoEvent {
    /**
     * Read this before groupInfo; the constructor does not tie the two together.
     */
    public boolean success;
    public IMGroupInfo groupInfo;

    public LoadGroupInfoEvent(boolean success, IMGroupInfo groupInfo) {
        this.success = success;
        this.groupInfo = groupInfo;
    }
}
