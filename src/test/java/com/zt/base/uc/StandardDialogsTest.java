/*
 * Opens each dialog through the BaseBusinessUtil statics on one activity, reads its text by view
 * id, clicks its buttons and records the answers. Every dialog is found through
 * ShadowDialog.getLatestDialog, so each check must come right after the dialog it inspects is
 * shown. All callbacks add to one list, and the final assertion checks their order and values.
 */
package com.zt.base.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.utils.BaseBusinessUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The standard dialogs as pages show them through BaseBusinessUtil: one loading dialog per page whose text a
 * second call changes, until dismissed; the select and queue-up dialogs answer which button; the input dialog
 * refuses an empty entry and hands on the typed one; the multi-button dialog runs the tapped button's action.
 */
@RunWith(RobolectricTestRunner.class)
public class StandardDialogsTest {

    /**
     * Callback results as "kind value" strings, asserted together at the end.
     */
    private final List<String> answers = new ArrayList<>();

    /**
     * Returns the text of the TextView with the given id in the dialog; it throws if the id is
     * missing or is not a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void dialogsShowTheirTextAndAnswerTheButtonPressed() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        BaseBusinessUtil.showLoadingDialog(page, "正在加载...");
        Dialog loading = ShadowDialog.getLatestDialog();
        BaseBusinessUtil.showLoadingDialog(page, "正在提交...");
        // The second call reuses the first dialog instead of opening another, so the latest dialog
        // is unchanged and only its content text is replaced.
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertEquals("正在提交...", text(loading, R.id.content));
        BaseBusinessUtil.dissmissDialog(page);
        assertFalse(loading.isShowing());

        BaseBusinessUtil.selectDialog(page, isOK -> answers.add("select " + isOK), "提示", "确定离开?", "取消", "离开");
        Dialog select = ShadowDialog.getLatestDialog();
        assertEquals("确定离开?", text(select, R.id.contentText));
        // okBtn answers true; further down, the queue dialog's cancelBtn answers false and closes
        // that dialog.
        select.findViewById(R.id.okBtn).performClick();

        BaseBusinessUtil.QueueUpDialog(page, isOK -> answers.add("queue " + isOK), "排队中", "前面还有3人", "取消排队", "继续");
        Dialog queue = ShadowDialog.getLatestDialog();
        assertEquals("前面还有3人", text(queue, R.id.contentText));
        queue.findViewById(R.id.cancelBtn).performClick();
        assertFalse(queue.isShowing());

        BaseBusinessUtil.showInputDialog(page, "请输入验证码", "验证码", "确定", true, code -> answers.add("input " + code));
        Dialog input = ShadowDialog.getLatestDialog();
        // A tap with the box empty sets an error on the box, leaves the dialog open and calls
        // nothing.
        input.findViewById(R.id.okBtn).performClick();
        assertNotNull(((EditText) input.findViewById(R.id.edit_code)).getError());
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.edit_code)).setText("1234");
        // After "1234" is typed, the tap passes it to the callback and closes the dialog.
        input.findViewById(R.id.okBtn).performClick();
        assertFalse(input.isShowing());

        BaseBusinessUtil.showMultDialog(page, "余票不足", "继续", "取消", "抢票",
                v -> answers.add("mult 1"), v -> answers.add("mult 2"), v -> answers.add("mult 3"));
        Dialog mult = ShadowDialog.getLatestDialog();
        assertEquals("余票不足", text(mult, R.id.contentText));
        assertEquals("抢票", text(mult, R.id.btn_03));
        // btn_03 runs the third listener, so the answer recorded is "mult 3".
        mult.findViewById(R.id.btn_03).performClick();

        assertEquals("[select true, queue false, input 1234, mult 3]", answers.toString());
    }
}
