package com.brariLin.loginAndRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;

import com.brariLin.BBTing.AppTest;
import com.brariLin.BBTing.R;
import com.brariLin.application.MyApplication;
import com.brariLin.homePage.HomePageActivity;

import cn.sharesdk.framework.FakeActivityHost;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits for the screen to start the next one, then starts it as the host would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in on the older login screen (seeded users have the password 123456). */
    public static LoginActivity logIn(String userName, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.user_name, userName);
        type(login, R.id.password, password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    public static void logIn(String userName) {
        logIn(userName, "123456");
        waitFor(() -> MyApplication.sp.getInt("COUNT", 0) > 0);
    }

    @Test
    public void aWrongPasswordIsRefusedTheRightOneLogsIn() {
        LoginActivity a = logIn("王小雨", "654321");
        waitForToast("密码错误");
        assertEquals(0, MyApplication.sp.getInt("COUNT", 0));
        type(a, R.id.password, "123456");
        a.findViewById(R.id.login).performClick();
        waitFor(a::isFinishing);
        SharedPreferences sp = MyApplication.sp;
        assertEquals(1, sp.getInt("COUNT", 0));
        assertEquals(1, sp.getInt("USER_ID", 0));
        assertEquals("王小雨 1 北京 王爸爸", sp.getString("USER_NAME", "") + " " + sp.getString("SEX", "")
                + " " + sp.getString("CITY", "") + " " + sp.getString("NAME", ""));
        waitFor(() -> MyApplication.getInstance().getPassword() != null); // the chat login is done
        assertStoresNo("123456");
    }

    /** No preferences file of the app holds the password. */
    static void assertStoresNo(String password) {
        for (String file : new String[] {"userInfo", "hxsdk"}) {
            assertFalse(file, MyApplication.getInstance().getSharedPreferences(file, 0).getAll().containsValue(password));
        }
    }

    /** Taps a view of the dialog shown last. */
    public static void tapInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Picks a picture in the gallery for the screen that asked for one (after "从相册选择"). */
    public static void pickPicture(Activity a) throws Exception {
        File photo = new File(a.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        Uri picked = Uri.parse("content://gallery/photos/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][] {{photo.getPath()}});
        shadowOf(a.getContentResolver()).setCursor(picked, cursor);
        tapInDialog(R.id.select_pic);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** The code that the SMS stand-in logs in place of sending it. */
    private static String sentCode() {
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("SMSSDK");
        String line = sent.get(sent.size() - 1).msg;
        return line.substring(line.lastIndexOf(' ') + 1);
    }

    @Test
    public void registerByPhoneThenCompleteTheProfile() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.signup).performClick();
        PhoneRegisterActivity phone = next(login, PhoneRegisterActivity.class);
        type(phone, R.id.login_input_phone_et, "12512345678");
        phone.findViewById(R.id.login_commit_btn).performClick();
        waitForToast("手机号码输入有误！");
        type(phone, R.id.login_input_phone_et, "13800000001");
        phone.findViewById(R.id.login_commit_btn).performClick();
        waitForToast("手机号已注册");
        type(phone, R.id.login_input_phone_et, "13512345678");
        phone.findViewById(R.id.login_commit_btn).performClick();
        VerificationCodeActivity code = next(phone, VerificationCodeActivity.class);
        type(code, R.id.code, sentCode());
        code.findViewById(R.id.nextBtn).performClick();
        EditPasswordActivity password = next(code, EditPasswordActivity.class);
        type(password, R.id.password1, "abcdef");
        type(password, R.id.password2, "abcdef");
        password.findViewById(R.id.complete).performClick();
        EditDetailsActivity details = next(password, EditDetailsActivity.class);
        assertEquals(1, MyApplication.sp.getInt("COUNT", 0));
        assertStoresNo("abcdef");

        details.findViewById(R.id.user_icon).performClick();
        pickPicture(details);
        waitForToast("头像上传成功");
        type(details, R.id.user_name, "乐乐妈妈");
        details.findViewById(R.id.radio_button_female).performClick();
        details.findViewById(R.id.location).performClick();
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.province)).setSelection(1);
        ShadowLooper.idleMainLooper();
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.city)).setSelection(2);
        ShadowLooper.idleMainLooper();
        tapInDialog(R.id.sure);
        details.findViewById(R.id.save).performClick();
        waitForToast("完善个人信息成功");
        SharedPreferences sp = MyApplication.sp;
        assertEquals("乐乐妈妈 2 北京市 西城区", sp.getString("USER_NAME", "") + " " + sp.getString("SEX", "")
                + " " + sp.getString("PROVINCE", "") + " " + sp.getString("CITY", ""));
        assertTrue(sp.getString("AVATAR_FILE", "").contains("/media/uploads/"));
        next(details, HomePageActivity.class);
    }

    @Test
    public void theProfileCanBeSkipped() {
        logIn("王小雨");
        EditDetailsActivity details = Robolectric.buildActivity(EditDetailsActivity.class).setup().get();
        details.findViewById(R.id.skip).performClick();
        assertTrue(details.isFinishing());
        next(details, HomePageActivity.class);
    }

    @Test
    public void aForgottenPasswordIsResetTheSameWay() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password).performClick();
        PhoneRegisterActivity phone = next(login, PhoneRegisterActivity.class);
        type(phone, R.id.login_input_phone_et, "13800000002");
        phone.findViewById(R.id.login_commit_btn).performClick();
        VerificationCodeActivity code = next(phone, VerificationCodeActivity.class);
        type(code, R.id.code, sentCode().equals("2468") ? "1357" : "2468");
        code.findViewById(R.id.nextBtn).performClick();
        waitForToast("验证码错误");
        type(code, R.id.code, sentCode());
        code.findViewById(R.id.nextBtn).performClick();
        EditPasswordActivity password = next(code, EditPasswordActivity.class);
        type(password, R.id.password1, "newpass");
        type(password, R.id.password2, "newpas");
        password.findViewById(R.id.complete).performClick();
        waitForToast("两次输入不一致，请重新输入");
        type(password, R.id.password2, "newpass");
        password.findViewById(R.id.complete).performClick();
        waitForToast("更改密码成功，请使用新的密码进行登录");
        assertTrue(password.isFinishing());
        logIn("李晨曦", "newpass");
        waitFor(() -> MyApplication.sp.getInt("USER_ID", 0) == 2);
    }

    @Test
    public void mobileNumbersFrom13To19AreTaken() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password).performClick();
        PhoneRegisterActivity phone = next(login, PhoneRegisterActivity.class);
        for (String number : new String[] {"14712345678", "16612345678", "17712345678", "19912345678"}) {
            type(phone, R.id.login_input_phone_et, number);
            phone.findViewById(R.id.login_commit_btn).performClick();
            assertEquals(number, next(phone, VerificationCodeActivity.class).getIntent().getStringExtra("phoneNum"));
        }
    }

    @Test
    public void signUpThroughQqWechatAndWeibo() {
        int[] buttons = {R.id.qq, R.id.weixin, R.id.weibo};
        for (int i = 0; i < buttons.length; i++) {
            MyApplication.editor.clear().commit();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(buttons[i]).performClick();
            ThirdPartyPhoneActivity bind = next(login, ThirdPartyPhoneActivity.class);
            type(bind, R.id.login_input_phone_et, "1351234567" + i);
            bind.findViewById(R.id.login_commit_btn).performClick();
            FakeActivityHost page = next(bind, FakeActivityHost.class);
            type(page, R.id.user_name, "第三方用户" + i);
            page.findViewById(R.id.save).performClick();
            waitForToast("注册成功");
            assertTrue(page.isFinishing() && login.isFinishing());
            assertEquals("第三方用户" + i, MyApplication.sp.getString("USER_NAME", ""));
        }
        // the QQ account is known now: it logs in and may complete its profile
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.qq).performClick();
        FakeActivityHost page = next(login, FakeActivityHost.class);
        assertEquals("第三方用户0", MyApplication.sp.getString("USER_NAME", ""));
        assertEquals("第三方用户0", ((EditText) page.findViewById(R.id.user_name)).getText().toString());
        type(page, R.id.user_name, "QQ妈妈");
        page.findViewById(R.id.save).performClick();
        waitForToast("完善个人信息成功");
    }
}
