/*
 * Shows a notice passed in the intent as HTML text under the given title.
 */
package com.zt.base.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.base.R;

public class PublicNoticeDetailActivity extends BaseActivity {
	private String notice = "", title = "";
	private TextView txt_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_public_notice_detail);
		initData();

		initView();
		bindView();
	}

	void initData() {
		notice = getIntent().getStringExtra("noticeDetail");
		title = getIntent().getStringExtra("title");

	}

	void initView() {
		txt_content = (TextView) findViewById(R.id.txt_content);

	}

	void bindView() {
		initTitle(title);

		// A missing noticeDetail extra becomes an empty string before HTML parsing.
		notice = notice == null ? "" : notice;
		txt_content.setText(Html.fromHtml(notice));
	}
}
