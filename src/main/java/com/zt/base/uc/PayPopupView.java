/*
 * Shows a list of payment types in a bottom popup and reports the one that is tapped. The
 * two-argument constructor inflates layout_t6_pay_pop and binds a PayListAdapter to payList.
 * setPayJson() or setPayList() replace that list's contents in place. A tap hides the popup and
 * passes the chosen model to the listener.
 */
package com.zt.base.uc;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zt.base.R;
import com.zt.base.adapter.PayListAdapter;
import com.zt.base.model.T6PayTypeModel;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SYLog;

import java.util.ArrayList;
import java.util.List;

public class PayPopupView extends UIBottomPopupView implements AdapterView.OnItemClickListener {

    public static final String TAG = "PayPopupView";
    private PayListAdapter payListAdapter;
    /**
     * This single list instance is shared with the adapter, so it is refilled in place rather than
     * replaced.
     */
    private final ArrayList<T6PayTypeModel> payList = new ArrayList<>();

    private onPayClickListener payClickListener;

    public PayPopupView(@NonNull Context context) {
        // This constructor does not call init(), so no list is inflated and payListAdapter stays
        // null.
        super(context);
        SYLog.info(TAG, "(Context)");
    }

    public PayPopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        SYLog.info(TAG, "(Context, AttributeSet)");
        init(context);
    }

    protected void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_t6_pay_pop, this, false);
        setContentView(view);
        ListView listView = view.findViewById(R.id.payList);
        PayListAdapter payListAdapter = new PayListAdapter(context, payList);
        listView.setOnItemClickListener(this);
        listView.setAdapter(payListAdapter);
        this.payListAdapter = payListAdapter;
    }

    public void setPayJson(String json) {
        setPayList(JsonTools.getBeanList(json, T6PayTypeModel.class));
    }

    public void setPayList(List<T6PayTypeModel> list) {
        payList.clear();
        // A list that PubFun.isEmpty judges empty leaves payList cleared. In either case the
        // adapter is refreshed if init() has created it.
        if (!PubFun.isEmpty(list)) {
            payList.addAll(list);
        }
        if (payListAdapter != null) {
            payListAdapter.notifyDataSetChanged();
        }
    }

    public onPayClickListener getPayClickListener() {
        return payClickListener;
    }

    public void setPayClickListener(onPayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

    public interface onPayClickListener {
        void onPay(@NonNull T6PayTypeModel payModel);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps for which PubFun.isFastDoubleClick() returns true are ignored. Otherwise the popup
        // is hidden before the listener receives the model, and a null model or listener ends the
        // click there.
        if (!PubFun.isFastDoubleClick()) {
            hiden();
            T6PayTypeModel model = payListAdapter.getItem(position);
            if (model != null && getPayClickListener() != null) {
                getPayClickListener().onPay(model);
            }
        }
    }
}
