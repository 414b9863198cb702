package com.zt.common.home.rightgift.model

import java.io.Serializable

/** Reply of GetHomePageRightsBag: data holds the gift pop-up (RightGiftDataModel) as a JSON string. */
class RightGiftModel : Serializable {
    var data: String? = null
}
