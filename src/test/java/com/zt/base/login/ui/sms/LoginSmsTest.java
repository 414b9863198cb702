/*
 * Hosts each SMS login fragment alone in a bare FragmentActivity, with a callback that records the
 * number and code the fragment passes on. The phone test walks the three rejection toasts in
 * order, then agrees to the terms, fetches a code and checks the other-login row. The code test
 * types five and then six digits.
 */
package com.zt.base.login.ui.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zt.base.R;
import com.zt.base.login.view.ThirdLoginType;
import com.zt.base.login.view.ThirdLoginView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The SMS login steps: the phone step checks the number and the agreed terms before asking for a code and offers
 * the other login ways but SMS; the code step signs in once six digits are typed.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginSmsTest {

    /**
     * Set only by the callback, so null means the fragment has not yet handed on that step.
     */
    private String fetched;
    private String loginPhone;
    private String loginCode;

    private final ISmsFragmentCallback callback = new ISmsFragmentCallback() {
        @Override public void onFastLogin() { }
        @Override public void onFetchSmsCode(String phoneNumber) { fetched = phoneNumber; }
        @Override public void onLoginCode(String phoneNumber, String code) { loginPhone = phoneNumber; loginCode = code; }
        @Override public void onPasswordLogin() { }
        @Override public void onSmsLogin() { }
    };

    /**
     * commitNow adds the fragment synchronously, and idling runs posted view work, so getView is
     * ready when returned.
     */
    private View show(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    @Test
    public void phoneStepChecksNumberAndTermsBeforeFetchingTheCode() {
        LoginPhoneFragment phone = new LoginPhoneFragment();
        phone.setISmsFragmentCallback(callback);
        View root = show(phone);
        EditText number = root.findViewById(R.id.etPhoneNumber);
        View send = root.findViewById(R.id.btnLogin);

        // Nothing typed gives the first toast; a ten-digit number starting with 2 gives the
        // second; a valid number without agreed terms gives the third.
        send.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        number.setText("2381234567");
        send.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        number.setText("13812345678");
        send.performClick();
        assertEquals("请阅读并同意下方条款或协议", ShadowToast.getTextOfLatestToast());
        // None of the rejected clicks reached onFetchSmsCode.
        assertNull(fetched);

        // Clicking the agreement row marks the terms as agreed, so the same send click now passes
        // the number on.
        root.findViewById(R.id.agree_protocol_layout).performClick();
        send.performClick();
        assertEquals("13812345678", fetched);

        LinearLayout others = root.findViewById(R.id.login_third_container_ll);
        // Four other ways are shown, and the loop checks that none is SMS, since this fragment
        // already is the SMS step.
        assertEquals(4, others.getChildCount());
        for (int i = 0; i < others.getChildCount(); i++) {
            assertNotEquals(ThirdLoginType.SMS, ((ThirdLoginView) others.getChildAt(i)).getType());
        }
    }

    @Test
    public void codeStepSignsInAfterSixDigits() {
        LoginCodeFragment code = new LoginCodeFragment();
        code.setISmsFragmentCallback(callback);
        code.setPhoneNumber("13812345678");
        View root = show(code);
        EditText input = root.findViewById(R.id.etBackHint);

        // Five digits must not trigger sign-in; the looper is idled after each change so any
        // posted text-watcher work has run.
        input.setText("12345");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(loginCode);
        input.setText("123456");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13812345678", loginPhone);
        assertEquals("123456", loginCode);
    }
}
