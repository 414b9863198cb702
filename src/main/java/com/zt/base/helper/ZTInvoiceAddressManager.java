/*
 * A single shared cache of the current user's reimbursement entries and mail recipients, so other
 * code can read a default without making a request. syncReimburseRecipientOnStartOrLogin schedules
 * two background runnables 9000 ms later, but only when a user model exists. They fetch the lists
 * through BaseService, and non-empty results replace the cache through syncReimburseList and
 * syncRecipientAddressList. The default getters pick the first entry with defaultFlag 1, else the
 * first entry, else null. Each method first delegates to a PatchDispatcher entry when one exists.
 */
package com.zt.base.helper;

import com.hotfix.patchdispatcher.PatchDispatcher;
import com.ixvefen.jsc.BaseService;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.Recipient;
import com.zt.base.model.Reimburse;
import com.zt.base.utils.PubFun;

import ctrip.android.login.manager.LoginManager;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 缓存当前用户的报销凭证和发票邮寄地址，
 * 多个业务用到用户发票地址时，就不用调用对应接口获取发票地址，直接取到本地缓存的数据即可
 *
 */

public class ZTInvoiceAddressManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ZTInvoiceAddressManager _instance;
    /**
     * Never null: they are cleared and refilled in place, written by the sync methods and read by
     * the default getters.
     */
    private List<Reimburse> reimburseList = new ArrayList<>();
    private List<Recipient> recipientList = new ArrayList<>();

    public static ZTInvoiceAddressManager getInstance() {
        if (PatchDispatcher.getPatch(1920, 1) != null) {
            return (ZTInvoiceAddressManager) PatchDispatcher.getPatch(1920, 1).dispatch(1, new Object[0], (Object) null);
        }
        if (_instance == null) {
            _instance = new ZTInvoiceAddressManager();
        }
        return _instance;
    }

    private ZTInvoiceAddressManager() {

    }


    /**
     * Returns at once, because both calls only schedule the requests.
     */
    public void syncReimburseRecipientOnStartOrLogin() {
        if (PatchDispatcher.getPatch(1920, 2) != null) {
            PatchDispatcher.getPatch(1920, 2).dispatch(2, new Object[0], this);
            return;
        }
        syncReimburseListDelay();
        syncRecipientListDelay();
    }


    public Reimburse getDefaultReimburse() {
        if (PatchDispatcher.getPatch(1920, 3) != null) {
            return (Reimburse) PatchDispatcher.getPatch(1920, 3).dispatch(3, new Object[0], this);
        }
        // Example: flags [0, 1, 1] return the second entry, flags [0, 0] return the first, and an
        // empty list returns null.
        for (Reimburse reimburse : reimburseList) {
            if (reimburse.getDefaultFlag() == 1) {
                return reimburse;
            }
        }
        // Reached only when no entry carries defaultFlag 1.
        if (!PubFun.isEmpty(reimburseList)) {
            return reimburseList.get(0);
        }

        return null;
    }

    public Recipient getDefaultRecipientAddress() {
        if (PatchDispatcher.getPatch(1920, 4) != null) {
            return (Recipient) PatchDispatcher.getPatch(1920, 4).dispatch(4, new Object[0], this);
        }
        for (Recipient recipient : recipientList) {
            if (recipient.getDefaultFlag() == 1) {
                return recipient;
            }
        }
        // Same fallback as for reimbursement entries: the first recipient when none is flagged,
        // else null.
        if (!PubFun.isEmpty(recipientList)) {
            return recipientList.get(0);
        }
        return null;
    }


    private void syncReimburseListDelay() {
        if (PatchDispatcher.getPatch(1920, 5) != null) {
            PatchDispatcher.getPatch(1920, 5).dispatch(5, new Object[0], this);
            return;
        }
        // Skipped when no user is logged in; otherwise the fetch runs on a background thread after
        // 9000 ms.
        if (LoginManager.safeGetUserModel() != null)
            ThreadUtils.runOnBackgroundThread(getReimburseListRunnable, 9000L);
    }

    private void syncRecipientListDelay() {
        if (PatchDispatcher.getPatch(1920, 6) != null) {
            PatchDispatcher.getPatch(1920, 6).dispatch(6, new Object[0], this);
            return;
        }
        // Same condition and 9000 ms delay as the reimbursement fetch.
        if (LoginManager.safeGetUserModel() != null)
            ThreadUtils.runOnBackgroundThread(getRecipientListRunnable, 9000L);
    }

    public void syncReimburseList(List<Reimburse> list) {
        if (PatchDispatcher.getPatch(1920, 7) != null) {
            PatchDispatcher.getPatch(1920, 7).dispatch(7, new Object[]{list}, this);
            return;
        }
        // Clears first, so a null or empty list leaves the cache empty rather than unchanged.
        reimburseList.clear();
        if (!PubFun.isEmpty(list)) {
            reimburseList.addAll(list);
        }
    }

    public void syncRecipientAddressList(List<Recipient> list) {
        if (PatchDispatcher.getPatch(1920, 8) != null) {
            PatchDispatcher.getPatch(1920, 8).dispatch(8, new Object[]{list}, this);
            return;
        }
        recipientList.clear();
        if (!PubFun.isEmpty(list)) {
            recipientList.addAll(list);
        }
    }


    //====================================run =========================================//

    private Runnable getReimburseListRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchDispatcher.getPatch(1921, 1) != null) {
                PatchDispatcher.getPatch(1921, 1).dispatch(1, new Object[0], this);
                return;
            }
            BaseService.getInstance().getReimburseInfo(new ZTCallbackBase<List<Reimburse>>() {
                @Override
                public void onSuccess(List<Reimburse> reimburses) {
                    if (PatchDispatcher.getPatch(1922, 1) != null) {
                        PatchDispatcher.getPatch(1922, 1).dispatch(1, new Object[]{reimburses}, this);
                        return;
                    }
                    // An empty response keeps the earlier cache, whereas calling syncReimburseList
                    // directly with an empty list clears it.
                    if (!PubFun.isEmpty(reimburses)) {
                        syncReimburseList(reimburses);
                    }
                }

                @Override
                public void onError(TZError tzError) {
                    if (PatchDispatcher.getPatch(1922, 2) != null) {
                        PatchDispatcher.getPatch(1922, 2).dispatch(2, new Object[]{tzError}, this);
                        return;
                    }
                }
            });
        }
    };

    /**
     * Same flow as the reimbursement runnable, but for recipients, and the result goes to
     * syncRecipientAddressList.
     */
    private Runnable getRecipientListRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchDispatcher.getPatch(1923, 1) != null) {
                PatchDispatcher.getPatch(1923, 1).dispatch(1, new Object[0], this);
                return;
            }
            BaseService.getInstance().getRecipientAddress(new ZTCallbackBase<List<Recipient>>() {
                @Override
                public void onSuccess(List<Recipient> recipients) {
                    if (PatchDispatcher.getPatch(1924, 1) != null) {
                        PatchDispatcher.getPatch(1924, 1).dispatch(1, new Object[]{recipients}, this);
                        return;
                    }
                    // An empty response keeps the earlier recipients.
                    if (!PubFun.isEmpty(recipients)) {
                        syncRecipientAddressList(recipients);
                    }
                }

                @Override
                public void onError(TZError tzError) {
                    if (PatchDispatcher.getPatch(1924, 2) != null) {
                        PatchDispatcher.getPatch(1924, 2).dispatch(2, new Object[]{tzError}, this);
                        return;
                    }
                }
            });
        }
    };
}
