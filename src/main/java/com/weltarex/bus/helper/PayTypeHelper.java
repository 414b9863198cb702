/*
 * Returns the pay type last saved under last_pay_type. On first use it creates a default and saves
 * it so later calls read it back: one channel gets a fixed pay type, and every other channel gets
 * the default_paytype JSON from the app config.
 */
package com.weltarex.bus.helper;

import com.zt.base.config.ZTConfig;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.PayTypeModel;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.StringUtil;

public class PayTypeHelper {

    public static PayTypeModel getLastPayType() {
        String payType = ZTSharePrefs.getInstance().getString("last_pay_type");
        PayTypeModel payTypeModel;
        if(StringUtil.strIsEmpty(payType)) {
            payTypeModel = new PayTypeModel();
            // QQ渠道默认微信支付，其他渠道使用后台配置的默认支付方式
            if(AppUtil.getUMChannel(ZTConfig.getApplication()).equals("ark_android_qq")){
                payTypeModel.setPayType("微信支付");
                payTypeModel.setPayTypeCode("weixin");
                payTypeModel.setIcon("local://drawable/bank_weixin");
            }else {
                payTypeModel = JsonTools.getBean(ZTConfig.getString("default_paytype", ""), PayTypeModel.class);
            }
            saveLastPayType(payTypeModel);
        } else {
            payTypeModel = JsonTools.getBean(payType, PayTypeModel.class);
        }
        return payTypeModel;
    }

    public static void saveLastPayType(PayTypeModel payType) {
        // The model is stored under the same key that getLastPayType reads back as a JSON string,
        // so commitData must store it in that form.
        ZTSharePrefs.getInstance().commitData("last_pay_type", payType);
    }
}
