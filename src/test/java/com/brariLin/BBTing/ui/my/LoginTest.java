/*
 * Tests the phone and social login flows and provides the static helpers that MyTabTest imports.
 * The helpers next, click, pick, type, waitForToast and authText wrap Robolectric calls. click and
 * pick idle the main looper after each tap, so the following tap is not swallowed. The phone test
 * covers validation, the code countdown, onboarding of a new number through FillDetailActivity and
 * FillInfoActivity, and a direct login for a seeded number. The social test checks that QQ and
 * WeChat go straight to phone binding, that Weibo needs its client installed, and that a number
 * already bound elsewhere is rejected.
 */
package com.brariLin.BBTing.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.bean.user.UserData;
import com.brariLin.BBTing.ui.MainActivity;
import com.brariLin.BBTing.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /** Waits for the screen to start another one and returns its intent. */
    static Intent next(final Activity a, Class<?> expected) {
        // Peeking does not consume the intent, so the wait can poll repeatedly. The following get
        // then removes it so the next call sees the next launch.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps a view; the main loop then takes a turn (clicks are debounced until it does). */
    static void click(Activity a, int viewId) {
        a.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a view of the dialog shown last. */
    static void pick(int viewId) {
        ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sets the field text directly; no key events or looper turns are involved.
     */
    static void type(Activity a, int viewId, String text) {
        ((EditText) a.findViewById(viewId)).setText(text);
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String authText(Activity a) {
        return ((TextView) a.findViewById(R.id.get_auth_tv)).getText().toString();
    }

    @Test
    public void phoneLoginOnboardsANewUserAndLetsAReturningOneIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A five-digit number fails the phone check, so login shows the error toast instead of
        // calling the server.
        type(login, R.id.login_phone_et, "12345");
        type(login, R.id.login_auth_code_et, "1234");
        click(login, R.id.login_btn);
        waitForToast("请输入正确的手机号");
        click(login, R.id.get_auth_btn);
        // With the invalid number still entered, asking for a code leaves the label unchanged, so
        // no countdown started.
        assertEquals("获取验证码", authText(login));
        type(login, R.id.login_phone_et, "13912345678");
        click(login, R.id.get_auth_btn);
        waitFor(() -> authText(login).startsWith("重新获取("));
        // While the countdown runs the button is not clickable, so a second request cannot be
        // sent.
        assertFalse(login.findViewById(R.id.get_auth_btn).isClickable());
        click(login, R.id.login_btn);

        Intent intent = next(login, FillDetailActivity.class);
        assertEquals(0, intent.getIntExtra("flag", -1));
        FillDetailActivity detail = Robolectric.buildActivity(FillDetailActivity.class, intent).setup().get();
        type(detail, R.id.nick_name_et, "小雨妈妈");
        click(detail, R.id.select_sex);
        pick(R.id.girl_btn);
        click(detail, R.id.next_btn);

        FillInfoActivity info = Robolectric.buildActivity(FillInfoActivity.class, next(detail, FillInfoActivity.class)).setup().get();
        type(info, R.id.baby_nick_et, "小雨");
        click(info, R.id.baby_sex);
        pick(R.id.girl_btn);
        click(info, R.id.baby_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March.
        date.updateDate(2014, 2, 8);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(info, R.id.city);
        // Confirms the city picker's default choice, which is enough for the form to continue.
        pick(R.id.confirm_btn);
        click(info, R.id.next_btn);

        next(info, MainActivity.class);
        // Reaching the main screen must close the whole onboarding chain, not only the last
        // screen.
        assertTrue(info.isFinishing() && detail.isFinishing() && login.isFinishing());
        assertTrue(SharedPreUtil.getInstance().isLogin());
        UserData user = SharedPreUtil.getInstance().getCurrentUser();
        assertEquals("小雨妈妈", user.getUser().getName());
        assertEquals("女", user.getUser().getGender());
        // Reopening the baby form in edit mode (flag 1) shows the nickname saved during
        // onboarding.
        FillInfoActivity babyEdit = Robolectric.buildActivity(FillInfoActivity.class,
                new Intent().putExtra("flag", 1)).setup().get();
        assertTrue(texts(babyEdit).contains("小雨"));

        // Clears the stored user, so the next login starts logged out. 13800000001 is a seeded
        // account, so it skips onboarding and goes straight to the main screen.
        SharedPreUtil.getInstance().removeUser();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.login_phone_et, "13800000001");
        type(again, R.id.login_auth_code_et, "1234");
        click(again, R.id.login_btn);
        next(again, MainActivity.class);
        assertTrue(again.isFinishing() && SharedPreUtil.getInstance().isLogin());
    }

    @Test
    public void aNumberOfThe17RangeGetsACode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A number starting with 17 must pass the same phone check as the 13x numbers above.
        type(login, R.id.login_phone_et, "17712345678");
        click(login, R.id.get_auth_btn);
        waitFor(() -> authText(login).startsWith("重新获取("));
    }

    @Test
    public void socialLoginAsksAUserWithoutPhoneToBindOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_qq_btn);
        next(login, VerifyPhoneActivity.class);
        // Each tap consumes its own intent through next, so the WeChat check cannot match the QQ
        // launch.
        click(login, R.id.login_wechat_btn);
        next(login, VerifyPhoneActivity.class);
        click(login, R.id.login_weibo_btn);
        waitForToast("请安装微博客户端");
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        // Registering the Weibo package with the shadow package manager makes the same button
        // proceed instead of showing the install toast.
        shadowOf(login.getPackageManager()).installPackage(weibo);
        click(login, R.id.login_weibo_btn);

        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, next(login, VerifyPhoneActivity.class)).setup().get();
        type(verify, R.id.login_phone_et, "13800000002");
        click(verify, R.id.get_auth_btn);
        // 13800000002 already belongs to an account, so binding is refused and the code label
        // stays unchanged.
        waitForToast("您所输入的手机号已被绑定，请更换手机号");
        assertEquals("获取验证码", authText(verify));
        type(verify, R.id.login_phone_et, "13912340000");
        click(verify, R.id.get_auth_btn);
        waitFor(() -> authText(verify).startsWith("重新获取("));
        type(verify, R.id.login_auth_code_et, "1234");
        click(verify, R.id.bind_btn);

        assertEquals(0, next(verify, FillDetailActivity.class).getIntExtra("flag", -1));
        assertTrue(verify.isFinishing());
        // The bound number is saved in the stored current user before the profile screen opens.
        assertEquals("13912340000", SharedPreUtil.getInstance().getCurrentUser().getUser().getMobile());
    }
}
