// Stand-in for the framework's card mask animation: the mask view is left as it is, without animation.
package framework.core.ui.anim;

import android.view.View;

public class CardMaskHelper {
    public static void attach(View maskView) {
    }
}
