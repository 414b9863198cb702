/*
 * Callbacks ShareGridView uses for item layout, binding, clicks and columns (default 3).
 */
package com.zt.base.share

interface SharePlatformConfig {

    fun shareClick(sharePlatform: SharePlatform)

    fun convertView(holder: ShareGridView.MyViewHolder, data: SharePlatform)

    fun getItemResLayout(): Int

    fun getSpanCount(): Int{
        return 3
    }

}
