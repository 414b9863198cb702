/*
 * Shows a dialog built from one Controller: a title, a custom content view, up to three text
 * buttons, size bounds and an optional close icon. The setters and the nested Builder only write
 * Controller fields. Nothing reaches the screen until onCreate sets the common layout and
 * installView copies those fields into its views, so all configuration has to come first. Button
 * taps are posted as messages to a ClickHandler, which then calls the stored
 * DialogInterface.OnClickListener with this dialog and the button code. Subclasses can pass their
 * own Controller and add work through preInstallView.
 */
package com.zt.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.utils.DisplayUtil;
import com.zt.base.widget.RestrictSizeLinearLayout;

import java.lang.ref.WeakReference;

public class CommonDialog extends Dialog {
    protected Controller controller;//对话框的逻辑部分控制器
    /**
     * Created in installView only when at least one button label is non-empty; every button click
     * posts its message here.
     */
    private Handler mClickHandler;


    public CommonDialog(Context context) {
        this(context, new Controller());
    }

    protected CommonDialog(Context context, Controller controller) {
        super(context, R.style.Common_Dialog);
        this.controller = controller;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before installView, because installView finds its views by id.
        // The controller is read only this once, so changes made after the dialog is created do
        // not show.
        super.setContentView(R.layout.layout_dialog_common);
        preInstallView();
        this.installView();
    }

    /**
     * Hook for subclasses; it runs after the layout is set and before installView reads the
     * controller.
     */
    protected void preInstallView() {

    }

    private void installView() {
        TextView mTitleView = (TextView) findViewById(R.id.dialog_title);
        ViewGroup mContent = (ViewGroup) findViewById(R.id.dialog_content);
        View mButtonLayout = findViewById(R.id.dialog_button_layout);
        TextView mPositiveView = (TextView) findViewById(R.id.dialog_positive);
        TextView mNeutralView = (TextView) findViewById(R.id.dialog_neutral);
        TextView mNegativeView = (TextView) findViewById(R.id.dialog_negative);

        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);

        RestrictSizeLinearLayout mFrame = (RestrictSizeLinearLayout) findViewById(R.id.dialog_frame);
        // 添加内容视图
        if (controller.contentView != null) {
            // Views the layout already has in the content area are replaced by the single
            // controller view.
            mContent.removeAllViews();
            mContent.addView(controller.contentView);
        }

