package com.zt.common.business.member;

import com.zt.base.business.ServiceCallback;
import com.zt.common.member.model.MemberRenewInfo;

/**
 * Asks the member service whether the member is due to renew. The member service is not part of
 * this build, so there is never a renewal offer and the callback is not called.
 */
public class MemberRenewService {
    public static final MemberRenewService INSTANCE = new MemberRenewService();

    private MemberRenewService() {
    }

    public void queryRenewInfo(int scene, ServiceCallback<MemberRenewInfo> callback) {
    }
}
