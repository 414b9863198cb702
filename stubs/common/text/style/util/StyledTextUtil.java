// Stand-in for the styled-text helper (not shipped here): a text that carries HTML style tags (<b>, <font color>,
// <br> ...) shown with those styles; plain text as it is, null as "".
package common.text.style.util;

import android.content.Context;
import android.text.Html;

public class StyledTextUtil {

    public static CharSequence format(Context context, String text) {
        if (text == null) {
            return "";
        }
        if (text.indexOf('<') < 0) {
            return text;
        }
        return Html.fromHtml(text);
    }
}
