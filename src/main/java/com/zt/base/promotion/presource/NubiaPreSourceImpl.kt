/*
 * Reads a pre-source ID from a JSON file on external storage. query builds a path only when
 * isDebug holds, reads the file if it exists, and takes one string field from the parsed JSON. A
 * missing file, empty content or malformed JSON leaves the result null.
 */
package com.zt.base.promotion.presource

import android.os.Environment
import android.text.TextUtils
import com.zt.base.debug.util.ZTDebugUtils
import com.zt.base.helper.ZTSharePrefs
import ctrip.foundation.util.FileUtil
import java.io.File
import org.json.JSONException
import org.json.JSONObject

/**
 * Description: 努比亚获取 pre_source_id
 */
class NubiaPreSourceImpl : PreSourceIDInter {

    companion object {
        const val SOURCE_ID_PATH: String = ""
    }

    override fun getPreSourceID(): String? {
        return query()
    }

    private fun query(): String? {
        var path = ""
        if (isDebug()) {
            val environmentSdCard = Environment.getExternalStorageDirectory()
            path = environmentSdCard.absolutePath + ""
        }
        var sourceId: String? = null
        if (File(path).exists()) {
            val info = FileUtil.readFile(path)
            if (!TextUtils.isEmpty(info)) {
                try {
                    // optString returns its fallback when the key is absent, so any object that
                    // parses gives a non-null result.
                    sourceId = JSONObject(info).optString("", "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        return sourceId
    }

    /**
     * True only when the stored preference matches the literal and ZTDebugUtils reports debug
     * mode.
     */
    fun isDebug(): Boolean {
        if (ZTSharePrefs.getInstance().getString("", "") == "" && ZTDebugUtils.isDebugMode()) {
            return true
        }
        return false
    }

}
