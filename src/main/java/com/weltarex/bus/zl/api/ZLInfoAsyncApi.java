/*
 * Background wrappers for the four ZLInfoApi calls: each passes an anonymous task to the inherited
 * execute together with the caller's listener, and the task makes one request on a new ZLInfoApi
 * in doInBackground. A new instance per task means the url and params set by one request are never
 * on the object used by another.
 */
package com.weltarex.bus.zl.api;

import com.weltarex.bus.zl.model.ZLAccountInfoModel;
import com.weltarex.bus.zl.model.ZLAccountNoteModel;
import com.weltarex.bus.zl.model.ZLApiReturnValue;
import com.weltarex.bus.zl.model.ZLBackInfoModel;
import com.weltarex.bus.zl.model.ZLBaseInfo;
import com.zt.base.AppException;
import com.zt.base.api.impl.BaseApiImpl;

import java.util.ArrayList;

public class ZLInfoAsyncApi extends BaseApiImpl {

    /**
     * The arguments are final because the anonymous task reads them inside doInBackground.
     */
    public void fetchActionsAsync(final String website, final ZLBaseInfo baseInfo, final String
            mainStep, IPostListener<ZLApiReturnValue<ArrayList>> postListener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                // The helper's return value is what execute delivers with postListener; an
                // AppException from the request is not caught here.
                return requestActions();
            }

            public ZLApiReturnValue<ArrayList> requestActions() throws AppException {
                return new ZLInfoApi().fetchActions(website, baseInfo, mainStep);
            }

        }, postListener);
    }

    /**
     * Only baseInfo's website and ctrip_id are sent, and baseInfo must not be null when the task
     * runs.
     */
    public void fetchAccountInfoAsync(final ZLBaseInfo baseInfo, IPostListener<ZLApiReturnValue<ZLAccountInfoModel>>
            postListener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return requestAccountInfo();
            }

            public ZLApiReturnValue<ZLAccountInfoModel> requestAccountInfo() throws
                    AppException {
                return new ZLInfoApi().fetchAccountInfo(baseInfo);
            }

        }, postListener);
    }

    public void fetchAccountNoteAsync(final ZLBaseInfo baseInfo, IPostListener<ZLApiReturnValue<ZLAccountNoteModel>>
            postListener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return requestAccountNote();
            }

            public ZLApiReturnValue<ZLAccountNoteModel> requestAccountNote() throws
                    AppException {
                return new ZLInfoApi().fetchAccountNote(baseInfo);
            }

        }, postListener);
    }

    /**
     * A result that is not a JSON object still yields an empty model, not a missing value.
     */
    public void fetchBackInfoAsync(final String orderNo,
                                   IPostListener<ZLApiReturnValue<ZLBackInfoModel>>
            postListener) {
        execute(new AsyTaskListener() {
            @Override
            public Object doInBackground() throws AppException {
                return requestBackInfo();
            }

            public ZLApiReturnValue<ZLBackInfoModel> requestBackInfo() throws AppException {
                return new ZLInfoApi().fetchBackInfo(orderNo);
            }

        }, postListener);
    }
}
