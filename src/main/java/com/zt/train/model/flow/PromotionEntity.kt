package com.zt.train.model.flow

import java.io.Serializable

/**
 * Promotion block of a flow product item (ItemModuleEntity.promotionInfo); filled by JSON.
 */
class PromotionEntity : Serializable
