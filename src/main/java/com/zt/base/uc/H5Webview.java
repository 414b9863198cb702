/*
 * Hosts H5 pages in a WebView and connects them to native code. init installs the settings, a
 * WebViewClient and a WebChromeClient that forward page events to a WebViewEventListener, and two
 * JavaScript interfaces. Native code runs script through executeJS, which returns nothing, or
 * asyncExcuteJS, which returns a result: above KitKat it uses evaluateJavascript, otherwise it
 * sends a numbered request that the page answers through JSInvoke.setResult. The polling runnable
 * and checkLizardIsSupported set isLizardLoadFinished once the page defines window.app.callback.
 * Only after that does callBackToH5 deliver data, such as the device and user info built by
 * callbackForWebViewLoadedIfNeed.
 */
package com.zt.base.uc;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zt.base.h5.plugin.H5EventPlugin;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.StringUtil;

import ctrip.business.login.CTLoginManager;
import ctrip.business.login.businessmodel.UserInfoViewModel;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class H5Webview extends WebView {
	
	/**
	 * Name under which JSInvoke is exposed to page script; asyncExcuteJS builds
	 * window.<TAG>.setResult from it, so renaming it changes the page-side call as well.
	 */
	public static String TAG = "checkJS";
	/**
	 * Holds only the listener from the most recent call that took the pre-KitKat path;
	 * JSInvoke.setValue reports to it, while setResult uses the id map instead.
	 */
	private JavaScriptExecuteResultListener jsExecuteResultListener;
	/**
	 * Pending pre-KitKat listeners keyed by request id. Access is synchronized on the map because
	 * setResult arrives on the JavaScript bridge thread, not the UI thread.
	 */
	private final HashMap<Integer, JavaScriptExecuteResultListener> jsResultListeners = new HashMap<Integer, JavaScriptExecuteResultListener>();
	/**
	 * Pre-incremented before use, so the first request id is 1.
	 */
	private int jsResultRequestId = 0;
	private static final String APP_CACAHE_DIRNAME = "/webcache";
	private Activity currentActivity;
	/**
	 * Set by initWebViewSetting and shared by the database, geolocation and app cache settings;
	 * both cache-clearing methods read it, so they need init first.
	 */
	private String dbPath;
	private WebViewEventListener mwebViewEventListener;
	public static final int DG_WEBVIEW = 0;
	//列车网页
	public static final int ZL_WEBVIEW = 1;
	//H5内部是否已经加载完成(可以与原生进行交互),这个值需要在各个继承子类里面维护.
	private boolean isLizardLoadFinished = false;
	
	/**
	 * Main-looper handler used only to schedule the polling runnable.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private int retryCheckLizardTimes = 0;
	/**
	 * With the 500 ms delay below, polling stops after the first run plus 60 retries, about 30
	 * seconds.
	 */
	private final int maxRetryCheckLizardTimes = 60;

	//轮询检查H5是否加载完成,完成后回调初始化信息,超过最大次数后停止
	public Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// checkLizardIsSupported updates isLizardLoadFinished before calling onResult, so this
			// branch sees the fresh answer.
			JavaScriptExecuteResultListener checkListener = new JavaScriptExecuteResultListener() {
				@Override
				public void onResult(String result) {
					if (isLizardLoadFinished) {
						// Bridge is ready: stop polling and push the device and user info once.
						handler.removeCallbacks(runnable);
						callbackForWebViewLoadedIfNeed();
					} else {
						retryCheckLizardTimes++;
						// Example: after the 60th retry the counter becomes 61, so no further run
						// is posted.
						if (retryCheckLizardTimes <= maxRetryCheckLizardTimes) {
							handler.postDelayed(runnable, 500L);
						} else {
							handler.removeCallbacks(runnable);
						}
					}
				}
			};
			// If the flag is already true, the check returns without calling checkListener, so
			// this run neither reschedules nor sends the init info.
			checkLizardIsSupported(checkListener);
		}
	};
	
	public H5Webview(Context context) {
		super(context);
		disableHardwareAccOnMiui6();
	}

	public H5Webview(Context context, AttributeSet attrs) {
		super(context, attrs);
		disableHardwareAccOnMiui6();
	}

	/**
	 * Exposes JSInvoke as window.checkJS and an H5EventPlugin under the name that plugin reports;
	 * the activity parameter is not used here.
	 */
	private void addPlugins(Activity currentActivity) {
        this.addJavascriptInterface(new JSInvoke(), TAG);
        H5EventPlugin eventPlugin = new H5EventPlugin();
        eventPlugin.setWebView(this);
        this.addJavascriptInterface(eventPlugin, eventPlugin.TAG());
	}


	/**
	 * Call before executeJS, asyncExcuteJS, link handling or downloads, since they all use
	 * currentActivity.
	 */
	public void init(Activity currentActivity, WebViewEventListener webViewEventListener) {
		this.currentActivity = currentActivity;
		initWebViewSetting(currentActivity, webViewEventListener);
	}
	
	/**
	 * The clients read this field at each event, so a later call takes effect at once; null makes
	 * them fall back to default WebViewClient behaviour.
	 */
	public void setWebViewEventListener(WebViewEventListener webViewEventListener) {
		this.mwebViewEventListener = webViewEventListener;
	}

	private WebViewClient getWebClient() {
		return new WebViewClient() {

			@Override
			public void doUpdateVisitedHistory(WebView view, String url,
					boolean isReload) {
				super.doUpdateVisitedHistory(view, url, isReload);
				if (mwebViewEventListener != null) {
					mwebViewEventListener.updateVisitedHistory(view, url,
							isReload);
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
			    boolean retVal = false;
				// tel and sms links are handed to the dialer or messaging app and never load in
				// the view.
				Uri uri = Uri.parse(url);
				if (uri != null) {
					if ("tel".equalsIgnoreCase(uri.getScheme())) {
						Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
						intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
						currentActivity.startActivity(intent);
						return true;
					} else if ("sms".equalsIgnoreCase(uri.getScheme())) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
						currentActivity.startActivity(intent);
						return true;
					}
				}
				// Other URLs are logged and offered to the listener first; if it declines, the
				// default WebViewClient decision applies.
				if (mwebViewEventListener != null) {
					mwebViewEventListener.writeLog("加载URL :" + url);
				    retVal = mwebViewEventListener.overrideUrlLoading(view, url);
				    if(!retVal){
				        retVal = super.shouldOverrideUrlLoading(view, url);	
				    }
				}else{
				    retVal = super.shouldOverrideUrlLoading(view, url);
				}
				return retVal;
			}

			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// With a listener set, only the listener decides whether the handler proceeds or
				// cancels; otherwise the default behaviour applies.
				if (mwebViewEventListener != null) {
					mwebViewEventListener.receivedSslError(view, handler, error);
				} else {
					super.onReceivedSslError(view, handler, error);
				}
			}
			

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mwebViewEventListener != null) {
                    mwebViewEventListener.onPageStarted(view, url,favicon);
                }
				super.onPageStarted(view, url, favicon);
			}

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				if (mwebViewEventListener != null) {
					mwebViewEventListener.receivedError(view, errorCode,
							description, failingUrl);
				}
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (mwebViewEventListener != null) {
					// Also passes whether back and forward navigation are currently possible.
					mwebViewEventListener.onPageFinished(view, url,
							canGoForward(), canGoBack());
					mwebViewEventListener.writeLog("页面加载完成: " + url);
				}
			}
		};

	}
	
	
	/**
	 * 使用三方应用程序打开
	 * @param uri
	 */
	public void goExtraChrome(Uri uri) {
		// Opens the URI in whichever external app handles ACTION_VIEW; requires init to have set
		// currentActivity.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
		currentActivity.startActivity(intent);
	}

	/**
	 * Downloads are not fetched by the view; the URL is opened in another app. It is skipped when
	 * the activity is missing or finishing, and a toast appears if no app can take it.
	 */
	public class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype,
				long contentLength) {
			try {
				if (currentActivity != null && !currentActivity.isFinishing()) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
					currentActivity.startActivity(intent);
				}
			} catch (Exception e) {
				Toast.makeText(currentActivity, "没有合适的应用打开", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Case-sensitive suffix match against a fixed list: "a/b.pdf" gives true, but "a/b.PDF" and
	 * "a/b.pdf?x=1" give false because the suffix must end the string.
	 */
	public boolean isJumpByUrl(String url) {
		boolean isNeedJumpByUrl = false;
		String jumpSuffix = ".apk .ipa .doc .dms .lha .lzh .exe .class .pdf .ai .eps .ps .ppt .rtf .z .gz .gtar .swf .tar .zip .au .snd .mpeg .mp2 .mid .midi .rmf .ram .ra .rpm .wav .cgm .gif .jpeg .jpg .jpe .png";
		String[] urlsuffix = jumpSuffix.split(" ");	
		for (int i = 0; i < urlsuffix.length; i++) {
			if (url.endsWith(urlsuffix[i])) {
				isNeedJumpByUrl = true;
				break;
			}
		}
		return isNeedJumpByUrl;
	}
	
	//设置H5内部是否已经加载好了(可以跟原生进行交互)
	public void setLizardLoadFinished(boolean isLoaded) {
	    // callBackToH5 drops every message while this is false, so whoever detects readiness must
	    // set it.
	    this.isLizardLoadFinished = isLoaded;
	}
	
	/**
	 * Resends the init info with an empty user model, so the page receives blank user fields; it
	 * is only delivered while the bridge is ready.
	 */
	public void logOut() {
	    callbackForWebViewLoadedIfNeed(true);
	}
	
	/**
	 * Clears files under dbPath, the view's memory and disk cache, and all cookies.
	 */
	public void clearCache() {
		File dirfile = new File(dbPath);
		if (dirfile != null) {
			AppUtil.clearCacheFolder(dirfile, System.currentTimeMillis());
		}
		this.clearCache(true);
		CookieManager cm = CookieManager.getInstance();
		cm.removeSessionCookie();
		cm.removeAllCookie();
	}
	

	/**
	 * Heavier than clearCache: deletes the named databases, the webviewCache folder under the app
	 * cache dir and the whole dbPath directory, then clears cookies.
	 */
	public void clearWebViewCache(){
        try {
            currentActivity.deleteDatabase("webview.db");
            currentActivity.deleteDatabase("webviewCache.db");
        } catch (Exception e){
            e.printStackTrace();
        }

        File webviewDatabase = new File(dbPath);
        File webviewCacheDir = new File(currentActivity.getCacheDir().getAbsolutePath()+  "/webviewCache");
        if(webviewCacheDir.exists()){
            deleteFile(webviewCacheDir);
        }


        if(webviewDatabase.exists()){
            deleteFile(webviewDatabase);
        }

        this.clearCache(true);
        // Must precede CookieSyncManager.getInstance below, which throws if no instance has been
        // created.
        CookieSyncManager.createInstance(getContext());
        CookieManager cm = CookieManager.getInstance();
        cm.removeAllCookie();
        cm.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        CookieSyncManager.getInstance().startSync();
    }

    /**
     * 递归删除 文件/文件夹
     *
     * @param file
     */
    public void deleteFile(File file) {
        // Depth-first: children go before their directory, since a non-empty directory cannot be
        // deleted.
        if(file.exists()) {
            if(file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for(int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            // For a plain file this second delete finds nothing and returns false.
            file.delete();
        }
    }
    
    
    /**
     * Empty body, so the constructors' call to it has no effect.
     */
    @SuppressLint("NewApi")
    private void disableHardwareAccOnMiui6(){
    }


	@SuppressLint("NewApi")
	private void initWebViewSetting(Activity currentActivity, WebViewEventListener webViewEventListener) {
        // Interfaces and the listener are installed before the clients are set, so the first page
        // load already sees them.
        addPlugins(currentActivity);
        this.mwebViewEventListener = webViewEventListener;
        WebSettings webSetting = this.getSettings();
        // The token and version name are appended to the default user agent with no separator.
        String userAgent = webSetting.getUserAgentString()
                + "Weltarex_WeltarexWireless_" + AppUtil.getVersionName(currentActivity);
        webSetting.setUserAgentString(userAgent);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowUniversalAccessFromFileURLs(false);
        }
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSetting.setAllowContentAccess(true);
        }

        webSetting.setSavePassword(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // App-private "database" directory; it also serves as the geolocation and app cache path
        // below.
        dbPath = currentActivity.getApplicationContext().getDir("database", Context.MODE_PRIVATE)
                .getPath();
        webSetting.setDatabasePath(dbPath);

        webSetting.setUseWideViewPort(false);

        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        this.requestFocus();

        CookieManager.getInstance().setAcceptCookie(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setGeolocationDatabasePath(dbPath);

        // 启动应用缓存
        webSetting.setAppCacheEnabled(true);
        // 设置缓存的大小
        webSetting.setAppCacheMaxSize(10506250L);
        // 设置缓存路径
        webSetting.setAppCachePath(dbPath);

        // 支持多窗口。如果不调用此方法，webview 不处理javascriptwindow.open 方法
        webSetting.setSupportMultipleWindows(true);
        // 允许javascript自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setBuiltInZoomControls(true);

        webSetting.setSupportZoom(true);
        webSetting.setDisplayZoomControls(false);

        this.setWebViewClient(getWebClient());
        // Forwards title, console and progress events to the listener and handles new windows,
        // geolocation prompts and icons.
        this.setWebChromeClient(new WebChromeClient() {

            /**
             * 自定义Title
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mwebViewEventListener!= null) {
                    mwebViewEventListener.onReceivedTitle(view, title);
                }

            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (mwebViewEventListener!= null) {
                    // 如果处理过 返回true,如果没有处理 返回false
                    boolean isHaded = mwebViewEventListener.onConsoleMessage(consoleMessage);
                    if (isHaded) {
                        return true;
                    } else {
                        return super.onConsoleMessage(consoleMessage);
                    }
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mwebViewEventListener != null) {
                    mwebViewEventListener.onProgressChanged(view, newProgress);
                }
            }

            /**
             * 从A界面进入B界面A界面 加载完来后补调用onCreateWindow拦截到加载新的URL，
             * @param parentView 当前webView
             * @param isDialog 是否是弹窗
             * @param isUserGesture 是否是用户手势
             * @param resultMsg 消息内容
             */
            public boolean onCreateWindow(final WebView parentView, boolean isDialog,
                                          boolean isUserGesture, Message resultMsg) {
                // window.open and similar requests get a WebView that is never shown. Its client
                // catches the first navigation and, unless the listener claims it, loads that URL
                // in parentView, so new windows open in this view.
                WebView webView = new WebView(parentView.getContext());
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view,
                                                            String url) {
                        boolean retVal = false;
                        if (mwebViewEventListener != null) {
                            if (mwebViewEventListener.overrideUrlLoading(view, url)) {
                                retVal = true;
                            } else {
                                parentView.loadUrl(url);
                                retVal = super.shouldOverrideUrlLoading(view, url);
                            }
                        } else {
                            parentView.loadUrl(url);
                            retVal = super.shouldOverrideUrlLoading(view, url);
                        }
                        return retVal;
                    }
                });
                // The new view must be placed in the transport and the message sent; returning
                // true tells WebView that a window was created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(webView);
                resultMsg.sendToTarget();
                return true;
            }

            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                // Asks the user each time a page wants the location and keeps no answer; with no screen to ask on, refuses.
                SelectDialog.Builder builder = BaseBusinessUtil.selectDialog(currentActivity, new OnSelectDialogListener() {
                    @Override
                    public void onSelect(boolean isConfirm) {
                        callback.invoke(origin, isConfirm, false);
                    }
                }, "位置信息", origin + " 想使用您的位置", "不允许", "允许", false);
                if (builder == null) {
                    callback.invoke(origin, false, false);
                }
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

        });
        // Download links are handed to MyWebViewDownLoadListener.
        this.setDownloadListener(new MyWebViewDownLoadListener());
    }
	
	/**
	 * Probes for window.app.callback. resultListener is not called when the bridge is already
	 * marked ready or is null.
	 */
	public void checkLizardIsSupported(final JavaScriptExecuteResultListener resultListener) {
		if (isLizardLoadFinished) {// 已经加载完了
			return;
		}
	    
	    if(resultListener == null){
	        return;
	    }
	    
		asyncExcuteJS("(window.app!=undefined)&&(window.app.callback!=undefined)", new JavaScriptExecuteResultListener() {
			
			@Override
			public void onResult(String result) {
				//这里应该是个true
				isLizardLoadFinished =  Boolean.parseBoolean(result);
				resultListener.onResult(result);
			}
		});
	}
	
	
	/**
	 * Same as the three-argument form with no error code.
	 */
	public void callBackToH5(String responseTagName, JSONObject responseData) {
		callBackToH5(responseTagName, null, responseData);
	}
	
	
	/**
	 * Builds an object with tagname, optional param and optional error_code and passes it to
	 * window.app.callback. Calls are dropped silently while the bridge is not ready or the tag is
	 * empty.
	 */
	public void callBackToH5(String responseTagName, String errorCode,JSONObject responseData) {
		if (!isLizardLoadFinished) {//没有加载完就返回
			return ;
		}
		
		if (responseTagName == null || responseTagName.length() == 0) {
            return;
        }
		
		//按照原生jsbridge协定,返回数据,通过executJS回调到H5
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("tagname", responseTagName);
		if (responseData != null) {//有些特殊情况没有data节点
			result.put("param", responseData);
		}
		if(!StringUtil.emptyOrNull(errorCode)){
            result.put("error_code", errorCode);
        }
		// The JSON goes into the script as an object literal, not a quoted string. Example: tag
		// "x" with param {"a":1} runs window.app.callback({"tagname":"x","param":{"a":1}}), and
		// any page error is only logged to the console.
		executeJS("try { window.app.callback ("+ new JSONObject(result).toString() + ");} catch(e) {console.log('bridge_callback_error:'+e);}");
	}
	
	protected void callbackForWebViewLoadedIfNeed() {
	    callbackForWebViewLoadedIfNeed(false);
	}
	
	/**
	 * Gathers app version, device model, SDK level, network type and login source fields, plus
	 * user fields when a user model exists, and sends them under a fixed tag. JSON errors are
	 * caught and printed.
	 */
	protected void callbackForWebViewLoadedIfNeed(boolean isForLogout){
		try {
            final String JS_BRIDGE_INIT_H5_INFO_WELTAREX = "init_member_H5_info_weltarex";
			//接下来发送所有的基础信息，
			JSONObject responseData = new JSONObject();
			responseData.put("timestamp", System.currentTimeMillis());
			responseData.put("version", AppUtil.getVersionName(currentActivity));
			responseData.put("device", android.os.Build.MODEL);// 设备型号
			responseData.put("osVersion", "Android_" + android.os.Build.VERSION.SDK_INT);// 系统版本
			responseData.put("platform", "2");
			responseData.put("extSouceID", CTLoginManager.getInstance().getSourceID());
			responseData.put("systemCode", CTLoginManager.getInstance().getSystemCode());
			responseData.put("networkStatus", AppUtil.GetNetworkType(currentActivity));
			
			//取得用户信息
			UserInfoViewModel userModel = CTLoginManager.getInstance()
					.getUserInfoModel();
			//如果是登出，就传空
			if(isForLogout){
			    // Logout substitutes a fresh model, so userInfo is still sent but with default
			    // field values.
			    userModel = new UserInfoViewModel();
			}
			
			// Outside logout, a null model from the login manager leaves userInfo out entirely.
			if (userModel != null) {
				JSONObject userInfo = new JSONObject();
				JSONObject dataInfo = new JSONObject();
				dataInfo.put("LoginName", userModel.nickName);
				dataInfo.put("UserID", userModel.userID);
				dataInfo.put("UserName", userModel.userName);
				dataInfo.put("Mobile", userModel.mobilephone);
				dataInfo.put("Address", userModel.address);
				dataInfo.put("Birthday", userModel.birthday);
				dataInfo.put("Experience", userModel.experience);
				dataInfo.put("Gender", userModel.gender);
				dataInfo.put("PostCode", userModel.postCode);
				dataInfo.put("VipGrade", userModel.vipGrade);
				dataInfo.put("VipGradeRemark", userModel.vipGradeRemark);
				dataInfo.put("Email", userModel.email);
				dataInfo.put("Auth", userModel.authentication);
				dataInfo.put("BindMobile", userModel.bindedMobilePhone);
				userInfo.put("data", dataInfo);
				userInfo.put("timeby", 1);
				responseData.put("userInfo", userInfo);
			}
			callBackToH5(JS_BRIDGE_INIT_H5_INFO_WELTAREX, responseData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Unlike the one-argument form, this only evaluates the given expression; it neither checks
	 * nor updates isLizardLoadFinished.
	 */
	public void checkLizardIsSupported(String jsExpression, final JavaScriptExecuteResultListener resultListener) {
		asyncExcuteJS(jsExpression,resultListener);
	}
	 
	/**
	 * Runs script as a javascript: URL on the UI thread with no result. It is skipped silently for
	 * empty script or before init.
	 */
	public void executeJS(final String js) {
		if (js == null || js.length() == 0) {
            return;
        }
		if (currentActivity == null) {
            return;
        }
		currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String loadStr = "javascript:" + js;
                    H5Webview.this.loadUrl(loadStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
	}
	
	/**
	 * Receives the string result of evaluated script, delivered on the UI thread by both paths.
	 */
	public interface JavaScriptExecuteResultListener{
		public void onResult(String result);
	}
	
	
	
	public void asyncExcuteJS(final String src,final JavaScriptExecuteResultListener resultListener) {
		// The check is strictly greater than KITKAT, so API 19 itself takes the fallback path.
		// evaluateJavascript delivers the JSON encoding of the value, so a string result arrives
		// quoted.
		if (Build.VERSION.SDK_INT> Build.VERSION_CODES.KITKAT) {
			currentActivity.runOnUiThread(new Runnable() {  
                @Override  
                @TargetApi(19)  
                public void run() {  
                	H5Webview.this.evaluateJavascript(src, new ValueCallback<String>() {  
                        @Override  
                        public void onReceiveValue(String value) {  
                        	if (resultListener != null) {
								resultListener.onResult(value);
							}
                        }  
                    }); 
                }  
            });
		} else {
			// Also stored for JSInvoke.setValue.
			this.jsExecuteResultListener = resultListener;
			final int requestId;
			synchronized (jsResultListeners) {
				requestId = ++jsResultRequestId;
				jsResultListeners.put(requestId, resultListener);
			}
			currentActivity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					 // src sits inside single quotes for eval, so it must not contain an unescaped
					 // single quote, and a thrown exception yields "". Example: id 3 and src "1+1"
					 // produce window.checkJS.setResult(3,(function(){try {return
					 // eval('1+1');}catch(exception) { return ''}})()).
					 String js =  "javascript:window." + TAG +".setResult(" + requestId + ",(function(){try {return eval('" + src + "');}catch(exception) { return ''}})())";
					 H5Webview.this.loadUrl(js);
				}
			});
		}
	}
	
	/**
	 * 获取当前的H5文本内容
	 * @param resultListener
	 */
	public void getSummary(final JavaScriptExecuteResultListener resultListener){
        // With a null listener nothing is evaluated.
        if(resultListener != null){
            asyncExcuteJS("document.body.innerText", new JavaScriptExecuteResultListener() {
                @Override
                public void onResult(String result) {
                    String resultStr;
                    if(StringUtil.strIsNotEmpty(result)){
                        // Removes the two-character sequence backslash-n, as it appears in
                        // JSON-escaped text, not real newline characters.
                        resultStr = result.replace("\\n", "");
                    }else{
                        resultStr = result;
                    }
                    resultListener.onResult(resultStr);
                }
            });
        }
    }
	
	

	/**
	 * Called from page script on the JavaScript bridge thread; results are reposted to the UI
	 * thread before listeners run.
	 */
	public class JSInvoke {
		@JavascriptInterface
		public void setResult(int requestId, final String value) {
			final JavaScriptExecuteResultListener listener;
			synchronized (jsResultListeners) {
				// Removing the entry means each id answers only once; unknown or repeated ids are
				// ignored.
				listener = jsResultListeners.remove(requestId);
			}
			if (listener != null) {
				currentActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						listener.onResult(value);
					}
				});
			}
		}

		@JavascriptInterface
		public void setValue(final String value) {
			// Reports to whichever listener the latest fallback call stored, regardless of request
			// id.
			if (jsExecuteResultListener!= null) {
				currentActivity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						jsExecuteResultListener.onResult(value);
					}
				});
				
			}
		}
	}

}
