/*
 * Adds a floating debug button to a TripFlutterActivity, and tapping it shows a menu of developer
 * tools. addDebugEntry decides whether the button appears and connects its open listener to
 * showToolsMenu. The menu handles each choice by its position in the labels array, so the labels
 * and the index branches must stay in the same order. The items clear the debug Flutter folder,
 * show and copy the page URL or the current package version, or close the activity.
 */
package ctrip.android.flutter.utils

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup

import ctrip.android.basebusiness.debug.CtripFloatDebugView
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.flutter.R
import ctrip.android.flutter.TripFlutter
import ctrip.android.flutter.containers.TripFlutterActivity
import ctrip.android.pkg.PackageFlutterAndroidHotfixManager
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.FileUtil
import ctrip.foundation.util.LogUtil

object TripFlutterDebugTool {
    /**
     * Index 0 clears the debug folder, 1 and 2 open a dialog with a copy button, and 3 finishes
     * the activity; any other index does nothing.
     */
    private fun showToolsMenu(activity: TripFlutterActivity) {
        AlertDialog.Builder(activity).setItems(
            arrayOf<CharSequence>("关闭启动自动跳转Flutter页面",
                "页面URL",
                "显示pkgID",
                "返回"),
            DialogInterface.OnClickListener { di, index ->
                if (index == 0) {
                    val inApk = TripFlutter.getDebugTripFlutterFolder()
                    // Deletes the whole folder returned by getDebugTripFlutterFolder, which the
                    // first menu label describes as turning off the automatic jump to a Flutter
                    // page at startup.
                    FileUtil.delDir(inApk)
                    CommonUtil.showToast("已关闭")
                    di.dismiss()
                } else if (index == 1) {
                    val alertDialog = AlertDialog.Builder(activity)
                    alertDialog.setTitle("URL")
                    alertDialog.setMessage(activity.tripFlutterURL.fullURL)
                    alertDialog.setCancelable(true)
                    // The clipboard service is taken from the context held by
                    // FoundationContextHolder, not from the activity.
                    alertDialog.setPositiveButton("Copy URL",
                        DialogInterface.OnClickListener { di, arg1 ->
                            val cmbd = FoundationContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // Reads the URL again when the button is tapped, so the copied text
                            // matches the activity's current URL.
                            cmbd?.text = activity.tripFlutterURL.fullURL
                            di.dismiss()
                        })
                    alertDialog.setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    alertDialog.show()
                } else if (index == 2) {
                    val alertDialog = AlertDialog.Builder(activity)
                    alertDialog.setTitle("PkgID")
                    alertDialog.setMessage(PackageFlutterAndroidHotfixManager.getCurrentFlutterPackageVersion())
                    alertDialog.setCancelable(true)
                    alertDialog.setPositiveButton("Copy PkgId",
                        DialogInterface.OnClickListener { di, arg1 ->
                            val cmbd = FoundationContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // Asks for the package version again at copy time rather than reusing
                            // the value shown in the message.
                            cmbd?.text = PackageFlutterAndroidHotfixManager.getCurrentFlutterPackageVersion()
                            di.dismiss()
                        })
                    alertDialog.setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    alertDialog.show()
                } else if (index == 3) {
                    // Closes the Flutter activity itself, not only the menu.
                    activity.finish()
                }
            }
        ).create().show()
    }

    fun addDebugEntry(activity: TripFlutterActivity) {
        // The button is added only when LogUtil.xlgEnabled() is true or the build is not an MCD
        // release package; otherwise the activity's views are left untouched.
        if (LogUtil.xlgEnabled() || !ctrip.android.basebusiness.env.Package.isMCDReleasePackage()) {
            // android.R.id.content is the frame that holds the activity's own layout, so the
            // button overlays the page.
            val decorView =  activity.getWindow().findViewById<ViewGroup>(android.R.id.content)
            val view = CtripFloatDebugView(activity, R.drawable.flutter_logo)
            // Sizes are given in dp and converted to pixels for the current screen density.
            view.setImageBounds(DeviceUtil.getPixelFromDip(40f),
                DeviceUtil.getPixelFromDip(30f))
            // Automation packages get an extra image margin; other builds keep the view's default
            // placement.
            if(ctrip.android.basebusiness.env.Package.isAutomationPackage()){
                view.setImageMargin(DeviceUtil.getPixelFromDip(150f),
                DeviceUtil.getPixelFromDip(10f))
            }
            view.setOnOpenListener { showToolsMenu(activity) }
            // Adding at index childCount places the button last, so it draws above the views
            // already in the frame.
            decorView.addView(view, decorView.childCount)
        }
    }
}
