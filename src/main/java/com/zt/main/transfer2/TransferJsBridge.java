/*
 * Bridges transfer queries, transfer tab tags, route recommendations and transfer sharing to named
 * JavaScript methods. Each public method turns its request model into a JSON object with JsonUtil
 * and hands it to callJsMethod under a fixed JS method name, returning that call's long result. An
 * anonymous BaseJSCallBack then converts the raw JS result into a typed model and passes it to cb.
 * One lazily created instance is kept, and creating it also sets the static JsTrainApi.jsContext
 * from JsFactory.
 */
package com.zt.main.transfer2;

import com.ixvefen.jsc.BaseRuleMethod;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.business.ZTCallback;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.RouteRecommend;
import com.zt.base.model.ShareInfoModel;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.model.tranfer.TableTagModel;
import com.zt.base.model.tranfer.TransferModel;
import com.zt.base.model.tranfer.TransferResponseModel;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.JsonUtil;
import com.zt.train.model.TransferQueryModel;
import com.zt.train6.api.JsTrainApi;
import com.zt.train6.model.KeywordQuery;

import java.util.List;

import org.json.JSONObject;

public class TransferJsBridge extends BaseRuleMethod {
    /**
     * The instance is created only on the first call and reused after that, so the constructor's
     * side effect runs once.
     */
    public static TransferJsBridge getInstance() {
        if (instance == null) {
            instance = new TransferJsBridge();
        }
        return instance;
    }

    static TransferJsBridge instance;

    /**
     * The constructor is private, so instances come only from getInstance; it assigns the shared
     * static JsTrainApi.jsContext as it runs.
     */
    private TransferJsBridge() {
        JsTrainApi.jsContext = JsFactory.jsContext();
    }

    /**
     * 查询中转列表
     */
    public long queryTransfer(TransferQueryModel query, ZTCallbackBase<ApiReturnValue<TransferResponseModel>> callBack) {
        // A null query never reaches the JS side: the caller gets 0 and the callback is never
        // invoked.
        if (query == null) {
            return 0;
        }
        return callJsMethod("queryTransferList", JsonUtil.toJsonObject(query), new BaseRuleMethod.BaseJSCallBack<ApiReturnValue<TransferResponseModel>>(callBack) {
            @Override
            public void onSuccess(Object result) {
                JSONObject jsonObject = (JSONObject) result;
                ApiReturnValue<TransferResponseModel> returnValue = new ApiReturnValue<>();
                // optInt and optString fall back to 0 and an empty string when RetCode or Message
                // is missing.
                returnValue.setCode(jsonObject.optInt("RetCode"));
                returnValue.setMessage(jsonObject.optString("Message"));
                // The whole response object, not a nested field, is mapped onto
                // TransferResponseModel.
                returnValue.setReturnValue(JsonUtil.toObject(jsonObject, TransferResponseModel.class));
                cb.onSuccess(returnValue);
            }
        });
    }

    /**
     * 标签
     */
    public long queryTransferTabTags(KeywordQuery query, ZTCallbackBase<ApiReturnValue<List<TableTagModel>>> callBack) {
        // Unlike queryTransfer, there is no null check here, so a null query goes straight into
        // JsonUtil.toJsonObject.
        return callJsMethod("queryTransferTabTags", JsonUtil.toJsonObject(query), new BaseRuleMethod.BaseJSCallBack<ApiReturnValue<List<TableTagModel>>>(callBack) {
            @Override
            public void onSuccess(Object result) {
                JSONObject jsonObject = (JSONObject) result;
                ApiReturnValue<List<TableTagModel>> returnValue = new ApiReturnValue<>();
                returnValue.setCode(jsonObject.optInt("RetCode"));
                returnValue.setMessage(jsonObject.optString("Message"));
                // Only the TableTags array is converted; optJSONArray yields null when that key is
                // absent or is not an array.
                returnValue.setReturnValue(JsonUtil.toList(jsonObject.optJSONArray("TableTags"), TableTagModel.class));
                cb.onSuccess(returnValue);
            }
        });
    }

    /**
     * 相关推荐
     */
    public long getRouteRecommend(TrainQuery query, ZTCallbackBase<List<RouteRecommend>> callBack) {
        return callJsMethod("getRouteRecommendForTrafficQuery", JsonUtil.toJsonObject(query), new BaseJSCallBack<List<RouteRecommend>>(callBack) {

            @Override
            public void onSuccess(Object result) {
                // The result is parsed as a list from its string form, with no RetCode or Message
                // wrapper.
                List<RouteRecommend> list = JsonTools.getBeanList(result.toString(), RouteRecommend.class);
                cb.onSuccess(list);
            }
        });
    }

    /**
     * 分享
     */
    public long getTransferShare(TransferModel model, ZTCallback<ShareInfoModel> callBack) {
        return callJsMethod("getTransferShare", JsonUtil.toJsonObject(model), new BaseRuleMethod.BaseJSCallBack<ShareInfoModel>(callBack) {

            @Override
            public void onSuccess(Object result) {
                // The result is parsed from result.toString(), and the callback gets the bare
                // model rather than an ApiReturnValue.
                ShareInfoModel shareModel = JsonUtil.toObject(result.toString(), ShareInfoModel.class);
                cb.onSuccess(shareModel);
            }
        });
    }
}
