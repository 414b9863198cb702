/*
 * Shows an about screen with the configured about-us text, a version label and a tappable follow
 * row. Tapping that row copies an official-account name to the clipboard. It then asks in a dialog
 * whether to launch the external app whose package is passed to PubFun.startAPP. Confirming starts
 * that app and records an analytics event.
 */
package com.zt.train.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.base.config.ZTConfig;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.PubFun;
import com.zt.train.R;

/**
 * @ClassName AboutUsActivity
 * @类描述: 关于我们
 */
@SuppressWarnings("deprecation")
public class AboutUsActivity extends BaseActivity {

	private LinearLayout focusUsLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		initTitle("关于我们");
		initViews();
	}
	
	private TextView versionView;
	private TextView aboutUsView;
	
	/**
	 * This must run after setContentView in onCreate, because every lookup here reads the inflated
	 * layout. The config lookup is given an empty default for the about_us key.
	 */
	private void initViews() {
		focusUsLayout = (LinearLayout) findViewById(R.id.layFocusUs);
		versionView = (TextView)findViewById(R.id.txtVersion);
		aboutUsView = (TextView)findViewById(R.id.txtAboutUs);
		aboutUsView.setText(ZTConfig.getString("about_us", ""));
		focusUsLayout.setOnClickListener(this);
		// The version label is the version_name resource string followed directly by the version
		// name that AppUtil reports.
		versionView.setText(getResources().getString(R.string.version_name)+AppUtil.getVersionName(this));
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.layFocusUs) {
			copyOfficialAccountAndOpenWeixin();
		}
	}

	private void copyOfficialAccountAndOpenWeixin() {
		// The copied name depends on the variant that AppUtil.isZXApp reports. The same name is
		// inserted into the prompt text, so the clipboard and the message always agree.
		String accountName = AppUtil.isZXApp() ? "sampleaccount" : "demoaccount";
		String str = String.format("公共号“%s”已复制。您可以在微信中直接粘贴搜索。", accountName);

		// The clipboard is written before the dialog appears, so the name stays copied even if the
		// user cancels.
		ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		c.setText(accountName);

		OnSelectDialogListener listener = new OnSelectDialogListener() {
			@Override
			public void onSelect(boolean result) {
				if (result) {
					PubFun.startAPP(AboutUsActivity.this, "com.tencent.mm");
					addUmentEventWatch("DGOW_qu_weixin");
				}
			}
		};
		BaseBusinessUtil.selectDialog(this, listener, "温馨提示", str, "取消", "去微信");
	}

}
