// Stand-in for Ctrip's icon-font view: a text view showing the glyph of the given code (the icon font itself is not
// bundled, so the code shows as text).
package ctrip.android.basebusiness.iconfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class IconFontView extends TextView {
    public IconFontView(Context context) {
        super(context);
    }

    public IconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCode(String code) {
        setText(code);
    }
}