        // 设置标题
        if (!TextUtils.isEmpty(controller.title)) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(controller.title);
            // A color of 0 keeps the layout's own color, so the value 0 itself cannot be applied;
            // the button colors work the same way.
            if (controller.colorTitle != 0) {
                mTitleView.setTextColor(controller.colorTitle);
            }
        }

        // 设置按钮组
        if (!TextUtils.isEmpty(controller.positive)
                || !TextUtils.isEmpty(controller.neutral)
                || !TextUtils.isEmpty(controller.negative)) {
            mButtonLayout.setVisibility(View.VISIBLE);

            // Each click posts a message whose what is the DialogInterface button code and whose
            // obj is the listener. ClickHandler decodes both on this thread's looper.
            mClickHandler = new ClickHandler(this);

            // 设置确认按钮
            if (!TextUtils.isEmpty(controller.positive)) {
                mPositiveView.setVisibility(View.VISIBLE);
                mPositiveView.setText(controller.positive);
                // A labelled button with no listener is still shown, but this code attaches
                // nothing to it.
                if (controller.positiveListener != null) {
                    mPositiveView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mClickHandler.obtainMessage(DialogInterface.BUTTON_POSITIVE,
                                    controller.positiveListener).sendToTarget();
                        }
                    });
                }

                if (controller.colorPositive != 0) {
                    mPositiveView.setTextColor(controller.colorPositive);
                }
            }
            // 设置第三按钮
            if (!TextUtils.isEmpty(controller.neutral)) {
                findViewById(R.id.dialog_button_split_line_2).setVisibility(View.VISIBLE);
                mNeutralView.setVisibility(View.VISIBLE);
                mNeutralView.setText(controller.neutral);
                if (controller.neutralListener != null) {
                    mNeutralView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mClickHandler.obtainMessage(DialogInterface.BUTTON_NEUTRAL,
                                    controller.neutralListener).sendToTarget();
                        }
                    });
                }

                if (controller.colorNeutral != 0) {
                    mNeutralView.setTextColor(controller.colorNeutral);
                }
            }
            // 设置取消按钮
            if (!TextUtils.isEmpty(controller.negative)) {
                findViewById(R.id.dialog_button_split_line_1).setVisibility(View.VISIBLE);

                mNegativeView.setVisibility(View.VISIBLE);
                mNegativeView.setText(controller.negative);
                if (controller.negativeListener != null) {
                    mNegativeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mClickHandler.obtainMessage(DialogInterface.BUTTON_NEGATIVE,
                                    controller.negativeListener).sendToTarget();
                        }
                    });
                }

                if (controller.colorNegative != 0) {
                    mNegativeView.setTextColor(controller.colorNegative);
                }
            }

        }
        // Only false is passed on to the Dialog; true leaves the Dialog's own cancelable setting
        // untouched.
        if (!controller.cancelable) {
            super.setCancelable(false);
        }

        // 限制Dialog的最大高宽，如果没有设置需要设置默认值
        if (controller.maxWidth == 0 && controller.maxHeight == 0) {
            // Defaults apply only when both maxima are 0: 90% of display width and 80% of display
            // height. If just one maximum is set, the other stays 0 and is passed to the frame as
            // it is.
            setDafaultMaxDimension();
        }
        // 限制Dialog最小高宽，未设置时最小宽度为屏幕宽度的90%
        if (controller.minWidth == 0 && controller.minHeight == 0) {
            mFrame.setMinimumWidth(DisplayUtil.getDisplayWidthRadio(getContext(), .9f));
        } else {
            // When either minimum is set, both are applied as given, so for example
            // setMinLayout(300, 0) sets no minimum height.
            mFrame.setMinimumWidth(controller.minWidth);
            mFrame.setMinimumHeight(controller.minHeight);
        }

        // Read after setDafaultMaxDimension, which stores its defaults in controller rather than
        // in the frame.
        mFrame.setMaxWidth(controller.maxWidth);
        mFrame.setMaxHeight(controller.maxHeight);

        // The close icon gets its dismiss listener whether or not its container is visible.
        findViewById(R.id.rlay_top_close).setVisibility(controller.showTopClose ? View.VISIBLE : View.GONE);
        ivClose.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Stores the sizes through setMaxLayout, and installView then reads them from controller.
     */
    protected void setDafaultMaxDimension() {
        setMaxLayout(DisplayUtil.getDisplayWidthRadio(getContext(), .9f),
                DisplayUtil.getDisplayHeightRadio(getContext(), .8f));
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        // The layout params are ignored; only the view is kept, for installView to add when the
        // dialog is created.
        controller.contentView = view;
    }

    public void addContentView(View view) {
        addContentView(view, null);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Only stores the text without calling Dialog.setTitle; installView later shows it in the
        // dialog_title view.
        controller.title = title;
    }

    public void setPositiveButton(CharSequence text) {
        controller.positive = text;
    }

    public void setNegativeButton(CharSequence text) {
        controller.negative = text;
    }

    public void setOnPositiveClickListener(OnClickListener listener) {
        controller.positiveListener = listener;
    }

    public void setOnNeutralClickListener(OnClickListener listener) {
        controller.neutralListener = listener;
    }

    public void setOnNegativeClickListener(OnClickListener listener) {
        controller.negativeListener = listener;
    }

    public void setMaxLayout(int maxWidth, int maxHeight) {
        // Only writes the controller, so the new bounds reach the frame only through a later
        // installView.
        controller.maxHeight = maxHeight;
        controller.maxWidth = maxWidth;
    }

    public static class Builder {
        /**
         * create() hands this same instance to each dialog, so dialogs from one Builder share one
         * Controller and see later Builder changes until they are created.
         */
        protected Controller controller = new Controller();
        protected Context context;

        public Builder(Context context) {
            this.context = context;

        }

        public Builder setContentView(View contentView) {
            controller.contentView = contentView;
            return this;
        }

        public Builder setTitle(String title) {
            controller.title = title;
            return this;
        }

        public Builder setPositive(String text) {
            controller.positive = text;
            return this;
        }

        public Builder setNeutral(String text) {
            controller.neutral = text;
            return this;
        }

        public Builder setNegative(String text) {
            controller.negative = text;
            return this;
        }

        public Builder setOnPositiveClickListener(OnClickListener listener) {
            controller.positiveListener = listener;
            return this;
        }

        public Builder setOnNeutralClickListener(OnClickListener listener) {
            controller.neutralListener = listener;
            return this;
        }

        public Builder setOnNegativeClickListener(OnClickListener listener) {
            controller.negativeListener = listener;
            return this;
        }

        /**
         * 设置Dialog的最大尺寸
         *
         * @param maxWidth
         * @param maxHeight
         */
        public Builder setMaxLayout(int maxWidth, int maxHeight) {
            controller.maxWidth = maxWidth;
            controller.maxHeight = maxHeight;
            return this;
        }

        /**
         * 设置Dialog的最小尺寸
         *
         * @param minWidth
         * @param minHeight
         */
        public Builder setMinLayout(int minWidth, int minHeight) {
            controller.minWidth = minWidth;
            controller.minHeight = minHeight;
            return this;
        }

        public Builder setTitleColor(int color) {
            controller.colorTitle = color;
            return this;
        }

        public Builder setPositiveColor(int color) {
            controller.colorPositive = color;
            return this;
        }

        public Builder setNeutralColor(int color) {
            controller.colorNeutral = color;
            return this;
        }

        public Builder setNegativeColor(int color) {
            controller.colorNegative = color;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            controller.cancelable = cancelable;
            return this;
        }

        public Builder setTopClose(boolean showTopClose) {
            controller.showTopClose = showTopClose;
            return this;
        }

        public CommonDialog create() {
            // The controller is passed by reference, not copied.
            return new CommonDialog(context, controller);
        }

    }

    /**
     * Plain state read by installView; zero sizes, zero colors and null or empty labels all mean
     * not set.
     */
    public static class Controller {
        //文本内容
        public View contentView;
        public CharSequence title;
        public CharSequence positive;
        public CharSequence neutral;
        public CharSequence negative;
        //监听事件
        public OnClickListener positiveListener;
        public OnClickListener neutralListener;
        public OnClickListener negativeListener;

        public int maxWidth;
        public int maxHeight;
        public int minWidth;
        public int minHeight;

        public int colorTitle;
        public int colorNeutral;
        public int colorPositive;
        public int colorNegative;
        /**
         * Dialogs start cancelable and without the top close icon.
         */
        public boolean cancelable = true;
        public boolean showTopClose = false;


        /**
         * Protected, so it is created only within this package or by subclasses, as Builder and
         * the one-argument constructor do.
         */
        protected Controller() {

        }
    }

    private static final class ClickHandler extends Handler {
        /**
         * Held weakly so a pending click message does not keep the dialog reachable.
         */
        private WeakReference<DialogInterface> mDialog;

        public ClickHandler(Dialog dialog) {
            mDialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            // Handles only the three button codes. msg.obj is the listener put there by the
            // posting code, and which is passed as the same button code.
            switch (msg.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                case DialogInterface.BUTTON_NEGATIVE:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(mDialog.get(),
                            msg.what);
                    break;
            }
        }
    }
}
