package com.lannomex.android.mobivisorfiles;

/**
 * The app as Robolectric starts it for every test (robolectric.properties), on a VM that calls
 * itself Dalvik for Retrofit, as a device's does: Retrofit then settles on its Android platform,
 * which hands call results to the main thread. Its choice is made once, when its Platform class
 * loads, so this runs before the app can first use Retrofit.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        super.onCreate();
    }
}
