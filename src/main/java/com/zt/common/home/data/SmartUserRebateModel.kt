/*
 * Response model with three nullable fields: a flag, a banner object and a list of rebate entries,
 * each reached through plain getters and setters. The two nested classes implement Serializable,
 * so banner and entry objects can go through Java serialization. The outer class gets only what
 * ZTBaseResponse provides. No method checks or links the fields, so callers must handle cases such
 * as a true flag with a null banner, or a null list.
 */
package com.zt.common.home.data

import com.zt.base.core.api.res.ZTBaseResponse
import java.io.Serializable

class SmartUserRebateModel :ZTBaseResponse(){
    /**
     * Nullable Boolean, so absent, true and false are three separate states, and callers must
     * choose how to treat null.
     */
    private var activityCaution: Boolean? = null
    private var activityCautionInfo: UserRebateBanner? = null
    /**
     * The setter stores the reference it is given, so later changes to a mutable list that was
     * passed in show up here.
     */
    private var cashBackDiscountInfoList: List<UserRebateInfo>? = null

    fun getActivityCaution(): Boolean? {
        return activityCaution
    }

    fun setActivityCaution(activityCaution: Boolean?) {
        this.activityCaution = activityCaution
    }

    fun getActivityCautionInfo(): UserRebateBanner? {
        return activityCautionInfo
    }

    fun setActivityCautionInfo(activityCautionInfo: UserRebateBanner?) {
        this.activityCautionInfo = activityCautionInfo
    }

    fun getCashBackDiscountInfoList(): List<UserRebateInfo>? {
        return cashBackDiscountInfoList
    }

    fun setCashBackDiscountInfoList(cashBackDiscountInfoList: List<UserRebateInfo>?) {
        this.cashBackDiscountInfoList = cashBackDiscountInfoList
    }

    /**
     * Because this class is Serializable, every field it holds must also be serializable, which
     * String and Int are.
     */
    class UserRebateBanner:Serializable{
        private var iconUrl: String? = null
        private var activityCautionMessage: String? = null
        private var skipH5PageUrl: String? = null
        private var type: Int? = null

        fun getIconUrl(): String? {
            return iconUrl
        }

        fun setIconUrl(iconUrl: String?) {
            this.iconUrl = iconUrl
        }

        fun getActivityCautionMessage(): String? {
            return activityCautionMessage
        }

        fun setActivityCautionMessage(activityCautionMessage: String?) {
            this.activityCautionMessage = activityCautionMessage
        }

        fun getSkipH5PageUrl(): String? {
            return skipH5PageUrl
        }

        fun setSkipH5PageUrl(skipH5PageUrl: String?) {
            this.skipH5PageUrl = skipH5PageUrl
        }

        fun getType(): Int? {
            return type
        }

        fun setType(type: Int?) {
            this.type = type
        }
    }

    class UserRebateInfo: Serializable {
        private var discountName: String? = null
        private var additionalInfo: String? = null
        private var favourableCondition: String? = null
        /**
         * Nullable Double, so null means no price was set, which is not the same as 0.0.
         */
        private var price: Double? = null
        private var type: Int? = null

        fun getDiscountName(): String? {
            return discountName
        }

        fun setDiscountName(discountName: String?) {
            this.discountName = discountName
        }

        fun getAdditionalInfo(): String? {
            return additionalInfo
        }

        fun setAdditionalInfo(additionalInfo: String?) {
            this.additionalInfo = additionalInfo
        }

        fun getFavourableCondition(): String? {
            return favourableCondition
        }

        fun setFavourableCondition(favourableCondition: String?) {
            this.favourableCondition = favourableCondition
        }

        fun getPrice(): Double? {
            return price
        }

        fun setPrice(price: Double?) {
            this.price = price
        }

        fun getType(): Int? {
            return type
        }

        fun setType(type: Int?) {
            this.type = type
        }
    }
}
