// Stand-in for the home kit's card mask (home.kit.base.block.CardMaskHelper, not served): as
// framework.core.ui.anim.CardMaskHelper, the card is left as it is, without the mask animation.
package home.kit.base.block

import android.view.View

object CardMaskHelper {
    @JvmStatic
    fun attach(view: View) {
        framework.core.ui.anim.CardMaskHelper.attach(view)
    }
}
