/*
 * Holds a hotel membership rights block: a title, an icon URL, a list of right names, three
 * description strings and a list of HotelCardRightDetailInfo. Each getter and setter consults
 * PatchDispatcher for a patch under its own number. If one exists, the accessor hands it the
 * arguments and this and returns what it gives back; only when no patch is found does it touch the
 * field. Getters run 1, 3 and so on up to 13, and each setter uses the next even number.
 */
package com.zt.hotel.model;

import hotfix.core.dispatch.PatchDispatcher;

import java.io.Serializable;
import java.util.List;

public class HotelMemberRightInfo implements Serializable {
    /**
     * The fixed UID keeps serialized instances compatible; the list elements are written with the
     * object, so HotelCardRightDetailInfo elements must be serializable too.
     */
    private static final long serialVersionUID = -5132512319185910687L;
    private String title;
    private String iconUrl;
    private List<String> rightList;
    private String memberLevelDescription;
    private String memberRightDescription;
    private String memberRightExplicitDescription;
    private List<HotelCardRightDetailInfo> rightDetailInfoList;

    // 若存在对应序号的补丁，则交由补丁处理
    public String getIconUrl() {
        if (PatchDispatcher.getPatch("", 3) != null) {
            // getPatch is called once for the check and again for the dispatch, so the lookup runs
            // twice on the patched path.
            return (String) PatchDispatcher.getPatch("", 3).dispatch(3, new Object[0], this);
        }
        return this.iconUrl;
    }

    public String getMemberLevelDescription() {
        if (PatchDispatcher.getPatch("", 7) != null) {
            return (String) PatchDispatcher.getPatch("", 7).dispatch(7, new Object[0], this);
        }
        return this.memberLevelDescription;
    }

    public String getMemberRightDescription() {
        if (PatchDispatcher.getPatch("", 9) != null) {
            return (String) PatchDispatcher.getPatch("", 9).dispatch(9, new Object[0], this);
        }
        return this.memberRightDescription;
    }

    public String getMemberRightExplicitDescription() {
        if (PatchDispatcher.getPatch("", 11) != null) {
            return (String) PatchDispatcher.getPatch("", 11).dispatch(11, new Object[0], this);
        }
        return this.memberRightExplicitDescription;
    }

    public List<HotelCardRightDetailInfo> getRightDetailInfoList() {
        if (PatchDispatcher.getPatch("", 13) != null) {
            // The raw List cast is unchecked; if the patch returns a list of other objects, the
            // error appears only when an element is used as HotelCardRightDetailInfo.
            return (List) PatchDispatcher.getPatch("", 13).dispatch(13, new Object[0], this);
        }
        return this.rightDetailInfoList;
    }

    public List<String> getRightList() {
        if (PatchDispatcher.getPatch("", 5) != null) {
            // Here too the cast is unchecked, so non-String elements from a patch surface later as
            // ClassCastException at the point of use.
            return (List) PatchDispatcher.getPatch("", 5).dispatch(5, new Object[0], this);
        }
        return this.rightList;
    }

    public String getTitle() {
        if (PatchDispatcher.getPatch("", 1) != null) {
            return (String) PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], this);
        }
        return this.title;
    }

    public void setIconUrl(String iconUrl) {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).dispatch(4, new Object[]{iconUrl}, this);
            return;
        }
        this.iconUrl = iconUrl;
    }

    public void setMemberLevelDescription(String memberLevelDescription) {
        if (PatchDispatcher.getPatch("", 8) != null) {
            PatchDispatcher.getPatch("", 8).dispatch(8, new Object[]{memberLevelDescription}, this);
            return;
        }
        this.memberLevelDescription = memberLevelDescription;
    }

    public void setMemberRightDescription(String memberRightDescription) {
        if (PatchDispatcher.getPatch("", 10) != null) {
            PatchDispatcher.getPatch("", 10).dispatch(10, new Object[]{memberRightDescription}, this);
            return;
        }
        this.memberRightDescription = memberRightDescription;
    }

    public void setMemberRightExplicitDescription(String memberRightExplicitDescription) {
        if (PatchDispatcher.getPatch("", 12) != null) {
            // When a patch is present the call ends here, leaving memberRightExplicitDescription
            // as it was unless the patch sets it.
            PatchDispatcher.getPatch("", 12).dispatch(12, new Object[]{memberRightExplicitDescription}, this);
            return;
        }
        this.memberRightExplicitDescription = memberRightExplicitDescription;
    }

    public void setRightDetailInfoList(List<HotelCardRightDetailInfo> rightDetailInfoList) {
        if (PatchDispatcher.getPatch("", 14) != null) {
            PatchDispatcher.getPatch("", 14).dispatch(14, new Object[]{rightDetailInfoList}, this);
            return;
        }
        this.rightDetailInfoList = rightDetailInfoList;
    }

    public void setRightList(List<String> rightList) {
        if (PatchDispatcher.getPatch("", 6) != null) {
            PatchDispatcher.getPatch("", 6).dispatch(6, new Object[]{rightList}, this);
            return;
        }
        // The list is stored by reference, so the caller's list and this object share state, and
        // later edits on either side are visible through getRightList.
        this.rightList = rightList;
    }

    public void setTitle(String title) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, new Object[]{title}, this);
            return;
        }
        // This fallback write runs only when getPatch returned null for number 2.
        this.title = title;
    }
}
