/*
 * Holds an app distribution channel's identifiers, name and version.
 */
package com.zt.base.upgrade

import androidx.annotation.Keep

@Keep
class AppChannelInfo(
    var channel: String?,//渠道即对应多渠道打包
    var channelName: String?,//渠道名称
    var version: String,
    var channelId: String,
    var channelCode: String?) {

}
