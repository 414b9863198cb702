/*
 * Builds a ListView of checkable text rows for a dialog and keeps which rows are checked in a
 * boolean array held by the nested adapter. The constructor picks single or multiple choice from
 * the selection limit. Each tap goes through onItemClick, which updates that array and then
 * forwards the tap to an optional extra listener. In single mode it clears the other rows; in
 * multiple mode it refuses new checks once the limit is reached. getData exposes the same array,
 * so the dialog reads the current selection whenever it asks.
 */
package com.zt.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.zt.base.R;
import com.zt.base.uc.ToastView;
import com.zt.base.widget.adapter.CommonAdapter;
import com.zt.base.widget.adapter.CommonViewHolder;

import java.util.Arrays;
import java.util.List;

public class CheckableListViewWraper implements AdapterView.OnItemClickListener, CommonDialogFactory.ViewWraper {
    private ListView mListView;
    /**
     * Upper bound on checked rows; it is kept positive, and Integer.MAX_VALUE stands for no limit.
     */
    private int limitSelected;
    private CheckAbleListAdapter mAdapter;
    private CharSequence limitSelectedTip;
    private AdapterView.OnItemClickListener mListener;

    public CheckableListViewWraper(Context context, CheckAbleListAdapter adapter) {
        this(context,adapter, Integer.MAX_VALUE);
    }

    /**
     * 多选对话框中填充 ListView
     * @param context
     * @param adapter
     * @param limitSelected 最大选中条数
     */
    public CheckableListViewWraper(Context context, CheckAbleListAdapter adapter, int limitSelected) {
        mAdapter = adapter;
        // A limit of 0 or below becomes Integer.MAX_VALUE and selects multiple-choice mode, so the
        // factory's unset default of 0 means unlimited.
        if (limitSelected > 0) {
            this.limitSelected = limitSelected;
        } else {
            this.limitSelected = Integer.MAX_VALUE;
        }
        mListView = new ListView(context);
        mListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mListView.setDivider(ContextCompat.getDrawable(context, R.drawable.bg_gray_normal));
        mListView.setSelector(ContextCompat.getDrawable(context, android.R.color.transparent));
        mListView.setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
        mListView.setFadingEdgeLength(0);// 不渐变

        // Only a limit of exactly 1 gives single-choice mode; onItemClick branches on this mode
        // rather than on the limit.
        if (this.limitSelected == 1) {
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else {
            mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }
        mListView.setOnItemClickListener(this);

        mListView.setAdapter(mAdapter);
    }


    public void setLimitToast(CharSequence limitSelectedTip) {
        this.limitSelectedTip = limitSelectedTip;
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public View getView() {
        return mListView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Clears every flag and then sets the tapped one, so in this mode the array holds at most
        // one true entry.
        if (mListView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
            mAdapter.setAllChecked(false);
            mAdapter.getCheckArray()[position] = true;
        } else {
            // Unchecking a row is always allowed, but a new check only while fewer than
            // limitSelected rows are checked. For example, with a limit of 3 and 3 rows checked,
            // tapping an unchecked row changes nothing and shows the tip if one was set.
            if (mAdapter.getCheckArray()[position]) {// 需要改变状态
                mAdapter.toggle(view, position);
            } else if (mAdapter.getCheckedNum() < limitSelected) {// 开启新的状态，检查是否超过承载
                mAdapter.toggle(view, position);
            } else if (limitSelectedTip != null) {
                ToastView.showToast(limitSelectedTip.toString(), getView().getContext());
            }
        }

        // The extra listener runs after the array is updated, so a getData() call made from it
        // already sees this tap.
        if (mListener != null) {
            mListener.onItemClick(adapterView, view, position, id);
        }
    }

    @Override
    public Bundle getData() {
        Bundle bundle = new Bundle();
        // Puts the adapter's live array under "result", with one flag per row in data order.
        bundle.putBooleanArray("result", mAdapter.getCheckArray());
        return bundle;
    }


    public static class CheckAbleListAdapter extends CommonAdapter<CharSequence> {
        /**
         * Same length as mListData; it can be the caller's own array, which is then changed in
         * place.
         */
        private boolean[] mChecked;
        private CharSequence[] mListData;

        public CheckAbleListAdapter(Context context,
                                    List<CharSequence> data,
                                    boolean[] selected, int itemLayout) {
            super(context, data, itemLayout != 0 ? itemLayout : R.layout.item_check_text_view);
            mChecked = selected;
            mListData = data.toArray(new CharSequence[data.size()]);
            // 如果两个集合的大小不同，默认全部未选中
            if (mChecked == null || mChecked.length != mListData.length) {
                // For example, 4 items with a null or 3-flag array get a new array of 4 false
                // flags.
                mChecked = new boolean[mListData.length];
            }
        }

        public CheckAbleListAdapter(Context context,
                                    CharSequence[] data, boolean[] selected, int itemLayout) {
            this(context, Arrays.asList(data), selected, itemLayout);
        }

        public boolean[] getCheckArray() {
            return mChecked;
        }

        public int getCheckedNum() {
            int num = 0;
            for (int i = 0, l = mChecked.length; i < l; i++) {
                if (mChecked[i]) num++;
            }
            return num;
        }

        public void setAllChecked(boolean isChecked) {
            for (int i = 0, l = mChecked.length; i < l; i++) {
                mChecked[i] = isChecked;
            }
        }

        public void toggle(View view, int position) {
            // Expects the row's tag to be a CommonViewHolder holding a CheckedTextView with id
            // item_check_text_view. The flag is copied back from the widget after toggling, so the
            // widget and the array agree.
            CheckedTextView ctv = (CheckedTextView) ((CommonViewHolder) view.getTag()).getView(R.id.item_check_text_view);
            ctv.toggle();
            mChecked[position] = ctv.isChecked();
        }

        @Override
        protected void convert(CommonViewHolder holder, CharSequence data) {
            // Text and flag are read from the arrays by the holder's position, and the data
            // argument is not used.
            int position = holder.getmPosition();
            CharSequence text = mListData[position];
            boolean check = mChecked[position];

            holder.setText(R.id.item_check_text_view, text);
            holder.setChecked(R.id.item_check_text_view, check);
        }
    }

}
