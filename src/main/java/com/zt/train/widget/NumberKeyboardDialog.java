/*
 * Shows a full-width dialog keyboard anchored to the bottom of the screen, with eight letter keys,
 * ten digits, a delete key and a close key, and reports each press to a KeyListener. Construction
 * inflates the layout, routes every key to the dialog's own onClick, then sizes and positions the
 * window. onClick turns the clicked view id into a letter, a digit or a command and forwards all
 * three together.
 */
package com.zt.train.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zt.train.R;

/**
 * 车次号输入键盘对话框
 */
public class NumberKeyboardDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be an Activity: adjustWidth casts it to read the display width.
     */
    private Context context;
    /**
     * May be null, in which case key presses are ignored.
     */
    private KeyListener listener = null;
    
    public NumberKeyboardDialog(Context context, KeyListener listener) {
        super(context,R.style.number_search_dialog);
        this.context = context;
        this.listener = listener;
        // Runs inside the constructor, so the content view and window settings are in place before
        // show() is called.
        setupKeyboard();
    }

    private void setupKeyboard() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // Inflated without a parent, so the XML root's layout params are not applied; the width
	    // comes from the window in adjustWidth instead.
	    View view = inflater.inflate(R.layout.train_number_search_keyboard, null);
	    view.findViewById(R.id.gLayout).setOnClickListener(this);
	    view.findViewById(R.id.dLayout).setOnClickListener(this);
	    view.findViewById(R.id.cLayout).setOnClickListener(this);
	    view.findViewById(R.id.zLayout).setOnClickListener(this);
	    view.findViewById(R.id.tLayout).setOnClickListener(this);
	    view.findViewById(R.id.kLayout).setOnClickListener(this);
	    view.findViewById(R.id.lLayout).setOnClickListener(this);
	    view.findViewById(R.id.yLayout).setOnClickListener(this);
	    view.findViewById(R.id.one_layout).setOnClickListener(this);
	    view.findViewById(R.id.two_layout).setOnClickListener(this);
	    view.findViewById(R.id.three_layout).setOnClickListener(this);
	    view.findViewById(R.id.four_layout).setOnClickListener(this);
	    view.findViewById(R.id.five_layout).setOnClickListener(this);
	    view.findViewById(R.id.six_layout).setOnClickListener(this);
	    view.findViewById(R.id.seven_layout).setOnClickListener(this);
	    view.findViewById(R.id.eight_layout).setOnClickListener(this);
	    view.findViewById(R.id.nine_layout).setOnClickListener(this);
	    view.findViewById(R.id.zero_layout).setOnClickListener(this);
	    view.findViewById(R.id.hind_layout).setOnClickListener(this);
	    view.findViewById(R.id.delete_layout).setOnClickListener(this);
        // Touching outside dismisses the dialog without any call to the listener.
        setCanceledOnTouchOutside(true);
        setContentView(view);
        adjustWidth();
        configureWindow();
    }
    private void configureWindow() {
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.keyboard_animation);  //添加动画
    }

    /**
     * Copies the display's pixel width into the window attributes and applies them with
     * setAttributes, so the dialog spans the screen.
     */
    public void adjustWidth() {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = display.getWidth();
        getWindow().setAttributes(attr);
    }


    @Override
    public void onClick(View v) {
        // Each press sends one triple: a letter key gives (letter, -1, ""), a digit gives ("",
        // digit, ""), and delete or close gives ("", -1, "delete" or "close"). An id matching none
        // of the keys reaches the listener as ("", -1, "").
        String txt = "";
        String command = "";
        // -1 marks that no digit was pressed, since 0 is a real key.
        int number = -1;
        int id = v.getId();
        if(id == R.id.gLayout) {
            txt = "G";
        } else if (id == R.id.dLayout) {
            txt = "D";
        } else if (id == R.id.cLayout) {
            txt = "C";
        } else if (id == R.id.zLayout) {
            txt = "Z";
        }else if (id == R.id.tLayout) {
            txt = "T";
        }else if (id == R.id.kLayout) {
            txt = "K";
        }else if (id == R.id.lLayout) {
            txt = "L";
        }else if (id == R.id.yLayout) {
            txt = "Y";
        }else if (id == R.id.one_layout) {
            number = 1;
        }else if (id == R.id.two_layout) {
            number = 2;
        }else if (id == R.id.three_layout) {
            number = 3;
        }else if (id == R.id.four_layout) {
            number = 4;
        }else if (id == R.id.five_layout) {
            number = 5;
        }else if (id == R.id.six_layout) {
            number = 6;
        }else if (id == R.id.seven_layout) {
            number = 7;
        }else if (id == R.id.eight_layout) {
            number = 8;
        }else if (id == R.id.nine_layout) {
            number = 9;
        }else if (id == R.id.zero_layout) {
            number = 0;
        }else if (id == R.id.delete_layout) {
            command = "delete";
        }else if (id == R.id.hind_layout) {
            command = "close";
        }
        if (listener != null) {
            listener.onKey(txt,number,command);
        }

    }
    /**
     * Receives, in order, the letter, the digit and the command built in onClick.
     */
    public interface KeyListener {
        public void onKey(String char_w, int number, String w);
    }

}
