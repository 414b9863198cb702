package com.zt.train.model.flow

import java.io.Serializable

/**
 * The home feed's flow reply (GetHomePageMarketInfoStream): a title and its products.
 */
class FlowInfoModel(
    var title: String? = null,
    var productList: List<ProductEntity>? = null
) : Serializable
