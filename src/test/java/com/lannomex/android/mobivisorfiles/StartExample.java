package com.lannomex.android.mobivisorfiles;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.FileServer;

/**
 * The README's start: Robolectric hosts the app, the stand-in server serves a seeded folder on
 * 127.0.0.1, and a user logs in through the login screen. Screens go to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Rule
    public final Host.Reset reset = new Host.Reset();

    @Test
    public void start() throws Exception {
        FileServer server = Host.server();
        LoginActivity login = Host.launchLogin();
        save(login, "login");
        MainActivity main = Host.login(server, "alice");
        Host.waitFor(() -> main.findViewById(R.id.fileHiearchyList) != null);
        Thread.sleep(500);
        Host.waitFor(() -> true);
        save(main, "files");
        server.stop();
    }

    static void save(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}
