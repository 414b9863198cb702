/*
 * Builds the default cards for a list of account-setup tasks, with one static factory per task
 * kind. Each factory returns a new Serializable model that holds display text, an icon, a jump
 * route, tracking keys and sort values. Before building, each factory asks ASMUtils.getInterface
 * for a handler under its own index. If one exists, it returns that handler's accessFunc result
 * instead. Every factory sets isDone to false and both button names to empty.
 */
package com.zt.train.personal.model;

import com.zt.base.model.train6.WechatBindModel;
import com.zt.base.utils.StringUtil;
import hotfix.patch.dispatcher.ASMUtils;

import java.io.Serializable;

public class AccountPerfectModel implements Serializable {

    public boolean isDone;   // 是否已经完成
    public int type;                  //          微信绑定 -- 1   12306核验 -- 2   实名认证 -- 3   推送权限 -- 4  12306账号关联 -- 5
    public String iconUrl;
    public String title;              //          第一行标题
    public String subtitle;           //          第二行子标题
    public String buttonName;         //          点击按钮文字
    public String focusedBtnName;    // 已完成按钮名
    public String unfocusedBtnName;  // 未完成按钮名
    public String ubtClick;          // click的ubt
    public String ubtView;           // view的ubt
    public String jumpUrl;            //          点击跳转地址
    /**
     * The factories set 5, 4, 1, 3 and 2, one distinct value per task.
     */
    public int order;                  // 默认排序展示
    // 这三个变量用于排序
    //全部填写时定义为1、2、3、4、5
    public int sortNum;
    /**
     * The factories set -1, -2, -2, -4 and -3, so the 12306 verify and 12306 link cards tie on
     * this field.
     */
    public int sortNumReverse;
    /**
     * No factory here assigns this field, so their models keep the int default 0.
     */
    public int sortWeight;


    /**
     * 关注微信公众号
     *
     * @param wechatBindModel 提供跳转地址，可为空
     */
    public static AccountPerfectModel getWechatBindModel(WechatBindModel wechatBindModel) {
        // The lookup runs twice, once as a null test and once to call it. The result is cast to
        // AccountPerfectModel, so a handler returning another type throws ClassCastException.
        if (ASMUtils.getInterface("", 1) != null) {
            return (AccountPerfectModel) ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{wechatBindModel}, null);
        }
        AccountPerfectModel model = new AccountPerfectModel();
        model.title = "关注微信公众号";
        model.subtitle = "出行通知贴心服务";
        model.type = 1;
        model.iconUrl = "local://person_center_icon_weixin";
        // A null argument is accepted. The bound URL is used only when the model exists and its
        // URL is non-empty; otherwise the mini-program route applies.
        if (wechatBindModel!=null&& StringUtil.strIsNotEmpty(wechatBindModel.getUrl())) {
            model.jumpUrl = wechatBindModel.getUrl();
        }else {
            model.jumpUrl = "/common/flowWeChatAccount?type=mini";
        }
        model.isDone = false;
        model.focusedBtnName = "";
        model.unfocusedBtnName = "";
        model.ubtClick = "task_weixin_click";
        model.ubtView = "task_weixin_show";
        model.sortNum = 4;
        model.sortNumReverse = -1;
        model.order = 5;
        return model;
    }


    /**
     * 12306核验
     */
    public static AccountPerfectModel get12306MobileVerifyModel() {
        if (ASMUtils.getInterface("", 2) != null) {
            // No parameters exist here, so the handler gets an empty argument array and a null
            // target.
            return (AccountPerfectModel) ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{}, null);
        }
        AccountPerfectModel model = new AccountPerfectModel();
        model.title = "乘客手机号核验";
        model.subtitle = "";
        model.type = 2;
        model.iconUrl = "local://person_center_icon_shouji";
        model.jumpUrl = "/rn_train/index.android.js?CRNModuleName=train&CRNType=1&reuseInstance=1&initialPage=TrainPassengerListPage&onlyTrainPassenger=true";
        model.isDone = false;
        model.focusedBtnName = "";
        model.unfocusedBtnName = "";
        // Unlike the WeChat, real-name and push cards, this card carries no tracking keys.
        model.ubtClick = "";
        model.ubtView = "";
        model.sortNum = 3;
        model.sortNumReverse = -2;
        model.order = 4;
        return model;
    }

    /**
     * 12306快速关联入口
     */
    public static AccountPerfectModel getGuideLogin12306Model() {
        if (ASMUtils.getInterface("", 4) != null) {
            return (AccountPerfectModel) ASMUtils.getInterface("", 4).accessFunc(4, new Object[]{}, null);
        }
        AccountPerfectModel model = new AccountPerfectModel();
        // Only the subtitle is filled for this card.
        model.title = "";
        model.subtitle = "铁路局规定实名出行";
        model.type = 5;
        model.iconUrl = "local://person_center_icon_12306";
        model.jumpUrl = "/rn_train/index.android.js?CRNModuleName=train&CRNType=1&reuseInstance=1&initialPage=loginFor12306&fromPage=my_center_bottom";
        model.isDone = false;
        model.focusedBtnName = "";
        model.unfocusedBtnName = "";
        model.ubtClick = "";
        model.ubtView = "";
        model.sortNum = 5;
        model.sortNumReverse = -2;
        model.order = 1;
        return model;
    }

    /**
     * 实名认证
     */
    public static AccountPerfectModel getRealNameAuthModel() {
        if (ASMUtils.getInterface("", 3) != null) {
            return (AccountPerfectModel) ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{}, null);
        }
        AccountPerfectModel model = new AccountPerfectModel();
        // Both text lines are left empty for this card.
        model.title = "";
        model.subtitle = "";
        model.type = 3;
        model.iconUrl = "local://person_center_icon_renzheng";
        model.jumpUrl = "/rn_wallet/_crn_config?CRNModuleName=Wallet&CRNType=1&initialPage=VerifiedChannel";
        model.isDone = false;
        model.focusedBtnName = "";
        model.unfocusedBtnName = "";
        model.ubtClick = "task_shiming_click";
        model.ubtView = "task_shiming_show";
        model.sortNum = 1;
        model.sortNumReverse = -4;
        model.order = 3;
        return model;
    }

    /**
     * 推送权限
     */
    public static AccountPerfectModel getPushPemissionModel() {
        if (ASMUtils.getInterface("", 5) != null) {
            return (AccountPerfectModel) ASMUtils.getInterface("", 5).accessFunc(5, new Object[]{}, null);
        }
        AccountPerfectModel model = new AccountPerfectModel();
        model.title = "开启推送权限";
        model.subtitle = "车票开售及时提醒";
        model.type = 4;
        model.iconUrl = "local://person_center_icon_tongzhi";
        // The push permission card has an empty route, unlike the other four.
        model.jumpUrl = "";
        model.isDone = false;
        model.focusedBtnName = "";
        model.unfocusedBtnName = "";
        model.ubtClick = "task_tuisong_click";
        model.ubtView = "task_tuisong_show";
        model.sortNum = 2;
        model.sortNumReverse = -3;
        model.order = 2;
        return model;
    }

}
