/*
 * Assembles a CommonDialog from a fluent set of options. The title and button labels go to the
 * Builder's Controller, and the content type, list and input data, limits and one click listener
 * go to a Material record. create() wraps that listener so every labelled button reports the
 * content's getData() bundle. It then uses inflaterView to build and fill one ViewWraper for the
 * content type, installs its view and builds the dialog. For a single-choice list with a listener,
 * tapping a row also closes the dialog and reports the row position.
 */
package com.zt.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

/**
 * 用于创建不同的对话框
 */
public class CommonDialogFactory {
    /**
     * Values for setContentType; the unset default 0 matches none of them, so create() throws.
     */
    public static final int TYPE_CONFIRM = 1;
    public static final int TYPE_INPUT = 2;
    public static final int TYPE_LIST = 3;

    //用于统一管理参数
    protected static class Material {
        /**
         * Chooses the branch taken in inflaterView.
         */
        int contentType;
        CharSequence confirm;//子标题
        CharSequence[] content;//输入框初始值或列表数据
        CharSequence[] inputSubTitle;//输入框子标题
        CharSequence[] inputHint;//输入框提示语
        int listItemRes;//列表样式
        boolean[] listSelecetd;//默认选中项
        /**
         * 0, the unset value, means no limit in CheckableListViewWraper; 1 also makes a row tap
         * dismiss the dialog when a listener is set.
         */
        int listLimitSelected;//最大选择数目
        CharSequence listLimitToast;//最大选择提示
        CommonDialogFactory.OnDialogClickListener listener;//普通按钮点击事件

        /**
         * Set by inflaterView during create() and read later by the click callbacks.
         */
        ViewWraper viewWraper;//用于填充对话框内容区
    }

    private Context mContext;//用来创建 View
    private CommonDialog.Builder mBuilder;//用来创建 Dialog
    private Material mMaterial;

    public CommonDialogFactory(Context context) {
        mContext = context;
        mBuilder = new CommonDialog.Builder(context);
        mMaterial = new Material();
    }

    public CommonDialogFactory setTitle(CharSequence title) {
        // Writes straight into the Builder's Controller, whose field this class can reach because
        // both are in one package.
        mBuilder.controller.title = title;
        return this;
    }

    public CommonDialogFactory setPositive(CharSequence positive) {
        mBuilder.controller.positive = positive;
        return this;
    }

    public CommonDialogFactory setNeutrual(CharSequence neutral) {
        mBuilder.controller.neutral = neutral;
        return this;
    }

    public CommonDialogFactory setNegative(CharSequence negative) {
        mBuilder.controller.negative = negative;
        return this;
    }

    /*------ 以下setter自定义 -------*/
    public CommonDialogFactory setContentType(int type) {
        mMaterial.contentType = type;
        return this;
    }

    public CommonDialogFactory setConfirm(CharSequence confirm) {
        mMaterial.confirm = confirm;
        return this;
    }

    public CommonDialogFactory setContentData(CharSequence[] content) {
        mMaterial.content = content;
        return this;
    }

    public CommonDialogFactory setInputSubTitle(CharSequence[] subTitle) {
        mMaterial.inputSubTitle = subTitle;
        return this;
    }

    public CommonDialogFactory setInputHint(CharSequence[] hint) {
        mMaterial.inputHint = hint;
        return this;
    }

    public CommonDialogFactory setListItemRes(int res) {
        mMaterial.listItemRes = res;
        return this;
    }

    public CommonDialogFactory setListSelected(boolean[] selected) {
        mMaterial.listSelecetd = selected;
        return this;
    }

    public CommonDialogFactory setListLimit(int limitSelected) {
        mMaterial.listLimitSelected = limitSelected;
        return this;
    }

    public CommonDialogFactory setListLimitToast(CharSequence limitToast) {
        mMaterial.listLimitToast = limitToast;
        return this;
    }

    public CommonDialogFactory setListener(OnDialogClickListener onClickListener) {
        mMaterial.listener = onClickListener;
        return this;
    }

