/*
 * Specialises the AI chat fragment for EBK sessions by matching the inherited bizType against
 * fixed single-entry lists and using those checks to switch UI features on or off. Each override
 * first asks PatchDispatcher for an entry under its own index and, when one exists, returns that
 * entry's result instead of running the body. Combined predicates such as isTourEBK and isHotelEBK
 * are built from the single-list checks. The control methods (title layout, announcement, close
 * button, comment entrance, translation, phone confirmation) read only those predicates plus
 * fromPageCode and a test flag. onCreate marks the fragment as EBK after the base setup, and
 * sendGetAnnouncement may add a local remind message through the presenter.
 */
package ctrip.android.imkit.ai;

import android.os.Bundle;

import androidx.annotation.Nullable;

import ctrip.android.imkit.R;
import ctrip.android.imkit.mbconfig.ShowKindlyRemindConfig;
import ctrip.android.imkit.mbconfig.SpecialNickConfig;
import ctrip.android.imkit.utils.IMPlusUtil;
import ctrip.android.imkit.widget.chat.ChatMessageInputBar;
import ctrip.android.imlib.sdk.implus.ai.FakeDataUtil;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.kit.utils.IMTextUtil;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EBKBaseFragment extends BaseAIFragment {
    /**
     * Each list holds one bizType value, and the is...EBK checks below test membership. Adding a
     * value to a list widens that check and every control method built on it.
     */
    protected List<Integer> carBizTypes = Arrays.asList(1379);
    protected List<Integer> tourRetailAdviserBizTypes =
            Arrays.asList(1115);
    protected List<Integer> tourGuideBizTypes = Arrays.asList(1405);
    protected List<Integer> tourCusMakerBizTypes = Arrays.asList(1406);
    protected List<Integer> tourStoreAdviserBizTypes =
            Arrays.asList(1407);
    protected List<Integer> overseaHotelBizTypes = Arrays.asList(1399);
    protected List<Integer> domesticHotelBizTypes = Arrays.asList(1356);

    @Override
    protected TitleLayout customTitleLayout() {
        // Same pattern in every method here: if the lookup yields a dispatcher, the result comes
        // from it. Otherwise tour customizer and tour guide sessions show only the avatar, and
        // every other bizType gets the default layout.
        if (PatchDispatcher.lookup("", 15) != null) {
            return (TitleLayout) PatchDispatcher.lookup("", 15).dispatch(15, new Object[0], this);
        }
        if (isTourCusMakerEBK() || isTourGuideEBK()) {
            return TitleLayout.Avatar_Only;
        } else {
            return TitleLayout.Default;
        }
    }

    @Override
    public boolean needConfirmPhoneCall() {
        if (PatchDispatcher.lookup("", 23) != null) {
            return (Boolean) PatchDispatcher.lookup("", 23).dispatch(23, new Object[0], this);
        }
        // Domestic hotel sessions skip the confirmation before dialing, and every other bizType
        // keeps it.
        return !isDomesticHotelEBK();
    }

    @Override
    protected void generateInputOptions() {
        if (PatchDispatcher.lookup("", 2) != null) {
            PatchDispatcher.lookup("", 2).dispatch(2, new Object[0], this);
            return;
        }
        // The base class builds inputOptions first, and only then is the gift option cleared. The
        // null check covers the base leaving it unset.
        super.generateInputOptions();
        if (inputOptions != null) {
            inputOptions.needGift = false;
        }
    }

    @Override
    protected boolean needEntranceFAQ() {
        if (PatchDispatcher.lookup("", 22) != null) {
            return (Boolean) PatchDispatcher.lookup("", 22).dispatch(22, new Object[0], this);
        }
        // The FAQ entrance is hidden only when both conditions hold: the session is domestic
        // hotel, and fromPageCode equals the IM list page code, ignoring case. For example, a
        // domestic hotel session opened from any other page still shows it.
        return !isDomesticHotelEBK() ||
                !StringUtil.equalsIgnoreCase(fromPageCode, IMPlusUtil.getIMListPageCode());
    }

    @Override
    protected void onAIAvatarClicked() {
        // With no dispatcher the avatar tap does nothing, replacing the base behaviour.
        if (PatchDispatcher.lookup("", 3) != null) {
            PatchDispatcher.lookup("", 3).dispatch(3, new Object[0], this);
        }
    }

    // access methods
    /**
     * 是否是EBK 租车
     */
    @Override
    public boolean isRentalCarEBK() {
        if (PatchDispatcher.lookup("", 6) != null) {
            return (Boolean) PatchDispatcher.lookup("", 6).dispatch(6, new Object[0], this);
        }
        // bizType is boxed so that List.contains compares by Integer equality against the single
        // entry.
        return carBizTypes.contains(new Integer(bizType));
    }

    /**
     * 是否是EBK 国内酒店
     */
    public boolean isDomesticHotelEBK() {
        if (PatchDispatcher.lookup("", 14) != null) {
            return (Boolean) PatchDispatcher.lookup("", 14).dispatch(14, new Object[0], this);
        }
        return domesticHotelBizTypes.contains(new Integer(bizType));
    }

    /**
     * 是否是EBK 海外酒店
     */
    public boolean isOverseaHotelEBK() {
        if (PatchDispatcher.lookup("", 13) != null) {
            return (Boolean) PatchDispatcher.lookup("", 13).dispatch(13, new Object[0], this);
        }
        return overseaHotelBizTypes.contains(new Integer(bizType));
    }

    public boolean isHotelEBK() {
        if (PatchDispatcher.lookup("", 12) != null) {
            return (Boolean) PatchDispatcher.lookup("", 12).dispatch(12, new Object[0], this);
        }
        // Two lists with one value each, so exactly two bizTypes count as hotel.
        return isDomesticHotelEBK() || isOverseaHotelEBK();
    }

    /**
     * 是否是EBK旅游相关业务线
     */
    public boolean isTourEBK() {
        if (PatchDispatcher.lookup("", 7) != null) {
            return (Boolean) PatchDispatcher.lookup("", 7).dispatch(7, new Object[0], this);
        }
        // Any of the four tour lists qualifies. specializeMsgSenderNick uses this to skip nickname
        // customisation.
        return isTourRetailAdviserEBK() || isTourGuideEBK() || isTourCusMakerEBK() ||
                isTourStoreAdviserEBK();
    }

    /**
     * 是否是EBK旅游零售顾问
     */
    public boolean isTourRetailAdviserEBK() {
        if (PatchDispatcher.lookup("", 8) != null) {
            return (Boolean) PatchDispatcher.lookup("", 8).dispatch(8, new Object[0], this);
        }
        return tourRetailAdviserBizTypes.contains(new Integer(bizType));
    }

    /**
     * 是否是EBK旅游导游
     */
    public boolean isTourGuideEBK() {
        if (PatchDispatcher.lookup("", 9) != null) {
            return (Boolean) PatchDispatcher.lookup("", 9).dispatch(9, new Object[0], this);
        }
        return tourGuideBizTypes.contains(new Integer(bizType));
    }

    /**
     * 是否是EBK旅游客户服务
     */
    public boolean isTourCusMakerEBK() {
        if (PatchDispatcher.lookup("", 10) != null) {
            return (Boolean) PatchDispatcher.lookup("", 10).dispatch(10, new Object[0], this);
        }
        return tourCusMakerBizTypes.contains(new Integer(bizType));
    }

    /**
     * 是否是EBK旅游门店顾问
     */
    public boolean isTourStoreAdviserEBK() {
        if (PatchDispatcher.lookup("", 11) != null) {
            return (Boolean) PatchDispatcher.lookup("", 11).dispatch(11, new Object[0], this);
        }
        return tourStoreAdviserBizTypes.contains(new Integer(bizType));
    }

    // control methods
    /**
     * 是否需要显示AI公告栏
     */
    @Override
    protected boolean needAIAnnouncement() {
        if (PatchDispatcher.lookup("", 20) != null) {
            return (Boolean) PatchDispatcher.lookup("", 20).dispatch(20, new Object[0], this);
        }
        // Tour customizer and tour guide sessions lose the announcement bar, and through
        // sendGetAnnouncement they also lose the base announcement request.
        return !isTourCusMakerEBK() && !isTourGuideEBK();
    }

    @Override
    protected boolean needHideHisMsg() {
        if (PatchDispatcher.lookup("", 17) != null) {
            return (Boolean) PatchDispatcher.lookup("", 17).dispatch(17, new Object[0], this);
        }
        // History messages are not hidden for EBK sessions unless a dispatcher overrides this.
        return false;
    }

    @Override
    protected boolean needCloseBTN() {
        if (PatchDispatcher.lookup("", 19) != null) {
            return (Boolean) PatchDispatcher.lookup("", 19).dispatch(19, new Object[0], this);
        }
        // Here only rental car sessions show the close button. EBKReverseFragment overrides this
        // for its own chats.
        return isRentalCarEBK();
    }

    @Override
    protected boolean needCommentEntrance() {
        if (PatchDispatcher.lookup("", 21) != null) {
            return (Boolean) PatchDispatcher.lookup("", 21).dispatch(21, new Object[0], this);
        }
        return !isTourGuideEBK();
    }

    @Override
    public boolean needTransTextMsg() {// 部分业务线需要支持文本消息翻译
        if (PatchDispatcher.lookup("", 18) != null) {
            return (Boolean) PatchDispatcher.lookup("", 18).dispatch(18, new Object[0], this);
        }
        // When FakeDataUtil.canGoTestCode returns true, translation is on for every bizType.
        return isTourCusMakerEBK() || isOverseaHotelEBK() || FakeDataUtil.canGoTestCode();
    }

    // lifecycle methods
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.lookup("", 1) != null) {
            PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        // Set only after super.onCreate returns, so anything the base reads during its own
        // onCreate does not see this assignment.
        isEbk = true;
    }

    @Override
    protected String generatePageCode() {
        if (PatchDispatcher.lookup("", 4) != null) {
            return (String) PatchDispatcher.lookup("", 4).dispatch(4, new Object[0], this);
        }
        return "";
    }

    @Override
    protected void sendGetAnnouncement() {
        if (PatchDispatcher.lookup("", 16) != null) {
            PatchDispatcher.lookup("", 16).dispatch(16, new Object[0], this);
            return;
        }
        // The base announcement request is gated by needAIAnnouncement, but the remind check below
        // runs either way.
        if (needAIAnnouncement()) {
            super.sendGetAnnouncement();
        }

        // ShowKindlyRemindConfig decides per bizType whether a remind exists. Null means there is
        // none, and nothing is added.
        ShowKindlyRemindConfig.KindlyRemind kindlyRemind =
                ShowKindlyRemindConfig.checkRemind(bizType);// 需要显示文明提示
        if (kindlyRemind != null) {
            try {
                // The remind's title, content and jump URL go into a JSONObject passed to the
                // presenter as a local custom UI message. On a JSONException the stack trace is
                // printed and no message is added.
                final JSONObject template = new JSONObject();
                template.put("", kindlyRemind.title);
                template.put("", kindlyRemind.content);
                template.put("", kindlyRemind.jumpUrl);
                mPresenter.addUICustomMessage("", "",
                        template);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public SpecialNickConfig.SpecialNickModel specializeMsgSenderNick() {
        if (PatchDispatcher.lookup("", 5) != null) {
            return (SpecialNickConfig.SpecialNickModel) PatchDispatcher.lookup("", 5)
                    .dispatch(5, new Object[0], this);
        }
        // Tour sessions return null, so their sender nicks stay unspecialised.
        if (isTourEBK()) {
            return null;
        }

        SpecialNickConfig.SpecialNickModel specializedNick =
                SpecialNickConfig.checkSpecialNick(bizType);
        // If no model is configured for this bizType, a default is built from the hotel agent
        // prefix, hotel robot nick and hotel source tag strings. As a result, every non-tour
        // bizType gets a non-null model.
        if (specializedNick == null) {
            specializedNick = new SpecialNickConfig.SpecialNickModel();// 补充默认昵称
            specializedNick.supplierAgentNickPrefix =
                    IMTextUtil.getString(R.string.imkit_ai_nick_prefix_hotel_agent);
            specializedNick.aiNick = IMTextUtil.getString(R.string.imkit_ai_nick_prefix_hotel_robot);
            specializedNick.sourceTag = IMTextUtil.getString(R.string.imkit_ai_question_from_hotel);
        }

        return specializedNick;
    }
}
