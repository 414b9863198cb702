/*
 * Groups rating star-tag lists under three keys, agent, robot and vender, with one getter and one
 * setter each. Every accessor first defers to a PatchDispatcher patch for its own slot number and
 * otherwise reads or writes the field.
 */
package ctrip.android.imkit.viewmodel;

import hotfix.patch.dispatch.MethodPatch;
import hotfix.patch.dispatch.PatchDispatcher;

import java.util.ArrayList;

public class IMKitRatingContentModel {
    /**
     * Each list is null until its setter runs, since no constructor fills them; setters keep the
     * given reference rather than a copy.
     */
    private ArrayList<IMKitRatingStarTags> agent;
    private ArrayList<IMKitRatingStarTags> robot;
    private ArrayList<IMKitRatingStarTags> vender;

    /**
     * Returns the stored list itself, so edits made by a caller change this model.
     */
    public ArrayList<IMKitRatingStarTags> getAgent() {
        MethodPatch patch = PatchDispatcher.getPatch("", 3);
        if (patch != null) {
            return (ArrayList) patch.invoke(3, new Object[0], this);
        }
        return this.agent;
    }

    public ArrayList<IMKitRatingStarTags> getRobot() {
        MethodPatch patch = PatchDispatcher.getPatch("", 1);
        if (patch != null) {
            return (ArrayList) patch.invoke(1, new Object[0], this);
        }
        return this.robot;
    }

    public ArrayList<IMKitRatingStarTags> getVender() {
        MethodPatch patch = PatchDispatcher.getPatch("", 5);
        if (patch != null) {
            return (ArrayList) patch.invoke(5, new Object[0], this);
        }
        return this.vender;
    }

    public void setAgent(ArrayList<IMKitRatingStarTags> agent) {
        MethodPatch patch = PatchDispatcher.getPatch("", 4);
        if (patch != null) {
            patch.invoke(4, new Object[]{agent}, this);
        } else {
            this.agent = agent;
        }
    }

    public void setRobot(ArrayList<IMKitRatingStarTags> robot) {
        MethodPatch patch = PatchDispatcher.getPatch("", 2);
        if (patch != null) {
            patch.invoke(2, new Object[]{robot}, this);
        } else {
            this.robot = robot;
        }
    }

    public void setVender(ArrayList<IMKitRatingStarTags> vender) {
        MethodPatch patch = PatchDispatcher.getPatch("", 6);
        if (patch != null) {
            patch.invoke(6, new Object[]{vender}, this);
        } else {
            this.vender = vender;
        }
    }
}
