/*
 * Turns a JSON array of rich-text items into a tree of ChatSysDecorate nodes, then into a
 * Spannable whose phone and mail parts are clickable. getAnswers drives it. parseJson builds the
 * tree and each node's joined text, flattenAnswers collects the leaves and pushes a parent's
 * DCType down to untyped children, and getSpannableAnswer finds each typed leaf's text in the root
 * text and attaches a ChatClickableSpan. A click dials or opens mail and calls logCard, which
 * posts an action log through ThreadUtils. Each method and each anonymous callback first defers to
 * a PatchDispatcher patch when one exists.
 */
package ctrip.android.imkit.viewmodel;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.widget.ChatClickableSpan;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;

import hotfix.patch.dispatch.MethodPatch;
import hotfix.patch.dispatch.PatchDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Comparable orders siblings by index so parseJson can sort them before joining their text.
 */
public class ChatSysDecorate implements Comparable {
    private static final String TYPE_MAIL = "mail";
    private static final String TYPE_TEL = "";
    /**
     * Null for plain text; MAIL or TEL for nodes that should become clickable, set in parseJson or
     * inherited in flattenAnswers.
     */
    public DCType dcType;
    /**
     * Position among siblings, taken from the item's idx; a missing idx gives 0.
     */
    public int index;
    public String tag;
    /**
     * Starts empty so parseJson can append the children's text with += without a leading "null".
     */
    public String text = "";
    public int type;
    /**
     * Child nodes; empty for a text leaf.
     */
    public List<ChatSysDecorate> decorates = new ArrayList();

    public enum DCType {
        TEL,
        MAIL
    }

    // Collects the leaf nodes; children without a type inherit their parent's type.
    private static List<ChatSysDecorate> flattenAnswers(ChatSysDecorate decorate, List<ChatSysDecorate> list) {
        MethodPatch patch = PatchDispatcher.getPatch("", 3);
        if (patch != null) {
            return (List) patch.invoke(3, new Object[]{decorate, list}, (Object) null);
        } else if (decorate == null) {
            return null;
        } else {
            List<ChatSysDecorate> children = decorate.decorates;
            // A null node or one without children returns null, so getAnswers passes null for an
            // empty tree and getSpannableAnswer then returns the plain text.
            if (children == null || children.size() <= 0) {
                return null;
            }
            // The list is created on the first call and threaded through the recursion, so all
            // leaves land in one list in the children's sorted order.
            if (list == null) {
                list = new ArrayList<>();
            }
            for (ChatSysDecorate next : children) {
                if (next != null) {
                    // Inheritance changes the child node itself, so a leaf inside a mail item
                    // becomes MAIL even though parseJson typed only the item. A child's own type
                    // is never overwritten.
                    if (next.dcType == null) {
                        DCType parentType = decorate.dcType;
                        if (parentType != null) {
                            next.dcType = parentType;
                        }
                    }
                    List<ChatSysDecorate> grandChildren = next.decorates;
                    if (grandChildren == null || grandChildren.size() <= 0) {
                        list.add(next);
                    } else {
                        // The recursive call gets a non-null list and a node with children, so it
                        // returns that same list rather than null.
                        list = flattenAnswers(next, list);
                    }
                }
            }
            return list;
        }
    }

    /**
     * Example: items {idx:1,type:0,text:"Write "} and
     * {idx:2,type:1,tag:"mail",children:[{idx:0,type:0,text:"box"}]} give the root text "Write
     * box". The leaf "box" inherits MAIL, and indexOf gives 6, so the span covers 6 to 9.
     */
    public static Spannable getAnswers(Context context, String bizType, JSONArray array) {
        MethodPatch patch = PatchDispatcher.getPatch("", 1);
        if (patch != null) {
            return (Spannable) patch.invoke(1, new Object[]{context, bizType, array}, (Object) null);
        }
        // parseJson creates the root when given null, so root is never null here; a null or empty
        // array yields a root with empty text and no children.
        ChatSysDecorate root = parseJson((ChatSysDecorate) null, array);
        return getSpannableAnswer(context, bizType, root.text, flattenAnswers(root, (List<ChatSysDecorate>) null));
    }

    // Makes each phone number or mail address found in the text clickable.
    private static Spannable getSpannableAnswer(final Context context, final String bizType, String answerText, List<ChatSysDecorate> list) {
        MethodPatch patch = PatchDispatcher.getPatch("", 5);
        if (patch != null) {
            return (Spannable) patch.invoke(5, new Object[]{context, bizType, answerText, list}, (Object) null);
        } else if (TextUtils.isEmpty(answerText)) {
            // Null or empty text yields null, not an empty Spannable, so callers must handle null.
            return null;
        } else {
            Spannable spannableString = new SpannableString(answerText);
            // With no leaves there is nothing to decorate, and the text comes back unchanged as a
            // Spannable.
            if (list == null || list.size() <= 0) {
                return spannableString;
            }
            for (ChatSysDecorate next : list) {
                if (!(next == null || next.dcType == null)) {
                    // Copied into final locals so the anonymous listener can capture them.
                    final ChatSysDecorate decorate = next;
                    final String decorateText = next.text;
                    if (TextUtils.isEmpty(decorateText)) {
                        continue;
                    }
                    // indexOf finds only the first occurrence, so a leaf whose text appears twice
                    // decorates the first place it appears; text not found is skipped.
                    int indexOf = answerText.indexOf(decorateText);
                    if (indexOf == -1) {
                        continue;
                    }
                    View.OnClickListener listener = new View.OnClickListener() {
                        public void onClick(View view) {
                            MethodPatch patch = PatchDispatcher.getPatch("", 1);
                            if (patch != null) {
                                patch.invoke(1, new Object[]{view}, this);
                                return;
                            }
                            // The type is read from the node when the click happens, not fixed
                            // when the span was built.
                            DCType dcType = decorate.dcType;
                            if (dcType == DCType.TEL) {
                                Utils.makeCall(context, decorateText);
                                ChatSysDecorate.logCard(bizType, "", decorateText);
                            } else if (dcType == DCType.MAIL) {
                                Utils.makeEmail(context, decorateText);
                                ChatSysDecorate.logCard(bizType, ChatSysDecorate.TYPE_MAIL, decorateText);
                            }
                        }
                    };
                    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is
                    // not pulled into the span.
                    spannableString.setSpan(new ChatClickableSpan(listener), indexOf, indexOf + decorateText.length(), 33);
                }
            }
            return spannableString;
        }
    }

