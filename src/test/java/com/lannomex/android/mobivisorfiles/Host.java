package com.lannomex.android.mobivisorfiles;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;

import com.lannomex.android.bormdm.app.IBorMdmFilesService;
import com.lannomex.android.mobivisorfiles.models.FileModel;

import org.junit.rules.ExternalResource;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import standin.FileServer;
import standin.MdmFilesService;

/**
 * Robolectric's part as the host: the stand-in server over a seeded folder, the MDM app, and
 * waiting for the app's background jobs.
 */
public class Host {
    public static final String MDM = "com.lannomex.android.bormdm.app";

    /**
     * Each test starts a new App with new folders, but WorkManager (with its constraint trackers),
     * FileProvider's folders and FileRepository's box are static state that Robolectric's shared
     * sandbox keeps from test to test: point them at this test's App.
     */
    public static class Reset extends ExternalResource {
        @Override
        protected void before() throws ClassNotFoundException {
            FileRepository.fileBox = BoxStoreHolder.getStore().boxFor(FileModel.class);
            // Retrofit picks its platform once, from the VM's name: on a device's Dalvik it hands
            // call results to the main thread. Let it see Dalvik before the app first uses it.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform");
            } finally {
                System.setProperty("java.vm.name", vm);
            }
        }

        @Override
        protected void after() {
            // The ObjectBox store stays open: a job's thread may still be reading it.
            try {
                for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
                    Field field = WorkManagerImpl.class.getDeclaredField(name);
                    field.setAccessible(true);
                    field.set(null, null);
                }
                Trackers.setInstance(null);
                Field cache = FileProvider.class.getDeclaredField("sCache");
                cache.setAccessible(true);
                ((Map<?, ?>) cache.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the stand-in server over a new folder with Private/, Public/ and two users. */
    public static FileServer server() throws Exception {
        File root = Files.createTempDirectory("server").toFile();
        new File(root, "Private/Reports").mkdirs();
        new File(root, "Public").mkdirs();
        new File(root, "Mobile-Photos").mkdirs();
        Files.writeString(new File(root, "Private/notes.txt").toPath(), "first notes");
        Files.writeString(new File(root, "Private/Reports/q1.pdf").toPath(), "%PDF report");
        FileServer server = new FileServer(root);
        server.addUser("alice", "secret", "alice@example.org", "qr-alice", true);
        server.addUser("bob", "secret", "bob@example.org", "qr-bob", false);
        return server;
    }

    /** Registers the MDM stand-in as an installed app answering with this token and URL. */
    public static void installMdm(String token, String serverUrl) {
        Application app = RuntimeEnvironment.getApplication();
        MdmFilesService.token = token;
        MdmFilesService.serverUrl = serverUrl;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(MDM);
        ComponentName launcher = new ComponentName(MDM, MDM + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        Intent bind = new Intent(IBorMdmFilesService.class.getName()).setPackage(MDM);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(MDM, "MdmFilesService"),
                Robolectric.buildService(MdmFilesService.class).create().get().onBind(bind));
    }

    /** Runs the main looper until the condition holds (jobs run on the job queue's threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                    if (item.type >= Log.WARN) System.out.println(item + " " + Log.getStackTraceString(item.throwable));
                }
                fail("timed out; warnings and errors logged above");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
    }

    private static ActivityController<LoginActivity> loginController;

    /**
     * The launcher's hand-off: MainActivity without a session opens LoginActivity. A finished
     * activity is stopped, as Android does, so it leaves the event bus.
     */
    public static LoginActivity launchLogin() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop().destroy();
        loginController = Robolectric.buildActivity(LoginActivity.class, next).setup();
        return loginController.get();
    }

    /** Logs in with the password form and returns the MainActivity it opens. */
    public static MainActivity login(FileServer server, String user) throws InterruptedException {
        LoginActivity login = launchLogin();
        type(login, R.id.serverUrlEditText, server.url());
        type(login, R.id.emailEditText, user);
        type(login, R.id.passwordEditText, "secret");
        click(login, R.id.logInButton);
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        loginController.pause().stop().destroy();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Stores a file as a download leaves it: a real local copy of the given size in the app's
     * downloads folder and its FileModel.
     */
    public static FileModel storeFile(String serverPath, int bytes, boolean offline, String date, Date opened)
            throws IOException {
        File local = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                UUID.randomUUID() + FileRepository.getFileExtension(serverPath));
        Files.write(local.toPath(), new byte[bytes]);
        FileRepository.insertFile(offline, serverPath, local.getPath(), bytes, date);
        FileModel model = FileRepository.findByPath(serverPath);
        model.lastOpenTime = opened;
        FileRepository.save(model);
        return model;
    }

    /** Saves the activity's screen as target/screens/NAME.png (native graphics). */
    public static void screenshot(Activity activity, String name) throws Exception {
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
