/*
 * Opens the app's image gallery from a Flutter call: show() decodes the request JSON into
 * GalleryShowParams, turns each Image into the ImageItem that Gallery uses, and picks thumbnail or
 * full-size display from Meta. Before it opens the viewer, show() writes the share data array and
 * the business code into Gallery's static fields, so each call replaces what the previous call
 * left there. Every method and property accessor first asks PatchDispatcher for a patch at its own
 * index. When one is returned, the call and its arguments go to that patch and the normal body is
 * skipped. GalleryShowParams, Meta and Image only hold the decoded request.
 */
package com.zt.base.flutter.plugin

import android.app.Activity
import com.zt.base.photobrowser.model.Gallery
import com.zt.base.photobrowser.model.ImageItem
import com.zt.base.utils.JsonUtil
import ctrip.android.flutter.callnative.CTBaseFlutterPlugin
import ctrip.android.flutter.callnative.CTFlutterPluginMethod
import ctrip.foundation.util.LogUtil
import hotfix.patch.dispatch.PatchDispatcher
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.json.JSONArray
import org.json.JSONObject

/**
 * Description: Flutter查看图片管理器
 *
 */
class ZTPhotoBrowserPlugin : CTBaseFlutterPlugin() {
    /**
     * When a patch exists, its dispatch result is cast to String and returned; a non-String result
     * would throw ClassCastException at this point.
     */
    override fun getPluginName(): String {
        if (PatchDispatcher.getPatch("", 1) != null) {
            return PatchDispatcher.getPatch("", 1)!!
                .dispatch(1, arrayOfNulls<Any>(0), this) as String
        }
        return ""
    }

