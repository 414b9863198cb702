package com.zt.home.bubble.model

/**
 * The kinds of bubble the home page's bubble center shows; a bubble names its kind when it cancels.
 */
enum class BubbleType {
    PRECISE_RECOMMEND
}
