package com.zt.base.member;

/**
 * The member reward gift a page may offer (showMemberRewardGift). The gifts are given by the member service, for
 * which this tree holds no API, so no gift is shown and the listener hears false.
 */
public class MemberPointUtil {

    public interface RewardGiftListener {
        void onResult(boolean isShow);
    }

    public static void showRewardGift(String pageCode, RewardGiftListener listener) {
        if (listener != null) {
            listener.onResult(false);
        }
    }
}
