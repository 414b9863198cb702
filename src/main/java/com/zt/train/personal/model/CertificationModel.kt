/*
 * Serializable holder pairing a certification status with an optional jump URL.
 */
package com.zt.train.personal.model

import java.io.Serializable

class CertificationModel : Serializable {

    //实名认证状态，默认 -1
    var certificationStatus: Int = -1
    var jumpUrl: String? = null

}
