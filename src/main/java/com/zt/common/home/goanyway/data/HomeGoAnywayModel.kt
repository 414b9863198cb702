/*
 * Describes one home entry card parsed from JSON: whether it shows, its background image, title,
 * button label and the address opened on click.
 */
package com.zt.common.home.goanyway.data

import java.io.Serializable

class HomeGoAnywayModel : Serializable {
    /**
     * 是否可见
     */
    private var entryVisible: Boolean = false
    /**
     * The flag defaults to false, so a payload that omits it keeps the card hidden.
     */
    fun getEntryVisible(): Boolean {
        return entryVisible
    }

    fun setEntryVisible(entryVisible: Boolean) {
        this.entryVisible = entryVisible
    }

    /**
     * 背景图片
     */
    private var bgImage: String? = null
    fun getBgImage(): String? {
        return bgImage
    }

    fun setBgImage(bgImage: String?) {
        this.bgImage = bgImage
    }

    /**
     * 跳转地址
     */
    private var jumpUrl: String? = null
    /**
     * Read only when the card is clicked, and passed to the URI opener even if it is null.
     */
    fun getJumpUrl(): String? {
        return jumpUrl
    }

    fun setJumpUrl(jumpUrl: String?) {
        this.jumpUrl = jumpUrl
    }

    /**
     * 标题
     */
    private var title: String? = null
    fun getTitle(): String? {
        return title
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * 跳转按钮名称
     */
    private var buttonName: String? = null
    fun getButtonName(): String? {
        return buttonName
    }

    fun setButtonName(buttonName: String?) {
        this.buttonName = buttonName
    }
}
