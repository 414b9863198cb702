package com.zt.base.share

import android.widget.ImageView
import android.widget.TextView
import com.zt.base.R

/** The share grid's plain cells (icon over name, three a row); a click does nothing until shareClick is overridden. */
open class DefaultSharePlatformConfig : SharePlatformConfig {

    override fun shareClick(sharePlatform: SharePlatform) {
    }

    override fun convertView(holder: ShareGridView.MyViewHolder, data: SharePlatform) {
        holder.getView<ImageView>(R.id.ivSharePlatformIcon).setImageResource(data.iconRes)
        holder.getView<TextView>(R.id.tvSharePlatformName).setText(data.nameRes)
    }

    override fun getItemResLayout(): Int = R.layout.item_share_platform
}
