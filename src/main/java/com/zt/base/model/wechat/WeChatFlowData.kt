package com.zt.base.model.wechat

import androidx.annotation.Keep

/**
 * @title  微信数据接口
 */
@Keep
class WeChatFlowData {
    /**
     * 流水缓存key
     */
    var key: String? = null
}
