/*
 * Picks service agents and robots out of group member lists, chooses the user id to use for a fake
 * FAQ, converts order command models and order JSON into the IM library's models, and fills
 * LinearLayouts with agent detail and tag views. The finders come in pairs: one for IMGroupMember
 * lists (the stored group members) and one for Member lists (the conversation's detail users),
 * with the same logic. getUidForFakeFAQ chains these finders, first over the detail users and then
 * over the members stored for the group. Every method first checks PatchDispatcher for a handler
 * under its own index and, when there is one, returns the handler's result instead of running its
 * own code.
 */
package ctrip.android.imkit.utils;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ctrip.android.imkit.R;
import ctrip.android.imkit.widget.customai.OrderDetailCommandModel;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.db.store.CTChatGroupMemberDbStore;
import ctrip.android.imlib.sdk.implus.ai.AIOrderInfo;
import ctrip.android.imlib.sdk.implus.ai.ActionOrder;
import ctrip.android.imlib.sdk.implus.ai.Agent;
import ctrip.android.imlib.sdk.implus.ai.Member;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.model.IMGroupMember;
import ctrip.android.imlib.sdk.utils.StringUtil;
import ctrip.android.imlib.sdk.utils.UserRoleV2Util;
import ctrip.android.kit.widget.IMTextView;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomAIModelUtil {
    public static IMGroupMember getAgent(List<IMGroupMember> members) {
        // When a handler is registered under this method's index, the arguments are boxed into an
        // Object array and the handler's result is returned unchanged. Booleans are passed as Byte
        // 1 or 0, and primitive numbers in their wrapper types.
        if (PatchDispatcher.lookup("", 4) != null) {
            return (IMGroupMember) PatchDispatcher.lookup("", 4).dispatch(4, new Object[]{members}, null);
        }
        // Equivalent to getMasterAgent with the common-agent fallback on: a master agent if there
        // is one, otherwise the last common agent in the list.
        return getMasterAgent(members, true);
    }

    public static Member getAgentFromMembers(List<Member> members) {
        if (PatchDispatcher.lookup("", 5) != null) {
            return (Member) PatchDispatcher.lookup("", 5).dispatch(5, new Object[]{members}, null);
        }
        // The Member-list counterpart of getAgent, which reads uid and rolesv2 instead of the
        // getters.
        return getMasterFromMembers(members, true);
    }

    /**
     * Returns the first non-null member whose role is an exclusive agent and whose user id
     * differs, ignoring case, from the logged-in account. A null list, an empty list or no match
     * gives null.
     */
    public static IMGroupMember getExclusiveAgent(List<IMGroupMember> members) {
        if (PatchDispatcher.lookup("", 8) != null) {
            return (IMGroupMember) PatchDispatcher.lookup("", 8).dispatch(8, new Object[]{members}, null);
        }
        if (members == null || members.size() <= 0) {
            return null;
        }
        // The current account is read once per call, so the logged-in user is never returned even
        // if they hold the role.
        String currentAccount = IMSDK.getService(IMLoginService.class).currentAccount();
        for (IMGroupMember member : members) {
            if (member != null && UserRoleV2Util.isExclusiveAgent(member.getUserRole()) && !StringUtil.equalsIgnoreCase(member.getUserId(), currentAccount)) {
                return member;
            }
        }
        return null;
    }

    /**
     * Same search as getExclusiveAgent, over Member's uid and rolesv2 fields.
     */
    public static Member getExclusiveFromMembers(List<Member> members) {
        if (PatchDispatcher.lookup("", 9) != null) {
            return (Member) PatchDispatcher.lookup("", 9).dispatch(9, new Object[]{members}, null);
        }
        if (members == null || members.size() <= 0) {
            return null;
        }
        String currentAccount = IMSDK.getService(IMLoginService.class).currentAccount();
        for (Member member : members) {
            if (member != null && UserRoleV2Util.isExclusiveAgent(member.rolesv2) && !StringUtil.equalsIgnoreCase(member.uid, currentAccount)) {
                return member;
            }
        }
        return null;
    }

    /**
     * A master agent that is not the current account is returned as soon as it is found. Otherwise
     * the result is a common agent only when removeCommonAgent is true, and it is the last one in
     * list order, because later matches overwrite earlier ones. Example: [self as master, A
     * common, B common] with true skips self and returns B; with false it returns null.
     */
    public static IMGroupMember getMasterAgent(List<IMGroupMember> members, boolean removeCommonAgent) {
        IMGroupMember commonAgent = null;
        if (PatchDispatcher.lookup("", 7) != null) {
            return (IMGroupMember) PatchDispatcher.lookup("", 7).dispatch(7, new Object[]{members, new Byte(removeCommonAgent ? (byte) 1 : (byte) 0)}, null);
        } else if (members == null || members.size() <= 0) {
            return null;
        } else {
            String currentAccount = IMSDK.getService(IMLoginService.class).currentAccount();
            for (IMGroupMember candidate : members) {
                if (candidate != null && !StringUtil.equalsIgnoreCase(candidate.getUserId(), currentAccount)) {
                    if (UserRoleV2Util.isMasterAgent(candidate.getUserRole())) {
                        return candidate;
                    }
                    // a common agent is only a fallback when no master agent is found
                    if (removeCommonAgent && UserRoleV2Util.isCommonAgent(candidate.getUserRole())) {
                        commonAgent = candidate;
                    }
                }
            }
            // Null when no master agent was found and either the flag was false or no common agent
            // was present.
            return commonAgent;
        }
    }

    /**
     * The Member-list counterpart of getMasterAgent: same ordering rules, with uid and rolesv2 in
     * place of the getters.
     */
    public static Member getMasterFromMembers(List<Member> members, boolean removeCommonAgent) {
        Member commonAgent = null;
        if (PatchDispatcher.lookup("", 6) != null) {
            return (Member) PatchDispatcher.lookup("", 6).dispatch(6, new Object[]{members, new Byte(removeCommonAgent ? (byte) 1 : (byte) 0)}, null);
        } else if (members == null || members.size() <= 0) {
            return null;
        } else {
            String currentAccount = IMSDK.getService(IMLoginService.class).currentAccount();
            for (Member candidate : members) {
                if (candidate != null && !StringUtil.equalsIgnoreCase(candidate.uid, currentAccount)) {
                    if (UserRoleV2Util.isMasterAgent(candidate.rolesv2)) {
                        return candidate;
                    }
                    if (removeCommonAgent && UserRoleV2Util.isCommonAgent(candidate.rolesv2)) {
                        commonAgent = candidate;
                    }
                }
            }
            return commonAgent;
        }
    }

    public static IMGroupMember getRobot(List<IMGroupMember> members) {
        if (PatchDispatcher.lookup("", 10) != null) {
            return (IMGroupMember) PatchDispatcher.lookup("", 10).dispatch(10, new Object[]{members}, null);
        }
        // Uses the two-argument form with the preference off, so the first possible robot in list
        // order is returned.
        return getRobot(members, false);
    }

    public static Member getRobotForMembers(List<Member> detailUserList) {
        if (PatchDispatcher.lookup("", 12) != null) {
            return (Member) PatchDispatcher.lookup("", 12).dispatch(12, new Object[]{detailUserList}, null);
        }
        // Uses the two-argument form with the preference off, so the first possible robot is
        // returned.
        return getRobotForMembers(detailUserList, false);
    }

    /**
     * A candidate needs a non-empty user id and must pass UserRoleV2Util.isMaybeBot on its id and
     * role. Unlike the agent finders, the current account is not excluded. With removeMaybeRobot
     * false, the first candidate wins. With true, a candidate whose lower-cased id passes the
     * prefix test is returned at once; if none does, the last candidate seen is returned.
     */
    public static IMGroupMember getRobot(List<IMGroupMember> members, boolean removeMaybeRobot) {
        IMGroupMember maybeRobot = null;
        if (PatchDispatcher.lookup("", 11) != null) {
            return (IMGroupMember) PatchDispatcher.lookup("", 11).dispatch(11, new Object[]{members, new Byte(removeMaybeRobot ? (byte) 1 : (byte) 0)}, null);
        } else if (members == null || members.size() <= 0) {
            return null;
        } else {
            for (IMGroupMember candidate : members) {
                if (candidate != null && !TextUtils.isEmpty(candidate.getUserId()) && UserRoleV2Util.isMaybeBot(candidate.getUserId(), candidate.getUserRole())) {
                    // Lower-casing the id makes the prefix test case-insensitive.
                    if (!removeMaybeRobot || candidate.getUserId().toLowerCase().startsWith("")) {
                        return candidate;
                    }
                    // keep as fallback, a member with the expected id prefix is preferred
                    maybeRobot = candidate;
                }
            }
            return maybeRobot;
        }
    }

    /**
     * The Member-list counterpart of the two-argument getRobot, which reads uid and rolesv2.
     */
    public static Member getRobotForMembers(List<Member> detailUserList, boolean removeMaybeRobot) {
        Member maybeRobot = null;
        if (PatchDispatcher.lookup("", 13) != null) {
            return (Member) PatchDispatcher.lookup("", 13).dispatch(13, new Object[]{detailUserList, new Byte(removeMaybeRobot ? (byte) 1 : (byte) 0)}, null);
        } else if (detailUserList == null || detailUserList.size() <= 0) {
            return null;
        } else {
            for (Member candidate : detailUserList) {
                if (candidate != null && !TextUtils.isEmpty(candidate.uid) && UserRoleV2Util.isMaybeBot(candidate.uid, candidate.rolesv2)) {
                    if (!removeMaybeRobot || candidate.uid.toLowerCase().startsWith("")) {
                        return candidate;
                    }
                    maybeRobot = candidate;
                }
            }
            return maybeRobot;
        }
    }

    /**
     * Lookup order in exclusive mode: an exclusive agent among the detail users, then an exclusive
     * agent among the stored members of the group, then a robot among the detail users. In normal
     * mode: a robot among the detail users, then a robot among the stored members. The result is
     * null when every step fails.
     */
    public static String getUidForFakeFAQ(String groupId, boolean isExclusive, List<Member> detailUserList) {
        if (PatchDispatcher.lookup("", 16) != null) {
            return (String) PatchDispatcher.lookup("", 16).dispatch(16, new Object[]{groupId, new Byte(isExclusive ? (byte) 1 : (byte) 0), detailUserList}, null);
        }
        if (isExclusive) {
            Member exclusiveFromMembers = getExclusiveFromMembers(detailUserList);
            if (exclusiveFromMembers != null) {
                return exclusiveFromMembers.uid;
            }
        } else {
            Member robotForMembers = getRobotForMembers(detailUserList, true);
            if (robotForMembers != null) {
                return robotForMembers.uid;
            }
        }
        // not found in the conversation members, fall back to the stored group members
        List<IMGroupMember> activityMembersForGroupId = CTChatGroupMemberDbStore.instance().activityMembersForGroupId(groupId, -1);
        if (isExclusive) {
            IMGroupMember exclusiveAgent = getExclusiveAgent(activityMembersForGroupId);
            if (exclusiveAgent != null) {
                return exclusiveAgent.getUserId();
            }
            // The robot fallback for the exclusive case searches the detail users again, not the
            // stored members.
            Member robotForMembers = getRobotForMembers(detailUserList, true);
            if (robotForMembers != null) {
                return robotForMembers.uid;
            }
        } else {
            IMGroupMember robot = getRobot(activityMembersForGroupId, true);
            if (robot != null) {
                return robot.getUserId();
            }
        }
        return null;
    }

    /**
     * Returns null for a null or empty input. Null entries are skipped, so an input of only nulls
     * yields an empty list rather than null. Each action takes the model's title and args as they
     * are.
     */
    public static List<ActionOrder.Action> changeLeftActionModel(List<OrderDetailCommandModel> modelInOrderList) {
        if (PatchDispatcher.lookup("", 3) != null) {
            return (List) PatchDispatcher.lookup("", 3).dispatch(3, new Object[]{modelInOrderList}, null);
        }
        if (modelInOrderList == null || modelInOrderList.size() <= 0) {
            return null;
        }
        List<ActionOrder.Action> mList = new ArrayList();
        for (OrderDetailCommandModel orderDetailCommandModel : modelInOrderList) {
            if (orderDetailCommandModel != null) {
                ActionOrder.Action action = new ActionOrder.Action();
                action.title = orderDetailCommandModel.title;
                action.args = orderDetailCommandModel.args;
                mList.add(action);
            }
        }
        return mList;
    }

    /**
     * Parses the string as a JSON array and delegates to the JSONArray overload. Text that does
     * not parse is logged and gives null.
     */
    public static List<AIOrderInfo> json2NetStartOrderModelList(String launchModelsStr, long userSelectOrderID) {
        if (PatchDispatcher.lookup("", 1) != null) {
            return (List) PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{launchModelsStr, new Long(userSelectOrderID)}, null);
        }
        try {
            return json2NetStartOrderModelList(new JSONArray(launchModelsStr), userSelectOrderID);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each array element must be a JSON object. One that is not throws JSONException, which
     * discards every order parsed so far and returns null. The order id comes from the first of
     * two keys that is present, and defaults to 0.
     */
    public static List<AIOrderInfo> json2NetStartOrderModelList(JSONArray launchModels, long userSelectOrderID) {
        if (PatchDispatcher.lookup("", 2) != null) {
            return (List) PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{launchModels, new Long(userSelectOrderID)}, null);
        }
        try {
            int size = launchModels.length();
            List<AIOrderInfo> orderModelList = new ArrayList();
            for (int i = 0; i < size; i++) {
                JSONObject curObject = launchModels.getJSONObject(i);
                long orderID = 0;
                if (curObject.has("")) {
                    orderID = curObject.optLong("");
                } else if (curObject.has("")) {
                    orderID = curObject.optLong("");
                }
                // the order the user already selected is left out
                if (orderID != userSelectOrderID) {
                    // optString yields an empty string for missing keys, so every AIOrderInfo text
                    // field is non-null.
                    String title = curObject.optString("");
                    String desp1 = curObject.optString("");
                    String desp2 = curObject.optString("");
                    String price = curObject.optString("");
                    String extInfo = curObject.optString("");
                    String msgInfo = curObject.optString("");
                    String status = curObject.optString("");
                    AIOrderInfo orderInfo = new AIOrderInfo();
                    // The numeric id is stored as its decimal string, e.g. 12345 becomes "12345".
                    orderInfo.orderID = String.valueOf(orderID);
                    orderInfo.title = title;
                    orderInfo.desp1 = desp1;
                    orderInfo.desp2 = desp2;
                    orderInfo.status = status;
                    orderInfo.price = price;
                    orderInfo.extInfo = extInfo;
                    orderInfo.msgInfo = msgInfo;
                    orderModelList.add(orderInfo);
                }
            }
            return orderModelList;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Clears content and adds one inflated view per agent detail, with 1 px-wide divider views
     * between neighbouring details. A non-zero mMinStyle uses the suggest layout, which puts the
     * identifier in its own view; style 2 also enlarges the data text to 26 dip. Style 0 uses the
     * normal layout, with the data and identifier joined into one text.
     */
    public static void addAgentDetails(LayoutInflater inflater, LinearLayout content, Agent.AgentExt agentExt, int mMinStyle) {
        if (PatchDispatcher.lookup("", 15) != null) {
            PatchDispatcher.lookup("", 15).dispatch(15, new Object[]{inflater, content, agentExt, new Integer(mMinStyle)}, null);
            return;
        }
        if (agentExt == null) {
            content.setVisibility(View.GONE);
            return;
        }
        List<Agent.AgentDetail> details = agentExt.getDetails();
        if (inflater == null || details == null || content == null) {
            content.setVisibility(View.GONE);
            return;
        }
        // Removing the old children lets repeated calls replace the rows instead of appending.
        // Visibility is not set back to visible here, so a container hidden by an earlier call
        // stays hidden unless the caller shows it.
        content.removeAllViews();
        for (int i = 0; i < details.size(); i++) {
            Agent.AgentDetail detail = details.get(i);
            LinearLayout.LayoutParams hparams;
            int diyLinehmargin;
            View view;
            if (mMinStyle != 0) {
                view = inflater.inflate(R.layout.imkit_item_exclusive_agent_suggest_detail, null);
                ((IMTextView) view.findViewById(R.id.detail_name)).setText(detail.name);
                ((IMTextView) view.findViewById(R.id.detail_data)).setText(detail.data);
                ((IMTextView) view.findViewById(R.id.detail_identifier)).setText(detail.identifier);
                if (mMinStyle == 2) {
                    ((IMTextView) view.findViewById(R.id.detail_data)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26.0f);
                }
                hparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The gap is 30 dp in this style and 5 dp in the normal style. It is used both as
                // the margin and as the divider's height.
                diyLinehmargin = DensityUtils.dp2px(view.getContext(), 30);
                // The first detail gets a right margin, the last a left margin, and middle ones
                // both. A single detail is both first and last, so it gets both margins. With
                // three details the order is: d0 with a right margin, a line, d1 with both
                // margins, a line, d2 with a left margin.
                if (i == 0) {
                    hparams.rightMargin = diyLinehmargin;
                } else {
                    // divider line between two details
                    View lineView = new View(inflater.getContext());
                    // The divider is 1 px wide and as tall as the gap, and it is added before the
                    // detail it precedes.
                    ViewGroup.LayoutParams illParams = new ViewGroup.LayoutParams(1, diyLinehmargin);
                    lineView.setBackgroundColor(-2039584);
                    content.addView(lineView, illParams);
                }
                if (i == details.size() - 1) {
                    hparams.leftMargin = diyLinehmargin;
                }
                if (i > 0 && i < details.size() - 1) {
                    hparams.leftMargin = diyLinehmargin;
                    hparams.rightMargin = diyLinehmargin;
                }
                content.addView(view, hparams);
            } else {
                view = inflater.inflate(R.layout.imkit_item_exclusive_agent_normal_detail, null);
                ((IMTextView) view.findViewById(R.id.detail_name)).setText(detail.name);
                ((IMTextView) view.findViewById(R.id.detail_data)).setText(detail.data + detail.identifier);
                hparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                diyLinehmargin = DensityUtils.dp2px(view.getContext(), 5);
                if (i == 0) {
                    hparams.rightMargin = diyLinehmargin;
                } else {
                    View lineView = new View(inflater.getContext());
                    ViewGroup.LayoutParams illParams = new ViewGroup.LayoutParams(1, diyLinehmargin);
                    lineView.setBackgroundColor(-2039584);
                    content.addView(lineView, illParams);
                }
                if (i == details.size() - 1) {
                    hparams.leftMargin = diyLinehmargin;
                }
                if (i > 0 && i < details.size() - 1) {
                    hparams.leftMargin = diyLinehmargin;
                    hparams.rightMargin = diyLinehmargin;
                }
                content.addView(view, hparams);
            }
        }
    }

    /**
     * Hides contentView when there is no agentExt or its tags string is empty. Otherwise it splits
     * the tags and adds one single-line tag view per piece, in order.
     */
    public static void addAgentTags(LayoutInflater inflater, LinearLayout contentView, Agent.AgentExt agentExt, boolean whiteFont) {
        if (PatchDispatcher.lookup("", 14) != null) {
            PatchDispatcher.lookup("", 14).dispatch(14, new Object[]{inflater, contentView, agentExt, new Byte(whiteFont ? (byte) 1 : (byte) 0)}, null);
        } else if (agentExt == null || TextUtils.isEmpty(agentExt.tags)) {
            contentView.setVisibility(View.GONE);
        } else {
            List<String> tagArray = Arrays.asList(agentExt.tags.split(""));
            if (inflater == null || tagArray == null || tagArray.size() <= 0 || contentView == null) {
                contentView.setVisibility(View.GONE);
                return;
            }
            // Clearing first makes a repeated call replace the tags rather than add to them.
            contentView.removeAllViews();
            for (int i = 0; i < tagArray.size(); i++) {
                String text = tagArray.get(i);
                IMTextView tagTextView = (IMTextView) inflater.inflate(R.layout.imkit_item_exclusive_agent_tag, null);
                // whiteFont swaps in the white tag background and changes the text colour.
                // Otherwise the layout's own styling is kept.
                if (whiteFont) {
                    tagTextView.setBackgroundResource(R.drawable.imkit_exclusive_agent_tag_white_bg);
                    tagTextView.setTextColor(-1);
                }
                tagTextView.setSingleLine();
                tagTextView.setText(text);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only tags after the first get a 4 dp left margin, so the row starts flush with
                // the container.
                if (i != 0) {
                    params.leftMargin = DensityUtils.dp2px(tagTextView.getContext(), 4);
                }
                contentView.addView(tagTextView, params);
            }
        }
    }
}
