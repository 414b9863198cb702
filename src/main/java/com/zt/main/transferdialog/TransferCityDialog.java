/*
 * Shows a bottom-sheet multi-select list of transfer cities, keyed by city name. selectedNames
 * holds the committed choice and pendingNames is a working copy. show() copies selectedNames into
 * pendingNames and sets each city's selected flag to match. Tapping a row flips that city's flag
 * and adds or removes its name in pendingNames. OK replaces the contents of selectedNames with
 * pendingNames and then notifies the listener; Cancel only dismisses. The selected flags are
 * written directly on the model objects in the list passed to the constructor.
 */
package com.zt.main.transferdialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.base.dialog.IDialogCloseListener;
import com.zt.base.model.tranfer.TransferCityModel;
import com.zt.base.utils.AppUtil;
import com.zt.main.transfer.TransferCityAdapter;
import com.zt.train.R;

import java.util.HashSet;
import java.util.List;

public class TransferCityDialog extends Dialog implements View.OnClickListener {
    private TextView cancelView;
    private TextView okView;
    private Context context;
    private ListView stationList;
    private TransferCityAdapter adapter;
    /**
     * This set changes only through OK, which clears and refills the same set object in place.
     */
    private HashSet<String> selectedNames = new HashSet<>();
    /**
     * This is the working selection between show() and OK; it is rebuilt from selectedNames on
     * every show().
     */
    private HashSet<String> pendingNames = new HashSet<>();
    private IDialogCloseListener listener;
    private List<TransferCityModel> cities;

    /**
     * The cities list must not be null: init passes it to the adapter, and show() and the row
     * click read it.
     */
    public TransferCityDialog(@NonNull Context context, List<TransferCityModel> cities) {
        super(context, R.style.Base_Dialog);
        this.cities = cities;
        init(context);
    }

    /**
     * The layout must exist before bindViews, and bindViews creates the adapter before bindAdapter
     * and setCities use it.
     */
    private void init(Context context) {
        this.context = context;
        setContentView(com.zt.main.R.layout.dialog_transfer_cities);
        initWindow();
        bindViews();
        bindAdapter();
        adapter.setCities(cities);
        adapter.notifyDataSetChanged();
    }

    private void bindViews() {
        cancelView = (TextView) findViewById(com.zt.main.R.id.txtCancel);
        okView = (TextView) findViewById(com.zt.main.R.id.txtOk);
        stationList = (ListView) findViewById(com.zt.main.R.id.stationList);
        adapter = new TransferCityAdapter(context);
        stationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is used directly as an index into cities, which matches the
                // list only when the rows are exactly those cities.
                boolean selected = cities.get(position).isSelected();
                cities.get(position).setSelected(!selected);
                String name = cities.get(position).getName();
                // Toggling by name means that two cities with the same name share one entry in
                // pendingNames.
                if (pendingNames.contains(name))
                    pendingNames.remove(name);
                else pendingNames.add(name);

                adapter.notifyDataSetChanged();
            }
        });
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    private void initWindow() {
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = AppUtil.getWindowWidth(context);
        getWindow().setAttributes(lp);
        //控制弹出框从下边弹出,顶部为透明区域
        getWindow().setGravity(Gravity.BOTTOM);
        //设置弹出动画
        getWindow().setWindowAnimations(R.style.upOrDownAn);

    }

    private void bindAdapter() {
        stationList.setAdapter(adapter);
    }

    /**
     * The live set is returned, so a caller keeping it sees the changes made by OK.
     */
    public HashSet<String> getSelectedNames() {
        return selectedNames;
    }

    /**
     * This replaces the reference; the new set is what the next show() copies from and what OK
     * refills.
     */
    public void setSelectedNames(HashSet<String> selectedNames) {
        this.selectedNames = selectedNames;
    }

    /**
     * Any edits left from a cancelled session are discarded here, both in pendingNames and in the
     * cities' flags.
     */
    public void show() {
        pendingNames.clear();
        pendingNames.addAll(selectedNames);
        for (int i = 0; i < cities.size(); i++) {
            if (pendingNames.contains(cities.get(i).getName()))
                cities.get(i).setSelected(true);
            else cities.get(i).setSelected(false);
        }

        adapter.notifyDataSetChanged();
        super.show();
    }

    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.zt.main.R.id.txtCancel) {
            dismiss();
        } else if (id == com.zt.main.R.id.txtOk) {
            // The set is refilled in place rather than replaced, so references obtained from
            // getSelectedNames stay current.
            selectedNames.clear();
            selectedNames.addAll(pendingNames);
            pendingNames.clear();
            dismiss();
            // The listener runs after dismiss and can read the new selection through
            // getSelectedNames.
            if (listener != null)
                listener.onDialogConfirm(this);
        }
    }


    public IDialogCloseListener getListener() {
        return listener;
    }

    public void setListener(IDialogCloseListener listener) {
        this.listener = listener;
    }
}