    public CommonDialog create() {
        //1. 配置数据与Controller
        //1.1 设置默认按钮监听事件
        final CommonDialog dialog;
        // The one wrapped listener goes only to buttons whose labels are non-empty at this point,
        // so labels must be set before create(). It calls viewWraper.getData() at click time, so
        // the result shows the content as it is then, and which is the DialogInterface button
        // code.
        if (mMaterial.listener != null) {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    mMaterial.listener.onClick(mMaterial.viewWraper.getData(), dialogInterface, i);
                }
            };

            if (!TextUtils.isEmpty(mBuilder.controller.positive)) {
                mBuilder.controller.positiveListener = dialogClickListener;
            }
            if (!TextUtils.isEmpty(mBuilder.controller.negative)) {
                mBuilder.controller.negativeListener = dialogClickListener;
            }
            if (!TextUtils.isEmpty(mBuilder.controller.neutral)) {
                mBuilder.controller.neutralListener = dialogClickListener;
            }

        }
        //1.2 使用特殊控件填充内容
        inflaterView(mMaterial.contentType);
        // inflaterView must run first because it sets viewWraper; with an unset type it throws
        // before any dialog is built.
        mBuilder.controller.contentView = mMaterial.viewWraper.getView();

        //2. 创建Dialog
        //2.0 创建
        dialog = mBuilder.create();

        //2.1 当只能选择一项时，用于点击后关闭对话框
        if (mMaterial.listLimitSelected == 1 && mMaterial.listener != null) {
            ((CheckableListViewWraper) mMaterial.viewWraper).addOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // For a limit of 1, a tap closes the dialog and then passes the tapped
                    // position as which; the wraper has already marked that row, so getData()
                    // holds it. The cast holds when the type is TYPE_LIST, the only branch that
                    // builds a CheckableListViewWraper.
                    dialog.dismiss();
                    mMaterial.listener.onClick(mMaterial.viewWraper.getData(), dialog, position);
                }
            });
        }

        // Each call builds a new wraper and dialog but reuses the same Builder and its Controller.
        return dialog;
    }

    /**
     * 根据传入的类型与参数，使用特有的控件
     *
     * @param type 对话框类型：TYPE_CONFIRM、TYPE_INPUT 或 TYPE_LIST
     */
    private void inflaterView(int type) {
        switch (type) {
            case TYPE_INPUT:
                // The input arrays and message are passed on unchanged.
                InputViewWraper inputViewWraper = new InputViewWraper(mContext);
                inputViewWraper.setMessage(mMaterial.confirm);
                inputViewWraper.setInputTitle(mMaterial.inputSubTitle);
                inputViewWraper.setInputData(mMaterial.content);
                inputViewWraper.setInputHint(mMaterial.inputHint);
                mMaterial.viewWraper = inputViewWraper;
                break;
            case TYPE_LIST:
                // content must be set for this type. A listItemRes of 0 picks
                // item_check_text_view, and a selection array of the wrong length is replaced by
                // all false flags.
                CheckableListViewWraper.CheckAbleListAdapter adapter = new CheckableListViewWraper.CheckAbleListAdapter(mContext,
                        mMaterial.content, mMaterial.listSelecetd, mMaterial.listItemRes);
                CheckableListViewWraper listViewWraper = new CheckableListViewWraper(mContext, adapter, mMaterial.listLimitSelected);
                // 当超过选择额度时的提示
                listViewWraper.setLimitToast(mMaterial.listLimitToast);

                mMaterial.viewWraper = listViewWraper;
                break;
            case TYPE_CONFIRM:
                ConfirmViewWraper confirmViewWraper = new ConfirmViewWraper(mContext);
                confirmViewWraper.setText(mMaterial.confirm);
                mMaterial.viewWraper = confirmViewWraper;
                break;
            default:
                // Reached when setContentType was never called or was given a value other than the
                // three types.
                throw new IllegalArgumentException("请设置对话框类型");
        }
    }

    /**
     * 对话框按钮或列表项的点击事件
     */
    public interface OnDialogClickListener {
        /**
         * For a button, which is a DialogInterface button code; for a single-choice row tap it is
         * the row position. result is the wraper's getData().
         */
        void onClick(Bundle result, DialogInterface dialog, int which);
    }

    /**
     * 返回填充到对话框的 View, 同时可有数据操作
     */
    public interface ViewWraper {
        View getView();

        /**
         * Called on every click; the list wraper returns its check array under "result".
         */
        Bundle getData();
    }

}