    /**
     * Sends one action-log entry for a card click: the map of biz type, channel, type and content
     * is built and logged inside a Runnable handed to ThreadUtils.runOnNetwork.
     */
    private static void logCard(final String bizType, final String type, final String content) {
        MethodPatch patch = PatchDispatcher.getPatch("", 6);
        if (patch != null) {
            patch.invoke(6, new Object[]{bizType, type, content}, (Object) null);
        } else {
            ThreadUtils.runOnNetwork(new Runnable() {
                public void run() {
                    MethodPatch patch = PatchDispatcher.getPatch("", 1);
                    if (patch != null) {
                        patch.invoke(1, new Object[0], this);
                        return;
                    }
                    HashMap hashMap = new HashMap();
                    hashMap.put("biztype", bizType);
                    hashMap.put("channel", "app");
                    hashMap.put("type", type);
                    hashMap.put("content", content);
                    IMActionLogUtil.logCode("c_implus_systemmsg", hashMap);
                }
            });
        }
    }

    /**
     * Builds or fills decorate from array, recursively. Type 1 items become subtrees built from
     * their "children" array and may be typed MAIL or TEL by tag and attrs; any other type becomes
     * a text leaf from "text". After all items are added, the children are sorted by index and
     * their texts appended to decorate.text, so each subtree's text is the ordered join of its
     * leaves.
     */
    private static ChatSysDecorate parseJson(ChatSysDecorate decorate, JSONArray array) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            return (ChatSysDecorate) PatchDispatcher.getPatch("", 2).invoke(2, new Object[]{decorate, array}, (Object) null);
        }
        if (decorate == null) {
            decorate = new ChatSysDecorate();
        }
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Entries that are not JSON objects are skipped.
                if (item != null) {
                    int itemIndex = item.optInt("idx");
                    int itemType = item.optInt("type");
                    String itemTag = item.optString("tag");
                    ChatSysDecorate child = null;
                    // A type-1 item with no "children" array still yields a node, with empty text
                    // and no children.
                    if (itemType == 1) {
                        ChatSysDecorate parsed = parseJson((ChatSysDecorate) null, item.optJSONArray("children"));
                        if (TextUtils.equals(TYPE_MAIL, itemTag)) {
                            parsed.dcType = DCType.MAIL;
                        } else if (TextUtils.equals("", itemTag)) {
                            JSONObject attrs = item.optJSONObject("attrs");
                            // TEL needs both the matching tag and an attrs object whose mode
                            // matches; the tag alone is not enough.
                            if (attrs != null && attrs.has("mode") && TextUtils.equals(attrs.optString("mode"), "")) {
                                parsed.dcType = DCType.TEL;
                            }
                        }
                        child = parsed;
                    } else {
                        ChatSysDecorate textNode = new ChatSysDecorate();
                        textNode.text = item.optString("text", "");
                        child = textNode;
                    }
                    // index, type and tag come from the item in both branches; the recursive
                    // parseJson never sets them on the node it returns, so nothing is lost.
                    child.index = itemIndex;
                    child.type = itemType;
                    child.tag = itemTag;
                    if (decorate.decorates == null) {
                        decorate.decorates = new ArrayList();
                    }
                    decorate.decorates.add(child);
                }
            }
            List<ChatSysDecorate> list = decorate.decorates;
            if (list != null && list.size() > 0) {
                // Sorting uses compareTo, and Collections.sort is stable, so items with equal idx
                // keep their array order.
                Collections.sort(decorate.decorates);
                for (ChatSysDecorate next : decorate.decorates) {
                    // Appends to any existing text, so a node passed in with text keeps it as a
                    // prefix.
                    decorate.text += next.text;
                }
            }
        }
        return decorate;
    }

    /**
     * Ascending by index: with another index of 2 and its own of 5 it returns 1, placing this node
     * after the other. Null or a foreign type compares as equal.
     */
    public int compareTo(Object obj) {
        MethodPatch patch = PatchDispatcher.getPatch("", 4);
        if (patch != null) {
            return ((Integer) patch.invoke(4, new Object[]{obj}, this)).intValue();
        }
        if (this == obj) {
            return 0;
        }
        if (obj == null || !(obj instanceof ChatSysDecorate)) {
            return 0;
        }
        int otherIndex = ((ChatSysDecorate) obj).index;
        int ownIndex = this.index;
        if (otherIndex < ownIndex) {
            return 1;
        }
        return otherIndex > ownIndex ? -1 : 0;
    }
}
