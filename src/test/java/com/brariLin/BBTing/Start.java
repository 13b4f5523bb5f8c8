package com.brariLin.BBTing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.brariLin.BBTing.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.URL;

import server.Server;

/**
 * The start (README): runs the stand-in server on the base-URL setting's port, opens the launcher
 * activity, prints the texts the screen shows and saves target/screen.png. Not part of the tests:
 * run it with {@code mvn -B test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        String setting = System.getProperty("bbting.server", "http://127.0.0.1:8080");
        System.setProperty("bbting.server", setting);
        Server server = Server.start(new URL(setting).getPort());
        System.out.println("stand-in server: " + server.url());
        try {
            final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppTest.waitFor(() -> AppTest.texts(activity).size() > 4);
            Thread.sleep(1000);
            AppTest.waitFor(() -> true);
            System.out.println("screen: " + AppTest.texts(activity));

            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            FileOutputStream out = new FileOutputStream("target/screen.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("screenshot: target/screen.png");
        } finally {
            server.stop();
        }
    }
}
