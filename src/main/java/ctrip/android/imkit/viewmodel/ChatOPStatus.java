/*
 * Maps an operator status code string to one of six statuses, each pairing a label string with a
 * list icon. getOPStatusByCode turns raw codes into a status, and callers then read getStatus for
 * the text and getResID for the drawable. FREE reuses ONLINE's label and icon, and STEPOUT reuses
 * LEAVE's.
 */
package ctrip.android.imkit.viewmodel;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import ctrip.android.imkit.R;
import ctrip.android.kit.utils.IMTextUtil;

import hotfix.patch.dispatch.PatchDispatcher;

public enum ChatOPStatus
{
  ONLINE(R.string.imkit_op_status_online, R.drawable.imkit_chat_list_op_status_online),
  BUSY(R.string.imkit_op_status_busy, R.drawable.imkit_chat_list_op_status_busy),
  FREE(R.string.imkit_op_status_online, R.drawable.imkit_chat_list_op_status_online),
  LEAVE(R.string.imkit_op_status_leave, R.drawable.imkit_chat_list_op_status_leave),
  STEPOUT(R.string.imkit_op_status_leave, R.drawable.imkit_chat_list_op_status_leave),
  OFFLINE(R.string.imkit_op_status_offline, R.drawable.imkit_chat_list_op_status_offline);
  
  private int resID;
  private String status;
  
  /**
   * The label is resolved from the string resource once, when each constant is built during enum
   * initialisation. Later calls to getStatus return that stored text.
   */
  private ChatOPStatus(@StringRes int statusRes, @DrawableRes int resRes)
  {
    this.status = IMTextUtil.getString(statusRes);
    this.resID = resRes;
  }
  
  /**
   * Matching is case-insensitive. Null, empty and unrecognised codes all fall back to ONLINE, so
   * "busy" gives BUSY and "away" gives ONLINE.
   */
  public static ChatOPStatus getOPStatusByCode(String OPStatusCode)
  {
    // When a patch is registered for this method, the call and its result are handed to it and the
    // mapping below is skipped.
    if (PatchDispatcher.getPatch("", 5) != null) {
      return (ChatOPStatus)PatchDispatcher.getPatch("", 5).dispatch(5, new Object[] { OPStatusCode }, null);
    }
    if (TextUtils.isEmpty(OPStatusCode)) {
      return ONLINE;
    }
    if (OPStatusCode.equalsIgnoreCase("BUSY")) {
      return BUSY;
    }
    if (OPStatusCode.equalsIgnoreCase("FREE")) {
      return FREE;
    }
    if (OPStatusCode.equalsIgnoreCase("LEAVE")) {
      return LEAVE;
    }
    if (OPStatusCode.equalsIgnoreCase("STEPOUT")) {
      return STEPOUT;
    }
    if (OPStatusCode.equalsIgnoreCase("OFFLINE")) {
      return OFFLINE;
    }
    return ONLINE;
  }
  
  public int getResID()
  {
    if (PatchDispatcher.getPatch("", 4) != null) {
      return (Integer)PatchDispatcher.getPatch("", 4).dispatch(4, new Object[0], this);
    }
    return this.resID;
  }
  
  public String getStatus()
  {
    if (PatchDispatcher.getPatch("", 3) != null) {
      return (String)PatchDispatcher.getPatch("", 3).dispatch(3, new Object[0], this);
    }
    return this.status;
  }
}
