package com.zt.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.zt.base.BaseApplication
import ctrip.business.share.util.CTUtil
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Turns the images a share is given (bitmap, drawable id, URL, file path, base64 text) into what the share
 * features send: a bitmap, or a local file in the share folder.
 */
object BitmapConvertUtil {

    /** getAsyncNetData results: the image is in a local file / it could not be had (share without it). */
    const val NET_DATA_SUCCESS = 1
    const val NET_DATA_FAIL = 2

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Writes the bitmap into the share folder; its path, or "" when it can't be written. */
    fun convertBitmap2Path(bitmap: Bitmap?): String {
        if (bitmap == null || bitmap.isRecycled) return ""
        val context: Context = BaseApplication.getApp()
        CTUtil.mkShareDir(context)
        val file = File(CTUtil.getShareDir(context), "share_${System.currentTimeMillis()}.jpg")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            SYLog.info("BitmapConvertUtil", "convertBitmap2Path", e)
            ""
        }
    }

    /**
     * Hands callback (on the main thread) a local path of the image at url: a local file as it is, an http(s) URL
     * downloaded into the share folder; with NET_DATA_SUCCESS, else the url and NET_DATA_FAIL.
     */
    fun getAsyncNetData(context: Context, url: String?, callback: (String?, Int) -> Unit) {
        if (url.isNullOrEmpty()) {
            callback(url, NET_DATA_FAIL)
            return
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            callback(url, if (File(url).exists()) NET_DATA_SUCCESS else NET_DATA_FAIL)
            return
        }
        val appContext = context.applicationContext
        Thread {
            var path: String? = url
            var result = NET_DATA_FAIL
            try {
                CTUtil.mkShareDir(appContext)
                val file = File(CTUtil.getShareDir(appContext), "share_${url.hashCode()}")
                val bytes = download(url)
                if (bytes != null) {
                    file.writeBytes(bytes)
                    path = file.absolutePath
                    result = NET_DATA_SUCCESS
                }
            } catch (e: Exception) {
                SYLog.info("BitmapConvertUtil", "getAsyncNetData", e)
            }
            mainHandler.post { callback(path, result) }
        }.start()
    }

    /**
     * Hands callback (on the main thread) the bitmap of obj: a Bitmap, a drawable id, an http(s) URL, a file path
     * or base64 text; null when it gives none.
     */
    fun convertObj2Bitmap(obj: Any?, callback: (Bitmap?) -> Unit) {
        when (obj) {
            is Bitmap -> callback(obj)
            is Int -> callback(BitmapFactory.decodeResource(BaseApplication.getApp().resources, obj))
            is String -> {
                if (obj.startsWith("http://") || obj.startsWith("https://")) {
                    Thread {
                        val bitmap = try {
                            download(obj)?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                        } catch (e: Exception) {
                            SYLog.info("BitmapConvertUtil", "convertObj2Bitmap", e)
                            null
                        }
                        mainHandler.post { callback(bitmap) }
                    }.start()
                } else if (obj.isNotEmpty() && File(obj).exists()) {
                    callback(BitmapFactory.decodeFile(obj))
                } else {
                    callback(ImageUtil.decodeBitmapByBase64(obj))
                }
            }
            else -> callback(null)
        }
    }

    private fun download(url: String): ByteArray? {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
            return connection.inputStream.use { it.readBytes() }
        } finally {
            connection.disconnect()
        }
    }
}
