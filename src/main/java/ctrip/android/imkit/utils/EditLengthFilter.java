/*
 * Limits EditText input by a weighted length: each character counts 1, plus 2 for each group entry
 * of every regEx match. When an edit would reach the limit, the inserted text is cut down to what
 * still fits.
 */
package ctrip.android.imkit.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditLengthFilter implements InputFilter {
    /**
     * Matches are weighted extra by getChineseCount. The pattern is compiled again on every count.
     */
    String regEx = "";
    /**
     * The weighted length limit passed to the constructor.
     */
    int MAX_EN;

    public EditLengthFilter(int max) {
        this.MAX_EN = max;
    }

    private int getChineseCount(String ResourceString) {
        if (PatchDispatcher.lookup("", 2) != null) {
            return ((Integer) PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{ResourceString}, this)).intValue();
        }
        int counter = 0;
        Matcher matcher = Pattern.compile(this.regEx).matcher(ResourceString);
        while (matcher.find()) {
            int i = 0;
            // Runs groupCount() + 1 times per match, so a pattern with no capture groups adds 2
            // per match.
            while (i <= matcher.groupCount()) {
                counter += 2;
                i++;
            }
        }
        return counter;
    }

    private int stringCharLength(String content) {
        if (PatchDispatcher.lookup("", 4) != null) {
            return ((Integer) PatchDispatcher.lookup("", 4).dispatch(4, new Object[]{content}, this)).intValue();
        } else if (TextUtils.isEmpty(content)) {
            return 0;
        } else {
            // For example, a 5-character string in which the pattern matches 2 characters (no
            // groups) weighs 5 + 4 = 9.
            return content.length() + getChineseCount(content.toString());
        }
    }

    private String sub30Char(String content, int contentCharNum, int max) {
        if (PatchDispatcher.lookup("", 3) != null) {
            return (String) PatchDispatcher.lookup("", 3).dispatch(3, new Object[]{content, new Integer(contentCharNum), new Integer(max)}, this);
        } else if (max <= 0) {
            return "";
        } else {
            if (contentCharNum <= max) {
                return content;
            }
            try {
                // A string's weight is never below its character count, so anything longer than
                // max characters cannot fit. Cutting it first shortens the trimming loop.
                if (content.length() > max) {
                    content = content.substring(0, max);
                }
                // drop trailing characters until the weighted length fits
                contentCharNum = stringCharLength(content);
                while (contentCharNum > max) {
                    content = content.substring(0, content.length() - 1);
                    contentCharNum = stringCharLength(content);
                }
                return content;
            } catch (Exception e) {
                // Any exception inserts nothing rather than text over the limit.
                return "";
            }
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (PatchDispatcher.lookup("", 1) != null) {
            return (CharSequence) PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this);
        }
        // The replaced range is removed from dest first, so text being overwritten does not count
        // against the limit.
        int cur = stringCharLength(new StringBuilder(dest).delete(dstart, dend).toString());
        int srcLength = stringCharLength(source.subSequence(start, end).toString());
        // Equality also takes this path, where sub30Char returns the text unchanged. Example:
        // MAX_EN 10, remaining text weighing 8, inserting "abc" (weight 3) leaves a budget of 2,
        // so "ab" is inserted.
        if (cur + srcLength >= this.MAX_EN) {
            return sub30Char(source.subSequence(start, end).toString(), srcLength, this.MAX_EN - cur);
        }
        return source.subSequence(start, end);
    }
}
