/*
 * Shows a dialog with send and monitor buttons plus a close icon, filled with texts parsed as JSON
 * from the "atNightTicket" config entry. The view is built in onCreate, so the config is read when
 * the dialog is first created. The send and monitor buttons notify the optional
 * NightTicketListener and then dismiss, while close only dismisses.
 */
package com.zt.train.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zt.base.config.ZTConfig;
import com.zt.base.utils.JsonTools;
import com.zt.train.R;
import com.zt.train.model.NightTicketModel;

public class NightTicketDialog extends Dialog implements View.OnClickListener{

	private Context context;
	private LayoutInflater inflater;
	
	private NightTicketListener listener;
	
	public NightTicketDialog(Context context,NightTicketListener listener) {
		super(context,R.style.Common_Dialog);
		this.context = context;
		// The inflater is taken here so initView can build the layout during onCreate.
		inflater = LayoutInflater.from(context);
		this.listener = listener;
	}

	/**
	 * 监听
	 */
	public interface NightTicketListener {
		void onSendClick();
		void onMonitorClick();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	private void initView(){
		View view = inflater.inflate(R.layout.dialog_night_ticket, null);
		view.findViewById(R.id.btn_send).setOnClickListener(this);
		view.findViewById(R.id.btn_monitor).setOnClickListener(this);
		view.findViewById(R.id.imgClose).setOnClickListener(this);
		
		// If parsing yields null, the layout's own default texts stay unchanged.
		NightTicketModel nightTicketModel= JsonTools.getBean(ZTConfig.getString("atNightTicket"),NightTicketModel.class);
		if (nightTicketModel!=null){
			TextView txtTitle= (TextView) view.findViewById(R.id.txtTitle);
			TextView txtSubTitle= (TextView) view.findViewById(R.id.txtSubTilte);
			View rlay_content2= view.findViewById(R.id.rlay_content2);
			TextView txt_content= (TextView) view.findViewById(R.id.txt_content);
			TextView txt_content2= (TextView) view.findViewById(R.id.txt_content2);
			txtTitle.setText(nightTicketModel.getTitle());
			txtSubTitle.setText(nightTicketModel.getSubTitle());
			txt_content.setText(nightTicketModel.getContent());
			// An empty or null second content hides its whole row with GONE, so the row takes no
			// space.
			if (TextUtils.isEmpty(nightTicketModel.getContent2())){
				rlay_content2.setVisibility(View.GONE);
			}else{
				rlay_content2.setVisibility(View.VISIBLE);
				txt_content2.setText(nightTicketModel.getContent2());
			}
		}
		setContentView(view);
		
	}
	
	@Override
	public void onClick(View clickView) {
		int id = clickView.getId();
		if (R.id.btn_send == id) {
	    	// A null listener is allowed; the dialog is dismissed either way.
	    	if (listener != null) {
				listener.onSendClick();
			}
	    	dismiss();
		} else if (R.id.btn_monitor == id) {
	    	if (listener != null) {
				listener.onMonitorClick();
			}
	    	dismiss();
		} else if (R.id.imgClose == id) {
	    	dismiss();
		}
	}
}
