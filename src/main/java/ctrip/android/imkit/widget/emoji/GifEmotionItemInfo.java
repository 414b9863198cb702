/*
 * Holds one GIF emotion: its name, description and type, plus local file paths and URLs derived
 * from the name and type. The paths and URLs are computed once in the constructor and never
 * change, since there are no setters. Each getter first asks PatchDispatcher for a handler and
 * returns its result when one is found; otherwise it returns the stored field.
 */
package ctrip.android.imkit.widget.emoji;

import hotfix.patch.dispatch.PatchDispatcher;

public class GifEmotionItemInfo {

    private String name; //表情名称
    private String des; //表情描述
    private String type; //表情类型
    private String gifPath;
    private String coverPath;
    private String gifUrl;
    private String coverUrl;

    public GifEmotionItemInfo(String name, String des, String type){
        this.name = name;
        this.des = des;
        this.type = type;
        // Both local paths come from EmoUtils using name and type, so items of different types
        // with the same name get their own files.
        this.gifPath = EmoUtils.getEmotionPath(name, type);
        this.coverPath =  EmoUtils.getEmotionCoverPath(name, type);

        // Both URLs are built from name alone; type is not part of them.
        this.gifUrl = "" + name + "";
        this.coverUrl = "" + name + "";
    }

    public String getCoverPath() {
        if (PatchDispatcher.lookup("", 3) != null) {
            return (String) PatchDispatcher.lookup("", 3).dispatch(3, new Object[0], this);
        }
        // This is the value the constructor got from EmoUtils.getEmotionCoverPath.
        return coverPath;
    }

    public String getCoverUrl() {
        if (PatchDispatcher.lookup("", 7) != null) {
            return (String) PatchDispatcher.lookup("", 7).dispatch(7, new Object[0], this);
        }
        return coverUrl;
    }

    public String getDes() {
        if (PatchDispatcher.lookup("", 4) != null) {
            return (String) PatchDispatcher.lookup("", 4).dispatch(4, new Object[0], this);
        }
        return des;
    }

    public String getGifPath() {
        if (PatchDispatcher.lookup("", 2) != null) {
            return (String) PatchDispatcher.lookup("", 2).dispatch(2, new Object[0], this);
        }
        // This is the value the constructor got from EmoUtils.getEmotionPath.
        return gifPath;
    }

    public String getGifUrl() {
        if (PatchDispatcher.lookup("", 6) != null) {
            return (String) PatchDispatcher.lookup("", 6).dispatch(6, new Object[0], this);
        }
        return gifUrl;
    }

    public String getName() {
        if (PatchDispatcher.lookup("", 1) != null) {
            return (String) PatchDispatcher.lookup("", 1).dispatch(1, new Object[0], this);
        }
        return name;
    }

    public String getType() {
        if (PatchDispatcher.lookup("", 5) != null) {
            return (String) PatchDispatcher.lookup("", 5).dispatch(5, new Object[0], this);
        }
        return type;
    }
}