    /**
     * Exposed to Flutter through the method annotation; activity is the host that the viewer is
     * started from.
     */
    @CTFlutterPluginMethod
    fun show(activity: Activity, flutterEngine: FlutterEngine, requestData: JSONObject, result: MethodChannel.Result) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2)!!
                .dispatch(2, arrayOf<Any?>(activity, flutterEngine, requestData, result), this)
            return
        }
        // requestData format:{参考class GalleryShowParams}
        val params = JsonUtil.toObject(requestData, GalleryShowParams::class.java)
        // If the payload fails to decode or has no photoList, an error is logged and nothing
        // opens; an empty list is not caught here and still reaches Gallery.
        if (params?.photoList == null) {
            LogUtil.e("")
            return
        }
        val imageList: ArrayList<ImageItem> = ArrayList()
        // photoList is read again through its getter, and the !! depends on it still returning
        // non-null after the check above.
        for (image in params.photoList!!) {
            // Each Image keeps its position, so showPhotoIndex refers to the same order as the
            // request's photoList.
            imageList.add(image.toImageItem())
        }
        // shareDataList is a JSON array string; if parsing throws for any reason, the catch clears
        // the shared value. An empty array such as [] is also cleared, so Gallery only ever keeps
        // a non-empty array.
        try {
            //处理动态列表接口分享数据
            val shareDataJsonArray = JSONArray(params.shareDataList)
            Gallery.hybridShareDataList = shareDataJsonArray
            if (shareDataJsonArray.length() == 0) {
                Gallery.hybridShareDataList = null
            }
        } catch (exception: Exception) {
            Gallery.hybridShareDataList = null
        }
        // A request without meta gets a default Meta: isThumbnailMode is false and businessCode is
        // null, so the large-image viewer opens and the stored business code is reset to null.
        val meta = params.meta ?: Meta()
        // Set before either show call, so Gallery can read the code of the current request while
        // it opens.
        Gallery.galleryBusinessCode = meta.businessCode
        if (meta.isThumbnailMode) {
            Gallery.showSmallImages(activity, imageList)
        } else {
            // showPhotoIndex is 0 (the first photo) when the request omits it; it is passed on as
            // is and is not checked against the list size here.
            Gallery.showLargeImages(activity, imageList, params.showPhotoIndex)
        }
    }

    /**
     * Display options from the request's meta object; isThumbnailMode decides which Gallery method
     * show() calls.
     */
    class Meta {
        //{addAll GalleryShowParam 的meta的定义}

        var isThumbnailMode: Boolean = false
            get() {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    return PatchDispatcher.getPatch("", 1)!!
                        .dispatch(1, arrayOfNulls<Any>(0), this) as Boolean
                }
                return field
            }
            set(value) {
                if (PatchDispatcher.getPatch("", 2) != null) {
                    // the flag is passed to the patch as a byte
                    PatchDispatcher.getPatch("", 2)!!
                        .dispatch(2, arrayOf<Any?>(if (value) 1.toByte() else 0.toByte()), this)
                    return
                }
                field = value
            }

        /**
         * Copied into Gallery.galleryBusinessCode on every show() call, including when null.
         */
        var businessCode: String? = null
            get() {
                if (PatchDispatcher.getPatch("", 3) != null) {
                    return PatchDispatcher.getPatch("", 3)!!
                        .dispatch(3, arrayOfNulls<Any>(0), this) as String?
                }
                return field
            }
            set(value) {
                if (PatchDispatcher.getPatch("", 4) != null) {
                    PatchDispatcher.getPatch("", 4)!!
                        .dispatch(4, arrayOf<Any?>(value), this)
                    return
                }
                field = value
            }
    }

    /**
     * One photo as sent from Flutter, with nullable URL and text fields that toImageItem() copies
     * to the gallery model.
     */
    class Image {
        //{addAll ImageItem bean } 参考class ImageItem
        var imageUrl: String? = null
            get() {
                if (PatchDispatcher.getPatch("", 7) != null) {
                    return PatchDispatcher.getPatch("", 7)!!
                        .dispatch(7, arrayOfNulls<Any>(0), this) as String?
                }
                return field
            }
            set(value) {
                if (PatchDispatcher.getPatch("", 8) != null) {
                    PatchDispatcher.getPatch("", 8)!!
                        .dispatch(8, arrayOf<Any?>(value), this)
                    return
                }
                field = value
            }

        var imageThumbnailUrl: String? = null
            get() {
                if (PatchDispatcher.getPatch("", 9) != null) {
                    return PatchDispatcher.getPatch("", 9)!!
                        .dispatch(9, arrayOfNulls<Any>(0), this) as String?
                }
                return field
            }
            set(value) {
                if (PatchDispatcher.getPatch("", 10) != null) {
                    PatchDispatcher.getPatch("", 10)!!
                        .dispatch(10, arrayOf<Any?>(value), this)
                    return
                }
                field = value
            }

        var category: String? = null
            get() {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    return PatchDispatcher.getPatch("", 1)!!
                        .dispatch(1, arrayOfNulls<Any>(0), this) as String?
                }
                return field
            }
            set(value) {
                if (PatchDispatcher.getPatch("", 2) != null) {
                    PatchDispatcher.getPatch("", 2)!!
                        .dispatch(2, arrayOf<Any?>(value), this)
                    return
                }
                field = value
            }

        var imageDescription: String? = null
            get() {
                if (PatchDispatcher.getPatch("", 3) != null) {
                    return PatchDispatcher.getPatch("", 3)!!
                        .dispatch(3, arrayOfNulls<Any>(0), this) as String?
                }
                return field
            }
            set(value) {
                if (PatchDispatcher.getPatch("", 4) != null) {
                    PatchDispatcher.getPatch("", 4)!!
                        .dispatch(4, arrayOf<Any?>(value), this)
                    return
                }
                field = value
            }

        var imageTitle: String? = null
            get() {
                if (PatchDispatcher.getPatch("", 5) != null) {
                    return PatchDispatcher.getPatch("", 5)!!
                        .dispatch(5, arrayOfNulls<Any>(0), this) as String?
                }
                return field
            }
            set(value) {
                if (PatchDispatcher.getPatch("", 6) != null) {
                    PatchDispatcher.getPatch("", 6)!!
                        .dispatch(6, arrayOf<Any?>(value), this)
                    return
                }
                field = value
            }

        /**
         * Mapping: imageUrl goes to largeUrl, imageThumbnailUrl to smallUrl, imageTitle to name,
         * and category and imageDescription keep their names; null fields are copied as null,
         * without defaults.
         */
        fun toImageItem(): ImageItem {
            if (PatchDispatcher.getPatch("", 11) != null) {
                return PatchDispatcher.getPatch("", 11)!!
                    .dispatch(11, arrayOfNulls<Any>(0), this) as ImageItem
            }
            val imageItem = ImageItem()
            imageItem.largeUrl = imageUrl
            imageItem.smallUrl = imageThumbnailUrl
            imageItem.category = category
            imageItem.description = imageDescription
            imageItem.name = imageTitle
            return imageItem
        }
    }

    /**
     * Target type of JsonUtil.toObject in show(); its fields hold the decoded request.
     */
    class GalleryShowParams {
        /**
         * The patch result is cast to MutableList<Image>?, and type erasure means the element type
         * cannot be checked at runtime, hence the suppression.
         */
        @Suppress("UNCHECKED_CAST")
        var photoList: MutableList<Image>? = null
            get() {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    return PatchDispatcher.getPatch("", 1)!!
                        .dispatch(1, arrayOfNulls<Any>(0), this) as MutableList<Image>?
                }
                return field
            }
            set(value) {
                if (PatchDispatcher.getPatch("", 2) != null) {
                    PatchDispatcher.getPatch("", 2)!!
                        .dispatch(2, arrayOf<Any?>(value), this)
                    return
                }
                field = value
            }

        /**
         * A patched getter must return an Int, because the cast below throws on null or on any
         * other type.
         */
        var showPhotoIndex = 0
            get() {
                if (PatchDispatcher.getPatch("", 3) != null) {
                    return PatchDispatcher.getPatch("", 3)!!
                        .dispatch(3, arrayOfNulls<Any>(0), this) as Int
                }
                return field
            }
            set(value) {
                if (PatchDispatcher.getPatch("", 4) != null) {
                    PatchDispatcher.getPatch("", 4)!!
                        .dispatch(4, arrayOf<Any?>(value), this)
                    return
                }
                field = value
            }

        /**
         * Kept as a raw string; show() parses it into a JSONArray and stores it on Gallery only
         * when that array is non-empty.
         */
        var shareDataList: String? = null
            get() {
                if (PatchDispatcher.getPatch("", 7) != null) {
                    return PatchDispatcher.getPatch("", 7)!!
                        .dispatch(7, arrayOfNulls<Any>(0), this) as String?
                }
                return field
            }
            set(value) {
                if (PatchDispatcher.getPatch("", 8) != null) {
                    PatchDispatcher.getPatch("", 8)!!
                        .dispatch(8, arrayOf<Any?>(value), this)
                    return
                }
                field = value
            }

        /**
         * When this is null, show() falls back to a fresh Meta, so display options are optional in
         * the request.
         */
        var meta: Meta? = null
            get() {
                if (PatchDispatcher.getPatch("", 5) != null) {
                    return PatchDispatcher.getPatch("", 5)!!
                        .dispatch(5, arrayOfNulls<Any>(0), this) as Meta?
                }
                return field
            }
            set(value) {
                if (PatchDispatcher.getPatch("", 6) != null) {
                    PatchDispatcher.getPatch("", 6)!!
                        .dispatch(6, arrayOf<Any?>(value), this)
                    return
                }
                field = value
            }
    }
}
