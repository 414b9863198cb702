/*
 * Shows a dialog that lists clickable items whose data comes from a JSON array in config under
 * configKey. The items are built in onCreate, so configKey must be set before the dialog is first
 * created. Each row keeps its SimpleItemModel as its view tag. onClick reads that tag back and
 * passes it to the OnItemClickListener.
 */
package com.zt.train.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.config.ZTConfig;
import com.zt.base.model.train.SimpleItemModel;
import com.zt.base.uc.RemoteImageView;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;

import java.util.List;

public class ItemPickerDialog extends Dialog implements View.OnClickListener{

    public interface OnItemClickListener{
        void onItemClick(View view, SimpleItemModel model);
    }

    private Context context;
    /**
     * A vertical, white, match-parent LinearLayout built in the constructor; it becomes the
     * content view in onCreate and holds every item row.
     */
    private ViewGroup rootLayout;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private String configKey;

    public ItemPickerDialog(Context context, String configKey) {
        this(context);
        this.configKey = configKey;
    }

    public ItemPickerDialog(Context context) {
        super(context, R.style.Common_Dialog);
        this.context = context;
        inflater = LayoutInflater.from(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.drawable.bg_white);
        rootLayout = layout;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before the items are rendered, so rows are added to a layout
        // that is already attached to the dialog.
        setContentView(rootLayout);
        initialize();
    }

    private void initialize() {
        renderItems();
    }

    /**
     * Returns null or a list, depending on JsonTools. When it returns null, renderItems leaves the
     * dialog empty.
     */
    private List<SimpleItemModel> loadItems(){
        return JsonTools.getBeanList(ZTConfig.getString(configKey), SimpleItemModel.class);
    }

    private void renderItems() {
        List<SimpleItemModel> items = loadItems();
        // Old rows are removed first, so rendering again does not duplicate them.
        rootLayout.removeAllViews();
        if (items != null) {
            int numItems = items.size();
            for (int i = 0; i < numItems; i++) {
                SimpleItemModel item = items.get(i);
                View itemView = createItemView(rootLayout, item, i, numItems);
                // The tag carries the model to onClick, so the click handler needs no index
                // lookup.
                itemView.setTag(item);
                itemView.setOnClickListener(this);
                rootLayout.addView(itemView);
            }
        }
    }

    private View createItemView(ViewGroup container, SimpleItemModel item, int index, int total) {
        View itemView = inflater.inflate(R.layout.dialog_item_rob_ticket, container, false);
        RemoteImageView ivLogo = (RemoteImageView) itemView.findViewById(R.id.ivLogo);
        TextView txtDesc = (TextView) itemView.findViewById(R.id.txtDesc);
        // A model flag picks a themed blue-or-green pill, resolved from a theme attribute, or a
        // fixed orange pill for the description.
        if (item.isButtonBlueBg()){
            PubFun.setViewBackground(txtDesc, context.getResources().getDrawable(ThemeUtil.getAttrsId(context, R.attr.bg_ty_green_zx_blue_four_oval)));
        }
        else {
            txtDesc.setBackgroundResource(R.drawable.bg_orange_four_oval);
        }
        View divider = itemView.findViewById(R.id.line);
        ivLogo.setImage(item.getImage());
        txtDesc.setText(item.getDescribe());
        // The first row gets a rounded top and the last a rounded bottom without a divider; the
        // rest get square corners. A one-item list takes the first branch, because index 0 is
        // checked before total - 1.
        if (index == 0){
            PubFun.setViewBackground(itemView, context.getResources().getDrawable(R.drawable.btn_white_top_four_oval));
            divider.setVisibility(View.VISIBLE);
        }
        else if (index == total -1) {
            PubFun.setViewBackground(itemView, context.getResources().getDrawable(R.drawable.btn_white_gray_bottom_oval));
            divider.setVisibility(View.GONE);
        }
        else {
            PubFun.setViewBackground(itemView, context.getResources().getDrawable(R.drawable.btn_white_gray_no_oval));
            divider.setVisibility(View.VISIBLE);
        }
        return itemView;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Only clicks from a view whose id is R.id.lay are forwarded; the item rows are expected
        // to carry that id from their layout.
        if (R.id.lay == vId){
            if (getItemClickListener() != null){
                SimpleItemModel item = (SimpleItemModel) v.getTag();
                getItemClickListener().onItemClick(v, item);
            }
        }
    }
}
