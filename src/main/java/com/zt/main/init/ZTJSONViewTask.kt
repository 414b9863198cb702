/*
 * Maps string names to view classes through BaseView.registClazz, first the shared jsonview types
 * and then the train widget types. onlyRunMainProcess returns false, so this task is not limited
 * to the main process.
 */
package com.zt.main.init

import android.app.Application
import com.zt.base.init.InitTask
import com.zt.base.jsonview.BaseView
import com.zt.base.jsonview.CollectionView
import com.zt.base.jsonview.SimpleActionView
import com.zt.base.jsonview.SimpleButtonView
import com.zt.base.jsonview.SimpleInputView
import com.zt.base.jsonview.SimpleTextView
import com.zt.train.widget.jsonview.AdCollectionView
import com.zt.train.widget.jsonview.SignInputView
import com.zt.train.widget.jsonview.SignTouchView
import com.zt.train.widget.jsonview.SimpleAdView

object ZTJSONViewTask : InitTask() {
    override fun init(app: Application) {
        // JSON view
        BaseView.registClazz("BaseView", BaseView::class.java)
        // In this group each registered name is the class's simple name; for example,
        // "CollectionView" maps to CollectionView::class.java.
        BaseView.registClazz("CollectionView", CollectionView::class.java)
        BaseView.registClazz("SimpleActionView", SimpleActionView::class.java)
        BaseView.registClazz("SimpleButtonView", SimpleButtonView::class.java)
        BaseView.registClazz("SimpleInputView", SimpleInputView::class.java)
        BaseView.registClazz("SimpleTextView", SimpleTextView::class.java)

        // The train widget classes are registered after the shared ones.
        BaseView.registClazz("AdCollectionView", AdCollectionView::class.java)
        BaseView.registClazz("SignInputView", SignInputView::class.java)
        BaseView.registClazz("SignTouchView", SignTouchView::class.java)
        BaseView.registClazz("SimpleButtonView", SimpleAdView::class.java)
    }

    override fun onlyRunMainProcess(): Boolean {
        return false
    }
}
