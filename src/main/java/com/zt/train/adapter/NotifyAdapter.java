package com.zt.train.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zt.base.model.NotifyModel;
import com.zt.base.utils.DateUtil;
import com.zt.base.widget.adapter.CommonAdapter;
import com.zt.base.widget.adapter.CommonViewHolder;
import com.zt.train.R;

import java.util.List;

public class NotifyAdapter extends CommonAdapter {
    private NotifyListener listener;
    
    public NotifyAdapter(Context context, List items, int layoutID) {
        super(context, items, layoutID);
    }

    @Override
    protected void convert(CommonViewHolder holder, Object item) {
        bindRow(holder, (NotifyModel) item);
    }
    
    protected void bindRow(CommonViewHolder holder, final NotifyModel notify) {
        holder.setText(R.id.txt_time,DateUtil.formatDate(notify.getReceiveTime() , "MM-dd"));
        String content = notify.getSummary();
        String title =notify.getTitle();
        // Flag "Y" marks a read notice and hides the unread marker. Any other value, including
        // null, shows it.
        if ("Y".equals(notify.getFlag())) {
            holder.setVisible(R.id.txtNotifyUnread,false);
        } else {
            holder.setVisible(R.id.txtNotifyUnread,true);
        }
        // The summary wins over the title. The chosen text gets a details prompt appended and is
        // rendered as HTML.
        if(!TextUtils.isEmpty(content)){
            content+="<br /><font color='#24bc53'>点查看详情 ></font>" ;
            holder.setHtmlText(R.id.txt_content,content );
        }else if(!TextUtils.isEmpty(title)){
            title+="<br /><font color='#24bc53'>点击查看详情 ></font>" ;
            holder.setHtmlText(R.id.txt_content,title );
        }else {
            holder.setVisible(R.id.txt_content,false);
        }

        holder.setOnClickListener(R.id.txt_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onNotifyClick(notify);
                }
            }
        });

        holder.setOnLongClickListener(R.id.txt_content, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(listener!=null){
                    listener.onNotifyLongClick(notify);
                }
                // Always consumes the long press, even with no listener, so no click follows it.
                return true;
            }
        });
        
    }
    public void setListener(NotifyListener listener) {
        this.listener=listener;
    }

    public interface NotifyListener {
        void onNotifyClick(NotifyModel notifyModel);

        void onNotifyLongClick(NotifyModel notifyModel);
    }
}
