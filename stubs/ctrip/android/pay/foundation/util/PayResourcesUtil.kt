// Stand-in for the pay SDK's resource helpers: colours and drawables of the app's resources, read through the
// foundation context.
package ctrip.android.pay.foundation.util

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import ctrip.foundation.FoundationContextHolder

fun getColor(resId: Int): Int = ContextCompat.getColor(FoundationContextHolder.getContext(), resId)

fun getDrawable(resId: Int): Drawable = ContextCompat.getDrawable(FoundationContextHolder.getContext(), resId)!!
