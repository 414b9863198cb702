/*
 * Keeps the saved T6 accounts as a JSON array in encoded shared preferences under "t6_user_list"
 * and marks the current one with a per-user flag. getT6UserList parses and reorders the list, the
 * lookup methods pick an account from it and may write the flag back, and saveT6User and
 * deleteT6User edit and persist it. Each account's passengers live in TrainDBUtil under its login.
 * Other methods expose login state from CTLoginManager and convert stored passengers into booking
 * models.
 */
package com.zt.base.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zt.base.config.ZTConfig;
import com.zt.base.db.TrainDBUtil;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.Note;
import com.zt.base.model.Passenger;
import com.zt.base.model.PassengerModel;
import com.zt.base.model.User;
import com.zt.base.model.ZTUserModel;

import ctrip.business.login.CTLoginManager;
import ctrip.business.login.businessmodel.UserInfoViewModel;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UserUtil {

    public static final String T6_PREFIX = "zt_pre";

    public static UserUtil userUtil;

    public static UserUtil getUserInfo() {
        if (userUtil == null) {
            userUtil = new UserUtil();
        }
        return userUtil;
    }

    /** The signed-in user changed: pages holding user data (H5 pages) fetch it again. */
    public void notifyUserChanged() {
        EventBus.getDefault().post(1, "H5_UPDATE_USERINFO");
    }

    /** The signed-in user's id ("" when nobody is signed in). */
    public String getUserId() {
        return CTLoginManager.getInstance().getUserID();
    }

    public User getT6User() {
        return getT6User(false);
    }

    public String getT6UserName() {
        User user = getT6User();
        // Returns "" when no account is stored.
        return null == user ? "" : user.getLogin();
    }

    /**
     * 查找当前账户
     */
    public User getT6User(boolean filterPsg) {
        User user = null;
        ArrayList<User> userList = getT6UserList();
        if (userList != null && userList.size() > 0) {
            for (User temp : userList) {
                // The first flagged account wins. When none is flagged, the first entry is marked
                // current and the whole list is written back.
                if (temp.isCurrentUser()) {
                    user = temp;
                    break;
                }
            }

            if (null == user) {
                user = userList.get(0);
                userList.get(0).setCurrentUser(true);
                saveT6UserList(userList);
            }

            // Passengers are loaded from the database by login and attached only to the returned
            // object; nothing is saved.
            if (filterPsg) {
                List<Passenger> tmpListPsg = TrainDBUtil.getInstance(
                ).getT6PassengerList(user.getLogin());
                user.setPassengers(tmpListPsg);
            }
        }
        return user;
    }

    public User getT6UserByName(String lastName) {
        return getT6UserByName(lastName, false);
    }

    /**
     * 获取指定账户信息
     *
     * @param lastName 账户登录名
     */
    public User getT6UserByName(String lastName, boolean filterPsg) {
        User user = null;
        User fisrtUser = null;
        ArrayList<User> userList = getT6UserList();
        if (userList != null && userList.size() > 0) {
            for (User temp : userList) {
                // There is no break, so with duplicate logins the last match is taken. lastName
                // must be non-null once any account exists.
                if (lastName.equals(temp.getLogin())) {
                    user = temp;
                }
                if (temp.isCurrentUser()) {
                    fisrtUser = temp;
                }
            }

            // Fallback order is the named account, then the current one, then the first entry,
            // which is marked current and persisted.
            if (null == user) {
                if (null == fisrtUser) {
                    user = userList.get(0);
                    userList.get(0).setCurrentUser(true);
                    saveT6UserList(userList);
                } else {
                    user = fisrtUser;
                }

            }

            if (filterPsg) {
                List<Passenger> tmpListPsg = TrainDBUtil.getInstance(
                ).getT6PassengerList(user.getLogin());
                user.setPassengers(tmpListPsg);
            }
        }
        return user;
    }

    /**
     * 从SP中获取
     */
    public ArrayList<User> getT6UserList() {
        return getT6UserList(false);
    }

    /**
     * 从SP中获取
     */
    public ArrayList<User> getT6UserList(boolean filterPsg) {
        User firstUser = null;
        String t6UserListStr = ZTSharePrefs.getInstance().getEncodeString("t6_user_list");
        // Returns null for a missing preference and for a list that parses as empty or null, so
        // callers check for null rather than for an empty list.
        if (TextUtils.isEmpty(t6UserListStr))
            return null;

        ArrayList<User> userList = (ArrayList<User>) JsonTools.getBeanList(t6UserListStr, User.class);

        if (userList != null && !userList.isEmpty()) {

            for (User user : userList) {
                if (user.isCurrentUser()) {
                    // A clone of the first flagged account is moved to index 0, so the current
                    // account comes first. When none is flagged, the first entry is flagged
                    // instead. These changes stay in memory until a caller saves the list.
                    firstUser = user.clone();
                    break;
                }
            }

            if (null == firstUser) {
                userList.get(0).setCurrentUser(true);
            } else {
                userList.remove(firstUser);
                userList.add(0, firstUser);
            }

            if (filterPsg) {
                for (User user : userList) {
                    List<Passenger> tmpListPsg = TrainDBUtil.getInstance(
                    ).getT6PassengerList(user.getLogin());
                    user.setPassengers(tmpListPsg);
                }
            }

            return userList;
        }
        return null;
    }

    /**
     * 删除一个账户及其常用联系人
     */
    public void deleteT6User(User firstUser) {
        ArrayList<User> userList = getT6UserList();
        // Removal uses User equality. If the account is not in the list, nothing is deleted or
        // saved; otherwise its passengers are deleted by login before the shortened list is
        // written.
        if (userList != null && userList.remove(firstUser)) {
            TrainDBUtil.getInstance().deleteT6PassengerByAccount(firstUser.getLogin());
            saveT6UserList(userList);
        }
    }

    /**
     * 增加或者修改一个账户
     */
    public void saveT6User(User user) {
        // An account without a login is ignored.
        if (user == null || !StringUtil.strIsNotEmpty(user.getLogin())) {
            return;
        }

        user.setCurrentUser(true);

        ArrayList<User> userList = getT6UserList();
        if (userList != null) {

            int preReplace = -1;
            int i = 0;
            for (int len = userList.size(); i < len; i++) {
                User tmpUser = userList.get(i);
                if (tmpUser == null) {
                    break;
                }

                // Every stored account loses its current flag, but the loop stops at the first
                // null entry and leaves later entries unchanged.
                tmpUser.setCurrentUser(false);

                if (tmpUser.getLogin().equals(user.getLogin())) {

                    // For a login already stored, an incoming account with an id number replaces
                    // the stored entry and becomes current. Without one, the stored entry is kept
                    // and marked current, and the incoming data is dropped. For example, stored [A
                    // current, B] plus B' with an id number gives [A, B' current].
                    if (StringUtil.strIsEmpty(user.getId_no())) {
                        tmpUser.setCurrentUser(true);
                    }
                    preReplace = i;
                }
            }

            if (preReplace >= 0) {
                if (StringUtil.strIsNotEmpty(user.getId_no())) {
                    userList.set(preReplace, user);
                }
            } else {
                // A new login is appended as the current account; with no stored list it becomes
                // the only entry.
                userList.add(user);
            }
        } else {
            userList = new ArrayList<>();
            userList.add(user);
        }

        saveT6UserList(userList);
    }

    public void saveT6UserList(ArrayList<User> T6UserList) {

        // A null list is ignored and the stored value is left as it was.
        if (T6UserList != null) {
            ZTSharePrefs.getInstance().setEncodeString("t6_user_list", JsonTools.getJsonArrayString(T6UserList));
        }
    }

    public void delUserBookInfo() {
        ZTSharePrefs.getInstance().remove("zl_last_book_passengers");
    }

    public ZTUserModel getZTUser() {
        ZTUserModel ztUser = new ZTUserModel();
        // Each field is read from CTLoginManager at the moment of the call.
        ztUser.setUserModel(CTLoginManager.getInstance().getUserInfoModel());
        ztUser.setCid(CTLoginManager.getInstance().getClientID());
        ztUser.setCver(CTLoginManager.getInstance().getVersion());
        ztUser.setLang(CTLoginManager.getInstance().getLanguage());
        ztUser.setSid(CTLoginManager.getInstance().getSourceID());
        ztUser.setSyscode(CTLoginManager.getInstance().getSystemCode());

        return ztUser;
    }

    public JSONObject getZTUserJson() {
        JSONObject ztUserJson = new JSONObject();

        UserInfoViewModel userModel = CTLoginManager.getInstance().getUserInfoModel();
        // The four user fields are added only when a user model exists; syscode, lang, cid, cver
        // and sid are always present.
        if (null != userModel) {
            ztUserJson.put("userName", userModel.userName);
            ztUserJson.put("authentication", userModel.authentication);
            ztUserJson.put("userID", userModel.userID);
            ztUserJson.put("mobilephone", userModel.bindedMobilePhone);
        }
        ztUserJson.put("syscode", CTLoginManager.getInstance().getSystemCode());
        ztUserJson.put("lang", CTLoginManager.getInstance().getLanguage());
        ztUserJson.put("cid", CTLoginManager.getInstance().getClientID());
        ztUserJson.put("cver", CTLoginManager.getInstance().getVersion());
        ztUserJson.put("sid", CTLoginManager.getInstance().getSourceID());


        return ztUserJson;
    }


    /**
     * 判断一个是否是当前登录t6账户的订单
     */
    public boolean isBookInLoggedT6(String account) {
        // An empty account counts as belonging to the logged-in T6 account. Otherwise it must
        // equal the current login, so with no stored accounts a non-empty account gives false.
        if (StringUtil.strIsEmpty(account)) {
            return true;
        }

        return UserUtil.getUserInfo().getT6UserName().equals(account);
    }

    /**
     * 将一个list添加到另一个list
     *
     * @param target 目标list
     * @param source 源list
     */
    public void mergeT6Passengers(List<PassengerModel> target, List<PassengerModel> source) {
        if (source == null || target == null) {
            return;
        }

        for (PassengerModel passengerModel : source) {
            // Membership uses equals, so source items already in target, and repeats within
            // source, are skipped. target is changed in place, with new items appended in source
            // order.
            if (!target.contains(passengerModel)) {
                target.add(passengerModel);
            }
        }
    }

    /**
     * 获取当前已登录账号的常用联系人，并且转换为预定时需要的list
     */
    public List<PassengerModel> getConveredT6Passenger() {
        List<PassengerModel> list = new ArrayList<>(15);

        // Gives an empty list, not null, when no account is stored; otherwise one model per
        // database passenger of the current account.
        User preUser = getT6User();

        if (preUser != null) {
            List<Passenger> tmpListPsg = TrainDBUtil.getInstance().getT6PassengerList(preUser.getLogin());

            for (Passenger passengerTemp : tmpListPsg) {
                list.add(convertT6Passenger(passengerTemp));
            }
        }

        return list;
    }

    /**
     * 之前已登录账户Passenger转换为PassengerModel
     */
    private PassengerModel convertT6Passenger(Passenger trainPassenger) {
        PassengerModel passengerModel = new PassengerModel();
        // Joins prefix, type, id number and name with dashes; for example, type "1", id number
        // "123" and name "Li" give "zt_pre-1-123-Li".
        passengerModel.setPassengerID(T6_PREFIX + "-" + trainPassenger.getType() + "-" +
                trainPassenger.getId_no() + "-" + trainPassenger.getName());

        // Types "1", "3" and "4" get the adult-ticket label and "2" the child-ticket label; any
        // other type leaves the passenger type unset.
        if ("1".equals(trainPassenger.getType()) || "3".equals(trainPassenger.getType()) || "4".equals(trainPassenger.getType())) {
            passengerModel.setPassengerType("成人票");
        } else if ("2".equals(trainPassenger.getType())) {
            passengerModel.setPassengerType("儿童票");
        }

        if ("1".equals(trainPassenger.getId_type())) {
            passengerModel.setPassportType("身份证");
        } else if ("CGB".contains(trainPassenger.getId_type())) {
            Note note = ZTConfig.getNoteList("cardTypes").getByCode(trainPassenger.getId_type());
            if (null != note) {
                passengerModel.setPassportType(note.getName());
            }
        }

        passengerModel.setPassengerName(trainPassenger.getName());
        passengerModel.setPassportCode(trainPassenger.getId_no());

        return passengerModel;
    }
}
