package com.lannomex.android.mobivisorfiles;

import androidx.work.impl.WorkManagerImpl;

import com.lannomex.android.mobivisorfiles.models.FileModel;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app as Robolectric starts it for every test (robolectric.properties). A device starts each
 * run in a new process; Robolectric keeps one class loader, so the process-wide instances the
 * previous test's App left behind (WorkManager, FileRepository's box) are dropped or renewed here.
 * It also plays the device's VM for Retrofit.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        // A device's VM is Dalvik, so Retrofit settles on its Android platform, which hands call
        // results to the main thread. Its choice is made once, when its Platform class loads.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        super.onCreate();
        FileRepository.fileBox = BoxStoreHolder.getStore().boxFor(FileModel.class);
    }
}
