/*
 * Pairs a list of biz type numbers with an IMKitRatingContentModel of rating tags. Each getter and
 * setter first defers to a PatchDispatcher patch under its own slot number and otherwise reads or
 * writes its field.
 */
package ctrip.android.imkit.viewmodel;

import hotfix.patch.dispatch.MethodPatch;
import hotfix.patch.dispatch.PatchDispatcher;

import java.util.ArrayList;

public class IMKitRatingInfoModel {
    /**
     * Both fields stay null until their setters run, and the setters store the given references
     * rather than copies.
     */
    private ArrayList<Integer> biztype;
    private IMKitRatingContentModel tags;

    public ArrayList<Integer> getBiztype() {
        MethodPatch patch = PatchDispatcher.getPatch("", 1);
        if (patch != null) {
            return (ArrayList) patch.invoke(1, new Object[0], this);
        }
        return this.biztype;
    }

    public IMKitRatingContentModel getTags() {
        MethodPatch patch = PatchDispatcher.getPatch("", 3);
        if (patch != null) {
            return (IMKitRatingContentModel) patch.invoke(3, new Object[0], this);
        }
        return this.tags;
    }

    public void setBiztype(ArrayList<Integer> biztype) {
        MethodPatch patch = PatchDispatcher.getPatch("", 2);
        if (patch != null) {
            patch.invoke(2, new Object[]{biztype}, this);
        } else {
            this.biztype = biztype;
        }
    }

    public void setTags(IMKitRatingContentModel tags) {
        MethodPatch patch = PatchDispatcher.getPatch("", 4);
        if (patch != null) {
            patch.invoke(4, new Object[]{tags}, this);
        } else {
            this.tags = tags;
        }
    }
}
