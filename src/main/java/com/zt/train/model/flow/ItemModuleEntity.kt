/*
 * A Serializable data class of nine nullable, mutable values that replaces the generated equals,
 * hashCode and toString.
 */
package com.zt.train.model.flow

import java.io.Serializable

data class ItemModuleEntity(
    var bgImage: String? = null,
    var jumpUrl: String? = null,
    var lineTag: String? = null,
    var originalPrice: String? = null,
    var productName: String? = null,
    var promotionInfo: PromotionEntity? = null,
    var promotionalPrice: String? = null,
    var promotionalTag: String? = null,
    var saleVolume: String? = null
): Serializable {
    override fun equals(other: Any?): Boolean {
        // Equal only when all nine fields match by ==, so PromotionEntity's own equals decides the
        // nested field.
        return this === other || other is ItemModuleEntity && this.bgImage == other.bgImage && this.jumpUrl == other.jumpUrl && this.lineTag == other.lineTag && this.originalPrice == other.originalPrice && this.productName == other.productName && this.promotionInfo == other.promotionInfo && this.promotionalPrice == other.promotionalPrice && this.promotionalTag == other.promotionalTag && this.saleVolume == other.saleVolume
    }

    override fun hashCode(): Int {
        // Folds the same fields in declaration order, multiplying by 31 at each step with null as
        // 0, so equal objects hash alike; all-null gives 0.
        return ((((((((bgImage?.hashCode() ?: 0)*31 + (jumpUrl?.hashCode() ?: 0))*31 + (lineTag?.hashCode() ?: 0))*31 + (originalPrice?.hashCode() ?: 0))*31 + (productName?.hashCode() ?: 0))*31 + (promotionInfo?.hashCode() ?: 0))*31 + (promotionalPrice?.hashCode() ?: 0))*31 + (promotionalTag?.hashCode() ?: 0))*31 + (saleVolume?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // No separators and null prints as "null", so bgImage "ab" with jumpUrl "c" prints the
        // same as bgImage "a" with jumpUrl "bc".
        return ""+ bgImage + jumpUrl + lineTag + originalPrice + productName + promotionInfo + promotionalPrice + promotionalTag + saleVolume
    }

}
