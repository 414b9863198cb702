/*
 * Static helpers that build and show the app's dialogs, popups and bottom sheets, plus a few
 * config-driven lookups: pay URLs, the ad-hiding channel check, the request period and the
 * app-market link. Most dialog helpers first check that the activity exists and is not finishing.
 * They then create and show the builder's dialog, push text, button labels and the cancelable flag
 * into it, and print and swallow any exception. Loading dialogs work differently: one builder per
 * activity is kept in the shared static map, reused while its dialog is showing, and removed by
 * dissmissDialog. Overloads with fewer arguments fill in a default title, button text or
 * cancelable flag and delegate to a longer form.
 */
package com.zt.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zt.base.R;
import com.zt.base.config.Config;
import com.zt.base.config.ZTConfig;
import com.zt.base.config.ZTConstant;
import com.zt.base.dialog.CommonDialog;
import com.zt.base.uc.InfosDialog;
import com.zt.base.uc.InputDialog;
import com.zt.base.uc.LoadingDialog;
import com.zt.base.uc.MultButtonDialog;
import com.zt.base.uc.MultTitleButtonDialog;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.uc.QueueUpDialog;
import com.zt.base.uc.RemindDialog;
import com.zt.base.uc.SelectDialog;
import com.zt.base.uc.SelectPopupWindow;
import com.zt.base.uc.ToastView;
import com.zt.base.uc.WaringDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 公共业务方法类
 *
 */
public class BaseBusinessUtil {
    /**
     * Shared by showLoadingDialog and dissmissDialog: it holds the loading-dialog builder last
     * shown for each activity, so repeated calls update one dialog instead of stacking new ones.
     * An entry stays until dissmissDialog removes it for that activity.
     */
    public static HashMap<Activity, LoadingDialog.Builder> hashMap = new HashMap<Activity, LoadingDialog.Builder>();
    
    /**
     * Uses the default title string and no click listener; like the four-argument form, nothing is
     * shown when content is empty.
     */
    public static void showWaringDialog(Activity activity, String content) {
    	showWaringDialog(activity, "提示", content, null);
    }

    public static void showWaringDialog(Activity activity, String title, String content) {
    	showWaringDialog(activity, title, content, null);
    }
    
    public static void showWaringDialog(Activity activity, String content, View.OnClickListener clickListener) {
    	showWaringDialog(activity, "提示", content, clickListener);
    }

