package com.zt.common.notice

/**
 * The pages on which app notices show.
 */
enum class NoticeChannel {
    TRAIN_HOME
}
