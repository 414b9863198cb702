/*
 * Parses a JSON array of rich-text answer nodes into a tree of ChatQADecorate objects, then turns
 * that tree into a flat list of display answers. parseJson builds the tree recursively, sorting
 * children by idx and joining their text into the parent. flattenAnswers collects the leaves but
 * keeps clickable or highlighted text nodes whole. separateAnswers groups consecutive text pieces
 * into one answer and gives each image its own. flattenAndSeparateAnswers runs these steps in
 * order, and each method except the constructor first hands off to a registered patch.
 */
package ctrip.android.imkit.viewmodel;

import android.text.TextUtils;

import ctrip.android.imkit.R;
import ctrip.android.kit.utils.IMTextUtil;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatQADecorate
  implements Comparable
{
  private static final String TYPE_HTML = "";
  private static final String TYPE_IMG = "img";
  private static final String TYPE_MARK = "mark";
  public String clickParam;
  public String clickUrl;
  public String cmdCancel;
  public String cmdMsg;
  public String cmdOK;
  public String cmdSOAUrl;
  public String cmdType;
  public List<ChatQADecorate> decorates;
  public DCType dcType;
  public String highLightColor;
  /**
   * Taken from the node's idx. compareTo orders siblings by it, so their text joins in that order.
   */
  public int index;
  /**
   * 0 means not clickable. parseJson sets 1 to 6 according to which attribute supplied clickUrl,
   * and resets the value to 0 whenever clickUrl ends up empty.
   */
  public int clickType = 0;
  public String tag;
  public String text;
  public int type;
  
  /**
   * Starts as an empty TEXT node with a non-null, empty child list, which separateAnswers relies
   * on when it adds pieces to newly created answers.
   */
  public ChatQADecorate()
  {
    DCType defaultType = DCType.TEXT;
    this.dcType = defaultType;
    this.text = "";
    this.decorates = new ArrayList<>();
  }
  
  /**
   * Only the children of the wrapper root built by parseJson are used. A null or empty array
   * leaves that list empty, so the result is null rather than an empty list.
   */
  public static List<ChatQADecorate> flattenAndSeparateAnswers(JSONArray answers)
  {
    if (PatchDispatcher.getPatch("", 1) != null) {
      return (List)PatchDispatcher.getPatch("", 1).dispatch(1, new Object[] { answers }, null);
    }
    List<ChatQADecorate> decorates = parseJson(null, answers).decorates;
    ArrayList<ChatQADecorate> flattened = new ArrayList<>();
    flattenAnswers(decorates, flattened);
    return separateAnswers(flattened);
  }
  
  private static void flattenAnswers(List<ChatQADecorate> source, List<ChatQADecorate> target)
  {
    if (PatchDispatcher.getPatch("", 2) != null)
    {
      PatchDispatcher.getPatch("", 2).dispatch(2, new Object[] { source, target }, null);
      return;
    }
    if ((source != null) && (source.size() > 0))
    {
      List<ChatQADecorate> result = target;
      if (target == null) {
        result = new ArrayList<>();
      }
      Iterator<ChatQADecorate> iterator = source.iterator();
      while (iterator.hasNext())
      {
        ChatQADecorate decorate = iterator.next();
        if (decorate != null) {
          // clickable or highlighted text is kept whole instead of being split into its children
          if ((decorate.dcType == DCType.TEXT) && ((!TextUtils.isEmpty(decorate.clickUrl)) || (!TextUtils.isEmpty(decorate.highLightColor))))
          {
            result.add(decorate);
          }
          else
          {
            // Other nodes with children are replaced by their leaves, recursively. A node without
            // children is kept as a leaf.
            List<ChatQADecorate> children = decorate.decorates;
            if ((children != null) && (children.size() > 0)) {
              flattenAnswers(decorate.decorates, result);
            } else {
              result.add(decorate);
            }
          }
        }
      }
    }
  }
  
  private static ChatQADecorate parseJson(ChatQADecorate parent, JSONArray array)
  {
    if (PatchDispatcher.getPatch("", 4) != null) {
      return (ChatQADecorate)PatchDispatcher.getPatch("", 4).dispatch(4, new Object[] { parent, array }, null);
    }
    ChatQADecorate result = parent;
    if (parent == null) {
      result = new ChatQADecorate();
    }
    if ((array != null) && (array.length() > 0))
    {
      for (int i = 0; i < array.length(); i++)
      {
        JSONObject item = array.optJSONObject(i);
        if (item != null)
        {
          // A missing idx or type reads as 0, so such an item becomes a leaf and sorts among the
          // idx 0 siblings.
          int itemIndex = item.optInt("idx");
          int itemType = item.optInt("type");
          String itemTag = item.optString("tag");
          ChatQADecorate child;
          // Type 1 marks a container. Its "children" array is parsed first, so its text is already
          // the joined text of its descendants before its attributes are applied.
          if (itemType == 1)
          {
            child = parseJson(null, item.optJSONArray("children"));
            JSONObject attrs = item.optJSONObject("attrs");
            if ((TextUtils.equals("", itemTag)) && (attrs != null))
            {
              // Only the first attribute present in this order sets the click data: appjump and
              // href give 1, mailto 2, aiaction 4, aicmd 5 and did 6.
              if (attrs.has("appjump"))
              {
                child.clickType = 1;
                child.clickUrl = attrs.optString("appjump");
              }
              else if ((TextUtils.isEmpty(child.clickUrl)) && (attrs.has("href")))
              {
                child.clickType = 1;
                child.clickUrl = attrs.optString("href");
              }
              else if ((TextUtils.isEmpty(child.clickUrl)) && (attrs.has("mailto")))
              {
                child.clickType = 2;
                child.clickUrl = attrs.optString("mailto");
              }
              else if ((TextUtils.isEmpty(child.clickUrl)) && (attrs.has("")))
              {
                child.clickType = 3;
                child.clickUrl = attrs.optString("");
              }
              else if ((TextUtils.isEmpty(child.clickUrl)) && (attrs.has("aiaction")))
              {
                child.clickType = 4;
                child.clickUrl = attrs.optString("aiaction");
              }
              else if ((TextUtils.isEmpty(child.clickUrl)) && (attrs.has("aicmd")))
              {
                child.clickType = 5;
                child.clickUrl = attrs.optString("aicmd");
                child.cmdType = attrs.optString("aicmd-type");
                child.cmdOK = attrs.optString("");
                child.cmdCancel = attrs.optString("aicmd-cancelbtn");
                child.cmdMsg = attrs.optString("aicmd-message");
                child.cmdSOAUrl = attrs.optString("aicmd-location");
                // A command without a location clears clickUrl, so the check below makes the node
                // non-clickable again even though its cmd fields stay set.
                if (TextUtils.isEmpty(child.cmdSOAUrl)) {
                  child.clickUrl = "";
                }
              }
              else if ((TextUtils.isEmpty(child.clickUrl)) && (attrs.has("did")))
              {
                child.clickType = 6;
                child.clickUrl = attrs.optString("did");
                child.clickParam = attrs.optString("bindCode");
              }
              if (TextUtils.isEmpty(child.clickUrl)) {
                child.clickType = 0;
              }
            }
            else if ((TextUtils.equals("img", itemTag)) && (attrs != null))
            {
              // An image keeps its source in clickUrl and gets a localised placeholder label when
              // it carries no text of its own.
              child.clickUrl = attrs.optString("src");
              child.dcType = DCType.IMAGE;
              if (TextUtils.isEmpty(child.text)) {
                child.text = IMTextUtil.getString(R.string.imkit_chat_click_to_view_image);
              }
            }
            else if ((TextUtils.equals("mark", itemTag)) && (attrs != null))
            {
              child.highLightColor = attrs.optString("color");
            }
          }
          else
          {
            // Any other type is a leaf whose text defaults to empty when the key is missing.
            child = new ChatQADecorate();
            child.text = item.optString("text", "");
          }
          child.index = itemIndex;
          child.type = itemType;
          child.tag = itemTag;
          if (result.decorates == null) {
            result.decorates = new ArrayList<>();
          }
          result.decorates.add(child);
        }
      }
      if ((result.decorates != null) && (result.decorates.size() > 0))
      {
        // Children are sorted before their text is joined: idx 2 "world" and idx 1 "hello " give
        // "hello world", appended to any text the parent already had.
        Collections.sort(result.decorates);
        Iterator<ChatQADecorate> iterator = result.decorates.iterator();
        while (iterator.hasNext())
        {
          ChatQADecorate child = iterator.next();
          result.text = result.text + child.text;
        }
      }
    }
    return result;
  }
  
  private static List<ChatQADecorate> separateAnswers(List<ChatQADecorate> source)
  {
    if (PatchDispatcher.getPatch("", 3) != null) {
      return (List)PatchDispatcher.getPatch("", 3).dispatch(3, new Object[] { source }, null);
    }
    if ((source != null) && (source.size() > 0))
    {
      List<ChatQADecorate> answers = new ArrayList<>();
      // lastType starts at TEXT and an empty answer is placed first, so leading text pieces go
      // into it. For the pieces text "a", image, text "b", text "c", the answers are "a", the
      // image, then "bc".
      DCType lastType = DCType.TEXT;
      ChatQADecorate current = new ChatQADecorate();
      answers.add(current);
      Iterator<ChatQADecorate> iterator = source.iterator();
      while (iterator.hasNext())
      {
        ChatQADecorate item = iterator.next();
        if (item != null) {
          if (item.dcType == DCType.TEXT)
          {
            // consecutive text pieces share one answer; a new one starts after a non-text piece
            if (lastType != DCType.TEXT)
            {
              current = new ChatQADecorate();
              answers.add(current);
            }
            current.decorates.add(item);
            current.text = current.text + item.text;
          }
          else
          {
            // Each non-text piece becomes its own answer, copying its type and click data. Because
            // lastType is then non-text, the next text piece opens a new answer.
            ChatQADecorate single = new ChatQADecorate();
            single.decorates.add(item);
            single.dcType = item.dcType;
            single.clickType = item.clickType;
            single.clickUrl = item.clickUrl;
            answers.add(single);
          }
          lastType = item.dcType;
        }
      }
      return answers;
    }
    return null;
  }
  
  @Override
  public int compareTo(Object other)
  {
    if (PatchDispatcher.getPatch("", 5) != null) {
      return (Integer)PatchDispatcher.getPatch("", 5).dispatch(5, new Object[] { other }, this);
    }
    // Orders nodes by index, ascending. Null, or an object that is not a ChatQADecorate, compares
    // as equal.
    if (this == other) {
      return 0;
    }
    if ((other == null) || (!(other instanceof ChatQADecorate))) {
      return 0;
    }
    int otherIndex = ((ChatQADecorate)other).index;
    int ownIndex = this.index;
    if (otherIndex < ownIndex) {
      return 1;
    }
    if (otherIndex > ownIndex) {
      return -1;
    }
    return 0;
  }
  
  public static enum DCType
  {
    TEXT,  IMAGE;
    
    private DCType() {}
  }
}