    /**
     * Unlike the longer overloads, this one also refuses empty content as judged by
     * StringUtil.strIsNotEmpty. Title and content are pushed in only after the dialog has been
     * created and shown.
     */
    public static void showWaringDialog(Activity activity, String title, String content, View.OnClickListener clickListener) {
		if (activity != null && !activity.isFinishing() && StringUtil.strIsNotEmpty(content)) {
			WaringDialog.Builder builder = null;

			try {
				if (builder == null) {
					builder = new WaringDialog.Builder(activity, clickListener);
					builder.create().show();
				}

				builder.show();
				builder.setContent(content);
				builder.setTitle(title);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
    }
    
    public static void showWaringDialog(Activity activity, String title, String content, String okString, View.OnClickListener clickListener) {
    	showWaringDialog(activity, title, content, okString, clickListener, true);
    }

    /**
     * Same flow without the empty-content check, so an empty content still opens the dialog; the
     * button label and canCancel are applied after the text.
     */
    public static void showWaringDialog(Activity activity, String title, String content, String okString, View.OnClickListener clickListener, boolean canCancel) {
		if (activity != null && !activity.isFinishing()) {
			WaringDialog.Builder builder = null;

			try {
				if (builder == null) {
					builder = new WaringDialog.Builder(activity, clickListener);
					builder.create().show();
				}

				builder.show();
				builder.setContent(content);
				builder.setTitle(title);
				builder.setOkString(okString);
				builder.setCancelable(canCancel);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
    }

    /**
     * cancelStyle is handed to setBtnStyle, and the dialog stays cancelable.
     */
    public static void showWaringDialog(Activity activity, String title, String content, String okString, String cancelStyle,
			View.OnClickListener clickListener) {
    	showWaringDialog(activity, title, content, okString, cancelStyle, clickListener, true);
    }

    public static void showWaringDialog(Activity activity, String title, String content, String okString, String cancelStyle,
			View.OnClickListener clickListener, boolean canCancel) {
		if (activity != null && !activity.isFinishing()) {
			WaringDialog.Builder builder = null;

			try {
				if (builder == null) {
					builder = new WaringDialog.Builder(activity, clickListener);
					builder.create().show();
				}

				builder.show();
				builder.setContent(content);
				builder.setTitle(title);
				builder.setOkString(okString);
				builder.setBtnStyle(cancelStyle);
				builder.setCancelable(canCancel);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
    }

    public static void showInfosDialog(Activity activity, String content) {
    	showInfosDialog(activity, content, null);
    }
    
    /**
     * Supplies the default button label and delegates.
     */
    public static void showInfosDialog(Activity activity, String content, View.OnClickListener clickListener) {
    	showInfosDialog(activity, content, "知道了", clickListener);
    }

    public static void showInfosDialog(Activity activity, String content, String buttonString, View.OnClickListener clickListener) {
		// Content and button label are set on the dialog after it has been created and shown; an
		// empty content is not filtered here.
		if (activity != null && !activity.isFinishing()) {
			InfosDialog.Builder builder = null;

			try {
				if (builder == null) {
					builder = new InfosDialog.Builder(activity, clickListener);
					builder.create().show();
				}

				builder.show();
				builder.setContent(content);
				builder.setOkString(buttonString);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
    }

    /**
     * Cancelable by default, with no cancel listener.
     */
    public static void showLoadingDialog(Activity activity, String content) {
    	showLoadingDialog(activity, content, true, null);
    }

    public static void showLoadingDialog(Activity activity, String content, boolean isCancel) {
    	showLoadingDialog(activity, content, isCancel, null);
    }

    public static void showLoadingDialog(Activity activity, String content, DialogInterface.OnCancelListener cancelListener) {
    	showLoadingDialog(activity, content, true, cancelListener);
    }

    /**
     *
     * @param activity
     * @param content
     * @param isCancel 添加能不能取消
     */
    public static void showLoadingDialog(Activity activity, String content, boolean isCancel, DialogInterface.OnCancelListener cancelListener) {
    	// Three cases are handled here. If a builder exists and its dialog is still showing, it
    	// only gets the new content. If the stored builder's dialog is gone, or there is no
    	// builder, a fresh one is created, shown and stored under the activity. The cancel
    	// listener is attached only to a fresh builder, so a call that reuses a showing dialog
    	// ignores its cancelListener.
    	try {
			LoadingDialog.Builder builder = null;

			if(activity != null && !activity.isFinishing()){
				builder = hashMap.get(activity);
				if (builder != null) {
					if (builder.getDialog() != null && builder.getDialog().isShowing()) {
						builder.setContent(content);
					} else {
						builder = new LoadingDialog.Builder(activity) ;
						if (cancelListener != null) {
							builder.setOnCancelListener(cancelListener);
						}
						builder.create().show();
						builder.setContent(content);
						hashMap.put(activity, builder);
					}
				} else {
					builder = new LoadingDialog.Builder(activity) ;
					if (cancelListener != null) {
						builder.setOnCancelListener(cancelListener);
					}
					
					builder.create().show();
					builder.setContent(content);
					hashMap.put(activity, builder);
				}
				
				// isCancel is applied in all three cases, so a reused dialog can switch between
				// cancelable and not.
				builder.setCancelable(isCancel);
			}
			
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    }

    /**
     * Dismisses the activity's stored loading dialog if there is one, and drops the map entry in
     * every case, so the next showLoadingDialog builds a new dialog.
     */
    public static void dissmissDialog(Activity activity) {
    	try {
    		LoadingDialog.Builder builder = hashMap.get(activity);

    		if (builder != null) {
    			builder.setdismiss();
    		}
    		
    		hashMap.remove(activity);
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    }
    
    /**
     * Shows a select dialog inflated from the caller's layoutId. Unlike the other selectDialog
     * overloads, it returns nothing and sets no cancelable flag.
     */
    public static void selectDialog(Activity activity, int layoutId, OnSelectDialogListener listener, String title, String content, String cancelString, String okString) {
		if (activity != null && !activity.isFinishing()) {
	        SelectDialog.Builder builder = null;

	        try {
	            if(builder == null) {
	                builder = new SelectDialog.Builder(activity, layoutId);
	                builder.create().show();
	            }

	            builder.show();
	            builder.setTitle(title);
	            builder.setContent(content);
	            builder.setOkString(okString);
	            builder.setCancelString(cancelString);
	            builder.setListener(listener);

	        } catch (Exception ex) {
	            ex.printStackTrace();
	        }
		}
    }

    /**
     * The dialog stays cancelable by back press.
     */
    public static SelectDialog.Builder selectDialog(Activity activity, OnSelectDialogListener listener, String title, String content, String cancelString, String okString) {
    	return selectDialog(activity, listener, title, content, cancelString, okString, true);
    }
    
    /** As the seven-argument form; canceledOnTouchOutside tells whether a touch outside closes the dialog. */
    public static SelectDialog.Builder selectDialog(Activity activity, OnSelectDialogListener listener, String title, String content, String cancelString, String okString, boolean isCancel, boolean canceledOnTouchOutside) {
		// Null comes back when the activity is gone or setup threw, so the outside-touch flag is
		// set only on a real builder.
		SelectDialog.Builder builder = selectDialog(activity, listener, title, content, cancelString, okString, isCancel);
		if (builder != null) {
			builder.getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
		}
		return builder;
    }

    /**
     * Returns the builder so callers can reach its dialog later. It returns null when the activity
     * is null or finishing, or when any step threw.
     */
    public static SelectDialog.Builder selectDialog(Activity activity, OnSelectDialogListener listener, String title, String content, String cancelString, String okString, boolean isCancel) {
		if (activity != null && !activity.isFinishing()) {
			SelectDialog.Builder builder = null;

			try {
				if (builder == null) {
					builder = new SelectDialog.Builder(activity, R.layout.base_select_dialog_layout);
					builder.create().show();
				}

				builder.show();
				builder.setTitle(title);
				builder.setContent(content);
				builder.setOkString(okString);
				builder.setCancelString(cancelString);
				builder.setListener(listener);
				builder.setCancelable(isCancel);

				return builder;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		return null;
    }
    
    /**
     * Shows the option popup at the bottom centre of parentView's window; the ways labels and
     * listeners go to SelectPopupWindow together. Returns null if construction or showing throws.
     */
    public static SelectPopupWindow selectPopDialog(Activity activity, View parentView, String[] ways, ArrayList<View.OnClickListener> listeners) {
		SelectPopupWindow menuWindow = null;
        try {
            menuWindow = new SelectPopupWindow(activity, ways, listeners);
            menuWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            
            final SelectPopupWindow w = menuWindow;
            // An ACTION_OUTSIDE touch dismisses the popup and is consumed. Every other touch
            // returns false and is left to normal handling.
            menuWindow.setTouchInterceptor(new android.view.View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                	boolean b = false;
                    // dismiss on touches outside the popup
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE)  {
                    	w.dismiss();
                    	b = true;
                    }
                        
                    return b;
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            menuWindow = null;
        }
        
        return menuWindow;
    }
    
	public static void showMultDialog(Activity activity, String title,
			String okBtnTx, String cancelBtnTx, String buyBtnTx,
			View.OnClickListener onClickListener1,
			View.OnClickListener onClickListener2,
			View.OnClickListener onClickListener3) {
		
		// Delegates with the dialog cancelable.
		showMultDialog(activity, title, okBtnTx, cancelBtnTx, buyBtnTx, onClickListener1, onClickListener2, onClickListener3, true);
	}
	
	public static void showMultDialog(Activity activity, String title,
			String okBtnTx, String cancelBtnTx, String buyBtnTx,
			View.OnClickListener onClickListener1,
			View.OnClickListener onClickListener2,
			View.OnClickListener onClickListener3,
			boolean isCancel) {
		
		// The three button texts and their listeners go to the builder constructor in matching
		// order; the title argument is shown through setContent.
		if (activity != null && !activity.isFinishing()) {
			MultButtonDialog.Builder builder = null;

			try {
				if (builder == null) {
					builder = new MultButtonDialog.Builder(activity, okBtnTx, cancelBtnTx, buyBtnTx,
							onClickListener1, onClickListener2, onClickListener3);
					
					builder.create().show();
				}

				builder.show();
				builder.setContent(title);
				builder.setCancelable(isCancel);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public static void showMultShareDialog(Activity activity, String title,
			String content, String okBtnTx, String cancelBtnTx, String buyBtnTx,
			View.OnClickListener onClickListener1,
			View.OnClickListener onClickListener2,
			View.OnClickListener onClickListener3) {
		
		showMultShareDialog(activity, title, content, okBtnTx, cancelBtnTx, buyBtnTx,
				onClickListener1, onClickListener2, onClickListener3, true);
	}
	
	public static void showMultShareDialog(Activity activity, String title,
			String content, String okBtnTx, String cancelBtnTx, String buyBtnTx,
			View.OnClickListener onClickListener1,
			View.OnClickListener onClickListener2,
			View.OnClickListener onClickListener3,
			boolean isCancel) {
		
		// Like showMultDialog, but the title and content are set separately.
		if (activity != null && !activity.isFinishing()) {
			MultTitleButtonDialog.Builder builder = null;
			try {
				if (builder == null) {
					builder = new MultTitleButtonDialog.Builder(activity, okBtnTx, cancelBtnTx, buyBtnTx,
							onClickListener1, onClickListener2, onClickListener3);
					
					builder.create().show();
				}
				
				builder.show();
				builder.setTitle(title);
				builder.setContent(content);
				builder.setCancelable(isCancel);
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

    /**
     * CommonDialog 没有确定取消  需要每个按钮都自己设置
	 */
	public static void showCustomShareDialog(Activity activity, String content,
										 View.OnClickListener onClickListener4WX,
										 View.OnClickListener onClickListener4QQ,
										 View.OnClickListener onClickListener4MSG) {
		// Passes the labels WX, QQ and MSG so all three buttons are visible. The empty title
		// leaves the layout's own title text in place.
		showCustomShareDialog(activity, "", content, "WX", "QQ", "MSG",
				onClickListener4WX, onClickListener4QQ, onClickListener4MSG, true);
	}

	/**
	 * CommonDialog 没有确定取消  需要每个按钮都自己设置
	 */
	public static void showCustomShareDialog(Activity activity, String title, String content, String wxBtnTx, String qqBtnTx,
											 String msgBtnTx,
											 View.OnClickListener onClickListener4WX,
											 View.OnClickListener onClickListener4QQ,
											 View.OnClickListener onClickListener4MSG) {
		showCustomShareDialog(activity, title, content, wxBtnTx, qqBtnTx, msgBtnTx,
				onClickListener4WX, onClickListener4QQ, onClickListener4MSG, true);
	}

	/**
	 * CommonDialog 没有确定取消  需要每个按钮都自己设置
	 */
	public static void showCustomShareDialog(Activity activity, String title, String content, String wxBtnTx, String qqBtnTx,
			String msgBtnTx, final View.OnClickListener onClickListener4WX,
			final View.OnClickListener onClickListener4QQ, final View.OnClickListener onClickListener4MSG,
			boolean isCancel) {

		if (activity != null && !activity.isFinishing()) {
			try {

				// Inflated without a parent, this view becomes the dialog's content; its children
				// are filled in before show().
				View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_custom_share, null);

				// Maximum size is 0.75 of the display width and 0.8 of its height, as computed by
				// DisplayUtil.
				final CommonDialog dialog = new CommonDialog.Builder(activity)
						.setMaxLayout(DisplayUtil.getDisplayWidthRadio(activity, 0.75f),
								DisplayUtil.getDisplayHeightRadio(activity, 0.8f))
						.setContentView(customView)
						.setTopClose(true)
						.create();

				// An empty title leaves whatever the layout's title view already holds.
				if (!TextUtils.isEmpty(title)) {
					((TextView) customView.findViewById(R.id.tv_across_station_dialog_title)).setText(title);
				}

				((TextView) customView.findViewById(R.id.tv_across_station_dialog_content)).setText(content);

				// Each button is hidden when its label is empty; the label text itself is never
				// written onto the button.
				customView.findViewById(R.id.btn_WX).setVisibility(TextUtils.isEmpty(wxBtnTx) ? View.GONE : View.VISIBLE);
				customView.findViewById(R.id.btn_QQ).setVisibility(TextUtils.isEmpty(qqBtnTx) ? View.GONE : View.VISIBLE);
				customView.findViewById(R.id.btn_MSG).setVisibility(TextUtils.isEmpty(msgBtnTx) ? View.GONE : View.VISIBLE);
				// Each click goes through performOnClick, which dismisses the dialog before
				// calling the caller's listener. The dialog is final so these inner classes can
				// reach it.
				customView.findViewById(R.id.btn_WX).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						performOnClick(dialog, view, onClickListener4WX);
					}
				});

				customView.findViewById(R.id.btn_QQ).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						performOnClick(dialog, view, onClickListener4QQ);
					}
				});

				customView.findViewById(R.id.btn_MSG).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						performOnClick(dialog, view, onClickListener4MSG);
					}
				});

				dialog.show();

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	private static void performOnClick(CommonDialog dialog, View view, View.OnClickListener onClickListener) {
		// Dismisses first, then runs the listener with the clicked view; the listener passed in
		// must not be null.
		dialog.dismiss();
		onClickListener.onClick(view);
	}

	public static void showInputDialog(Activity activity, String content, String hint, String okString, boolean canCancel, InputDialog.Builder.OnClickListener listener) {
		// Delegates with an empty default text.
		showInputDialog(activity, content, hint, "", okString, canCancel, listener);
	}

	/**
     * 输入对话框
     * 
     * @param activity
     * @param content
     * @param hint
     * @param defaultString
     * @param okString
     * @param canCancel
     * @param listener
     */
    public static void showInputDialog(Activity activity, String content, String hint, String defaultString, String okString, boolean canCancel, InputDialog.Builder.OnClickListener listener) {
		// After the dialog is shown, content, hint, default text, cancelable flag and button label
		// are applied in that order.
		if (activity != null && !activity.isFinishing()) {
			InputDialog.Builder builder = null;
			try {
				if (builder == null) {
					builder = new InputDialog.Builder(activity, listener);
					builder.create().show();
				}

				builder.show();
				builder.setContent(content);
				builder.setHint(hint);
				builder.setDefaultString(defaultString);
				builder.setCancelable(canCancel);
				builder.setOkString(okString);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
        }
    }

	/**
	 * 输入对话框
	 *
	 * @param activity
	 * @param content
	 * @param okString
	 * @param canCancel
	 * @param listener
     */
	public static void showInputDialog(Activity activity, String content, String okString, boolean canCancel, InputDialog.Builder.OnClickListener listener) {
		// Same flow as the hint version, but hint and default text are left unset.
		if (activity != null && !activity.isFinishing()) {
			InputDialog.Builder builder = null;
			try {
				if (builder == null) {
					builder = new InputDialog.Builder(activity, listener);
					builder.create().show();
				}

				builder.show();
				builder.setContent(content);
				builder.setCancelable(canCancel);
				builder.setOkString(okString);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

    /**
     * time goes to the RemindDialog builder constructor; cancelable flag, button label and title
     * are applied after it is shown.
     */
    public static void showRemindDialog(Activity activity, String title, String okString, long time, boolean canCancel, RemindDialog.Builder.OnClickListener listener) {
		if (activity != null && !activity.isFinishing()) {
			RemindDialog.Builder builder = null;

			try {
				if (builder == null) {
					builder = new RemindDialog.Builder(activity, time, listener);
					builder.create().show();
				}

				builder.show();
				builder.setCancelable(canCancel);
				builder.setOkString(okString);
				builder.setTitle(title);
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
        }
    }
    
    /**
     * Returns the builder when the dialog was shown, otherwise null. The listener is given both to
     * the constructor and through setListener.
     */
    public static QueueUpDialog.Builder QueueUpDialog(Activity activity, OnSelectDialogListener listener, String title, String content, String cancelString, String okString) {
		QueueUpDialog.Builder builder = null;
		if (activity != null && !activity.isFinishing()) {
			try {
				if (builder == null) {
					builder = new QueueUpDialog.Builder(activity, listener);
					builder.create().show();
				}

				builder.show();
				builder.setTitle(title);
				builder.setContent(content);
				builder.setOkString(okString);
				builder.setCancelString(cancelString);
				builder.setListener(listener);

				return builder;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return builder;
    }
    
    public static boolean isWxPaySupport(Context context) {
    	boolean isSupport = false;
        // Builds a WeChat SDK API object with the configured app id and compares the installed
        // app's reported API level against a fixed minimum; the result is true only at or above
        // that level.
        isSupport = WXAPIFactory.createWXAPI(context, ZTConfig.APP_ID).getWXAppSupportAPI() >= 0x22000001;
        
    	return isSupport;
    }
    
    /**
     * Opens the market details page of the store entry chosen by ZTConfig.clientType, with a
     * default entry for any other client type. When no app handles market links, it shows a toast
     * instead of throwing.
     */
    public static void setPingxing(Context context) {
	   	Uri uri = Uri.parse("market://details?id=com.weltarex.train.ark");

	   	if (ZTConfig.clientType == Config.ClientType.ZX) {
    		uri = Uri.parse("market://details?id=com.yipiao");
    	} else if (ZTConfig.clientType == Config.ClientType.JP) {
    		uri = Uri.parse("market://details?id=com.bjjpsk.jpskb");
    	} else if (ZTConfig.clientType == Config.ClientType.ZS) {
    		uri = Uri.parse("market://details?id=cn.vallarex.train");
    	} else if (ZTConfig.clientType == Config.ClientType.BUS) {
    		uri = Uri.parse("market://details?id=com.weltarex.bus.ark");
    	} else if (ZTConfig.clientType == Config.ClientType.BUS_12308) {
    		uri = Uri.parse("market://details?id=com.wxws.myticket");
    	} else if (ZTConfig.clientType == Config.ClientType.BUS_QUNAR) {
    		uri = Uri.parse("market://details?id=com.qunar.bus.ticket");
    	} else if (ZTConfig.clientType == Config.ClientType.QP) {
    		uri = Uri.parse("market://details?id=cn.vallarex.qiangpiao");
    	} else if (ZTConfig.clientType == Config.ClientType.GT) {
    		uri = Uri.parse("market://details?id=cn.vallarex.gaotie");
    	} else if (ZTConfig.clientType == Config.ClientType.ZXBUS) {
    		uri = Uri.parse("market://details?id=cn.vallarex.bus");
    	} else if (ZTConfig.clientType == Config.ClientType.ZXJP) {
    		uri = Uri.parse("market://details?id=cn.vallarex.ticket");
    	}

	   	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	   	try {
	   		context.startActivity(intent);
	   	}
	   	catch (ActivityNotFoundException anfe) {
	   		ToastView.showToast("您暂未安装应用市场", context);
	   	}
    }
    
    /**
     * Wap 银行支付
     * 
     * @param goodsId 订单号
     * @param channelCode 支付渠道
     * @param cardId 银行id
     * @return
     */
    public static String getWeltarexWapBankPayUrl(String goodsId, String channelCode, String cardId) {
    	// Fills the $goodsId$, $payType$ and $payBank$ placeholders of the configured template and
    	// appends the current time in milliseconds as tm. For example, ...?id=$goodsId$ with
    	// goodsId 123 becomes ...?id=123&tm=<millis>. tm is joined with &, so the template is
    	// expected to carry a query string already. A null argument makes String.replace throw.
    	String url = ZTConfig.getString("WeltarexWapBankPayUrl", "");
    	
    	if (url != null) {
    		url = url.replace("$goodsId$", goodsId);
    		url = url.replace("$payType$", channelCode);
    		url = url.replace("$payBank$", cardId);
    		
    		url += "&tm=" + new Date().getTime();
    	}
    	
    	return url;
    }
    
    /**
     * Wap weixin 支付
     * 
     * @param goodsId 订单号
     * @return
     */
    public static String getWeltarexWapPayUrl(String goodsId) {
    	// Same scheme as the bank URL, with only the $goodsId$ placeholder.
    	String url = ZTConfig.getString("WeltarexWapPayUrl", "");
    	
    	if (url != null) {
    		url = url.replace("$goodsId$", goodsId);
    		
    		url += "&tm=" + new Date().getTime();
    	}
    	
    	return url;
    }
    
    /**
     * 获取是否隐藏广告的标志
     * 
     * @return
     */
	public static boolean isHidingAdByChannel() {
        // Returns true only when the channel from AppUtil.getUMChannel exactly equals one entry of
        // the comma-separated config list. Entries are not trimmed, so the list "a, b" matches
        // channel a but not b.
        String channels = ZTConfig.getString("channels_of_hide_ad", "");
        String channel = AppUtil.getUMChannel(ZTConfig.getApplication());
        boolean isChannelExist = false;

        if (!TextUtils.isEmpty(channels)) {
            String[] channelArr = channels.split(",");
            
            for (int i = 0; i < channelArr.length; i++) {
            	if (channelArr[i].equals(channel)) {
            		isChannelExist = true;
            		break;
            	}
            }
        }

		return isChannelExist;
	}

	/**
	 * 获取接口请求的周期
	 *
	 * 例如：60,60,60,58
	 *
	 * @return
	 */
	public static String getTrainPeriod() {
		// Reads a comma list that must have at least four numeric-led parts (default 60,60,60,58);
		// only the second part is rewritten. Part one is the standard period and part two the
		// maximum. Inside a student period, part two becomes DateUtil.getDates from today to the
		// period's end, raised to at least the standard and capped at the maximum.
		String period = ZTConfig.getString("train_ticket_period", "60,60,60,58");
		String[] values = period.split(",");

		int stdPeriod = Integer.parseInt(values[0]);
		int maxPeriod = Integer.parseInt(values[1]);
		// Each student period has the form MM.DD-MM.DD. Only the months decide whether today falls
		// inside it; the end day just sets the target date.
		String studentPeriod = ZTConfig.getString(ZTConstant.STUDENT_PERIOD, "06.01-09.30,12.01-03.31");
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 to compare with the config
		// months.
		int month = calendar.get(Calendar.MONTH) + 1;
		int cusPeriod = stdPeriod;

		if (StringUtil.strIsNotEmpty(studentPeriod)) {
			String[] periodArr = studentPeriod.split(",");
			for (int i = 0; i < periodArr.length; i++) {
				String period1 = periodArr[i];
				int startMonth = Integer.parseInt(period1.split("-")[0].split("\\.")[0]);
				int endMonth = Integer.parseInt(period1.split("-")[1].split("\\.")[0]);
				int endDay = Integer.parseInt(period1.split("-")[1].split("\\.")[1]);

				// the period wraps around the end of the year
				if (startMonth > endMonth) {
					Calendar cal = (Calendar) calendar.clone();
					if (month >= startMonth) {
						// Calendar months are zero-based, hence endMonth - 1.
						cal.set(calendar.get(Calendar.YEAR) + 1, endMonth - 1, endDay);
						cusPeriod = DateUtil.getDates(calendar, cal);
					} else if (month <= endMonth) {
						cal.set(calendar.get(Calendar.YEAR), endMonth - 1, endDay);
						cusPeriod = DateUtil.getDates(calendar, cal);
					}
					continue;
				}

				// For 06.01-09.30 in July, the end date is 30 September of this year. The first
				// non-wrapping match stops the loop.
				if (month >= startMonth && month <= endMonth) {
					Calendar cal = (Calendar) calendar.clone();
					cal.set(calendar.get(Calendar.YEAR), endMonth - 1, endDay);
					cusPeriod = DateUtil.getDates(calendar, cal);
					break;
				}
			}
		}

		// Clamp with standard 30 and maximum 90: cusPeriod 50 gives 50, 20 stays 30, and 120
		// becomes 90. With the defaults 60 and 60, the result is always 60.
		if (cusPeriod >= maxPeriod) {
			stdPeriod = maxPeriod;
		} else {
			if (cusPeriod > stdPeriod) {
				stdPeriod = cusPeriod;
			}
		}

		SYLog.info("student_period------>" + stdPeriod);
		// Parts one, three and four are kept as read; for example, 30,90,60,58 with cusPeriod 50
		// becomes 30,50,60,58.
		values[1] = String.valueOf(stdPeriod);
		return String.format("%s,%s,%s,%s", values[0], values[1], values[2], values[3]);
	}

	/** Shows the CRN page url in a bottom sheet of its default height, with params given as org.json. */
	public static void showCRNBottomSheetDialog(androidx.fragment.app.FragmentTransaction transaction, String url,
			org.json.JSONObject params, boolean hideCloseButton) {
		// Passes 0 for both the height ratio and the maximum height, with a null title. Params are
		// turned into a JSON string, or null when absent.
		com.zt.base.crn.view.CRNBottomSheetDialog.newInstance(url, params == null ? null : params.toString(),
				hideCloseButton, 0f, 0, null).show(transaction, com.zt.base.crn.view.CRNBottomSheetDialog.TAG);
	}

	/** Shows the CRN page url in a bottom sheet heightRatio of the screen high. */
	public static void showCRNBottomSheetDialog(androidx.fragment.app.FragmentTransaction transaction, String url,
			com.alibaba.fastjson.JSONObject params, boolean hideCloseButton, float heightRatio, String title) {
		// Only the ratio is set; the maximum-height argument is 0.
		com.zt.base.crn.view.CRNBottomSheetDialog.newInstance(url, params == null ? null : params.toJSONString(),
				hideCloseButton, heightRatio, 0, title).show(transaction, com.zt.base.crn.view.CRNBottomSheetDialog.TAG);
	}

	/** Shows the CRN page url in a bottom sheet at most maxHeight dp high. */
	public static void showCRNBottomSheetDialog(androidx.fragment.app.FragmentTransaction transaction, String url,
			com.alibaba.fastjson.JSONObject params, boolean hideCloseButton, int maxHeight, String title) {
		// Only maxHeight is set; the ratio argument is 0f.
		com.zt.base.crn.view.CRNBottomSheetDialog.newInstance(url, params == null ? null : params.toJSONString(),
				hideCloseButton, 0f, maxHeight, title).show(transaction, com.zt.base.crn.view.CRNBottomSheetDialog.TAG);
	}

}
