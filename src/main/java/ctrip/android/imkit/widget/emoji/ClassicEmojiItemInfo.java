package ctrip.android.imkit.widget.emoji;

/**
 * A classic (unicode) emoji of the emoji panel, by its code point; -1 stands for the delete key and 0 for
 * an empty slot.
 */
public class ClassicEmojiItemInfo {
    public final int code;

    public ClassicEmojiItemInfo(int code) {
        this.code = code;
    }
}
