/*
 * Holds one partner's category and status. The setters take raw code strings and convert them
 * through the ChatOPCategory and ChatOPStatus lookups, so the getters return enum values instead.
 * In every method, a patch registered for it replaces the whole body.
 */
package ctrip.android.imkit.viewmodel;

import hotfix.patch.dispatch.PatchDispatcher;

public class ChatOPStatusModel
{
  private ChatOPCategory category;
  private String partnerID;
  private ChatOPStatus status;
  
  public ChatOPCategory getCategory()
  {
    if (PatchDispatcher.getPatch("", 5) != null) {
      return (ChatOPCategory)PatchDispatcher.getPatch("", 5).dispatch(5, new Object[0], this);
    }
    return this.category;
  }
  
  public String getPartnerID()
  {
    if (PatchDispatcher.getPatch("", 1) != null) {
      return (String)PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], this);
    }
    return this.partnerID;
  }
  
  public ChatOPStatus getStatus()
  {
    if (PatchDispatcher.getPatch("", 3) != null) {
      return (ChatOPStatus)PatchDispatcher.getPatch("", 3).dispatch(3, new Object[0], this);
    }
    return this.status;
  }
  
  /**
   * The code is converted on entry and the raw string itself is not kept.
   */
  public void setCategory(String category)
  {
    if (PatchDispatcher.getPatch("", 6) != null)
    {
      PatchDispatcher.getPatch("", 6).dispatch(6, new Object[] { category }, this);
      return;
    }
    this.category = ChatOPCategory.getCategoryByCode(category);
  }
  
  public void setPartnerID(String partnerID)
  {
    if (PatchDispatcher.getPatch("", 2) != null)
    {
      PatchDispatcher.getPatch("", 2).dispatch(2, new Object[] { partnerID }, this);
      return;
    }
    this.partnerID = partnerID;
  }
  
  /**
   * Goes through getOPStatusByCode, so a null, empty or unknown code stores ONLINE rather than
   * null. The status stays null only until this is first called.
   */
  public void setStatus(String status)
  {
    if (PatchDispatcher.getPatch("", 4) != null)
    {
      PatchDispatcher.getPatch("", 4).dispatch(4, new Object[] { status }, this);
      return;
    }
    this.status = ChatOPStatus.getOPStatusByCode(status);
  }
}
