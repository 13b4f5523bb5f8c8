package com.brariLin.BBTing;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.brariLin.BBTing.bean.user.UserData;
import com.brariLin.BBTing.bean.user.UserResult;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.utils.SharedPreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Server;

/**
 * Base of the screen tests: the stand-in server runs in-process (started once, reset before each
 * test) and the base-URL setting points at it before any app class reads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Server server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = Server.start(0);
            System.setProperty("bbting.server", server.url());
        }
        server.reset();
        // The session store is a singleton that outlives a test's application.
        SharedPreUtil.getInstance().removeUser();
        // So is the image loader, whose loads still running at a test's end would never finish:
        // each test gets a new one, as a new process would.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    /**
     * Answers and pictures still on their way post to this test's screens; they land here, as the
     * next test's start would otherwise run them on screens whose application is gone.
     */
    @After
    public void settle() throws Exception {
        for (int quiet = 0; quiet < 10; ) {
            Thread.sleep(20);
            quiet = ShadowLooper.shadowMainLooper().isIdle() ? quiet + 1 : 0;
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Logs in as the app's login screen does: the server's login answer is stored as the current
     * user. The starting data's parents use phones 13800000001 to 13800000010.
     */
    public static UserData login(String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(UrlUtils.login).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("username=" + phone + "&verify_code=1234&app_type=ANDROID").getBytes("UTF-8"));
        UserResult result = JSON.parseObject(c.getInputStream(), UserResult.class);
        SharedPreUtil.getInstance().setCurrentUser(result.getData());
        return result.getData();
    }

    /** Runs the main looper until the condition holds (requests answer on worker threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    ShadowLooper.idleMainLooper();
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    fail("timed out waiting");
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
