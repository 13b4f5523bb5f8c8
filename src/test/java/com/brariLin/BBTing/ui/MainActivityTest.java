package com.brariLin.BBTing.ui;

import static org.junit.Assert.assertTrue;

import com.brariLin.BBTing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnHomeWithServerData() {
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(a).size() > 5);
        System.out.println(texts(a));
    }

    @Test
    public void loggedInSeesMyTab() throws Exception {
        login("13800000001");
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.changeFragment(3);
        waitFor(() -> texts(a).toString().contains("设置"));
        System.out.println(texts(a));
    }
}
