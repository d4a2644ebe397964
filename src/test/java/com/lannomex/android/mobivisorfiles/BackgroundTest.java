/*
 * Drives auto upload and the offline files sync through WorkManager, Robolectric's JobScheduler
 * and a FileServer on a temporary folder, then polls with Host.waitFor until the server's or the
 * store's files show the result. A test sets the network with network(), logs in, switches auto
 * upload on with switchOn, writes media with camera, and fires the media watcher with
 * mediaChanged. mediaChanged waits for a pending job that watches content URIs, so the auto upload
 * watcher has to be scheduled first.
 */
package com.lannomex.android.mobivisorfiles;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.background.systemjob.SystemJobService;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.lannomex.android.mobivisorfiles.jobs2.UploadAutoJob;
import com.lannomex.android.mobivisorfiles.models.FileModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.FileServer;

/** Jobs 16 (auto upload of new photos and videos) and 17 (background sync of offline files). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    @Rule
    public final Host.Reset reset = new Host.Reset();
    private final Application app = RuntimeEnvironment.getApplication();
    private FileServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test, seeded with Private/notes.txt, Private/Reports/q1.pdf,
        // Mobile-Photos and the users alice and bob.
        server = Host.server();
    }

    @After
    public void tearDown() {
        // Cleared here so the upload limit set by one test does not carry over to later tests in
        // the same JVM.
        System.clearProperty("standin.maxUpload");
        server.stop();
    }

    @Test
    public void newPhotoAndVideoAreUploadedInTurn() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // Granted before anything is written, because buildModelFromUri rejects media without this
        // permission.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Host.login(server, "alice");
        switchOn(true, true);
        // switchOn set the accept time a second back, so these new files are newer than it and are
        // accepted.
        Uri photo = camera(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", 10);
        Uri video = camera(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "party.mp4", 20);
        mediaChanged(photo, video);
        // The sizes 10 and 20 tell the two uploads apart, and the uploads run in the background
        // while waitFor polls.
        Host.waitFor(() -> uploaded(photo).length() == 10 && uploaded(video).length() == 20);
    }

    @Test
    public void onlyNewMediaOfASwitchedOnTypeWithPermissionIsQueued() throws Exception {
        // Calls buildModelFromUri directly, so no server, worker or network is involved here.
        new PrefManager(app).setLogin(true);
        switchOn(true, false);
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Uri photo = camera(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "new.jpg", 5);
        Uri old = camera(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "old.jpg", 5);
        // Backdated 60 s before the photo accept time, so old.jpg counts as taken before the
        // switch and is refused.
        new File(path(old)).setLastModified(new PrefManager(app).getImageSyncAcceptTime() - 60000);
        Uri video = camera(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.mp4", 5);
        AutoUploadManager manager = new AutoUploadManager();

        assertEquals(path(photo), manager.buildModelFromUri(app, photo).path);
        assertNull(manager.buildModelFromUri(app, old));
        // Refused because switchOn(true, false) left videos off.
        assertNull(manager.buildModelFromUri(app, video));
    }

    @Test
    public void withoutPermissionTheWorkerShowsWhyAndKeepsWatching() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        Host.login(server, "alice");
        switchOn(true, false);
        Uri refused = camera(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "refused.jpg", 5);
        // No permission yet: the worker still succeeds, which mediaChanged asserts, and shows the
        // toast waited for below.
        mediaChanged(refused);
        Host.waitFor(() -> "Files: Auto upload needs access to your photos and videos."
                .equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Uri next = camera(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "next.jpg", 5);
        // A second mediaChanged only finds a pending watcher if the refused run enqueued one
        // again.
        mediaChanged(next);
        Host.waitFor(() -> uploaded(next).exists());
        // refused.jpg was never recorded, so the later run does not upload it.
        assertFalse(uploaded(refused).exists());
    }

    @Test
    public void wifiOnlyHoldsUploadsBackOnMobile() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Host.login(server, "alice");
        switchOn(true, false);
        List<Job> done = new CopyOnWriteArrayList<>();
        ((App) app).getAppComponent().getJobManager().addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onDone(Job job) {
                done.add(job);
            }
        });
        Uri first = camera(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "first.jpg", 5);
        mediaChanged(first);
        // The upload job has run and no request of the app is under way.
        Host.waitFor(() -> done.stream().anyMatch(job -> job instanceof UploadAutoJob)
                && ((App) app).getAppComponent().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Meaningful only once the upload job is done and no call is running, or a slow upload
        // would pass as held back.
        assertFalse(uploaded(first).exists());

        new PrefManager(app).setAutoUploadOnlyWifi(false);
        Uri second = camera(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "second.jpg", 5);
        // With Wi-Fi only off, the run uploads second.jpg and also first.jpg, which is still
        // unsent.
        mediaChanged(second);
        Host.waitFor(() -> uploaded(first).exists() && uploaded(second).exists());
    }

    @Test
    public void tooLargeFileIsMarkedSentWithAToast() throws Exception {
        // A 1000-byte limit on the server, so the 2000-byte huge.jpg is rejected.
        System.setProperty("standin.maxUpload", "1000");
        network(ConnectivityManager.TYPE_WIFI);
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Host.login(server, "alice");
        switchOn(true, false);
        Uri huge = camera(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "huge.jpg", 2000);
        mediaChanged(huge);
        Host.waitFor(() -> "Files: A file was too large to upload and was skipped."
                .equals(ShadowToast.getTextOfLatestToast()));
        // getUnsentFiles gives null when nothing is left, so the rejected file was marked sent and
        // will not be retried.
        assertNull(new AutoUploadManager().getUnsentFiles());
        assertFalse(uploaded(huge).exists());
    }

    @Test
    public void offlineFilesFollowTheServer() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        File notes = new File(server.root(), "Private/notes.txt");
        File report = new File(server.root(), "Private/Reports/q1.pdf");
        // Three records: notes.txt has the server's date, q1.pdf a stale one, and gone.txt no
        // server file at all.
        FileModel same = offline("/Private/notes.txt", date(notes));
        offline("/Private/Reports/q1.pdf", "2000-01-01 00:00:00");
        FileModel gone = offline("/Public/gone.txt", "2000-01-01 00:00:00");

        Host.login(server, "alice");
        // Nothing is triggered by hand here: the sync is expected to follow the login on its own.
        Host.waitFor(() -> FileRepository.findByPath("/Public/gone.txt") == null
                && date(report).equals(FileRepository.findByPath("/Private/Reports/q1.pdf").date));
        assertFalse(new File(gone.localPath).exists());
        // The local copy now holds the server's content instead of "old copy", so q1.pdf was
        // downloaded again.
        assertEquals("%PDF report", Files.readString(new File(FileRepository.findByPath("/Private/Reports/q1.pdf").localPath).toPath()));
        // The unchanged local path shows notes.txt, whose date matched, was left as it was.
        assertEquals(same.localPath, FileRepository.findByPath("/Private/notes.txt").localPath);
    }

    /** The device's connection: a connected, validated network of this type. */
    private void network(int type) {
        // Sets both the legacy NetworkInfo and the active network's capabilities, so whichever of
        // the two the app or WorkManager reads, it sees the same connection.
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(capabilities).addTransportType(type == ConnectivityManager.TYPE_WIFI
                ? NetworkCapabilities.TRANSPORT_WIFI : NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** As the information screen's switches do; switched on a second ago. */
    private void switchOn(boolean photo, boolean video) {
        PrefManager prefs = new PrefManager(app);
        prefs.setSendPhoto(photo);
        // An accept time of 0 goes with a switched-off type.
        prefs.setImageSyncAcceptTime(photo ? System.currentTimeMillis() - 1000 : 0);
        prefs.setSendVideo(video);
        prefs.setVideoSyncAcceptTime(video ? System.currentTimeMillis() - 1000 : 0);
    }

    /** A camera app saving a new item of this many bytes into the MediaStore. */
    private Uri camera(Uri collection, String name, int bytes) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // The insert gives the item a DATA path; the file is then written there, and its folder
        // may not exist yet.
        Uri uri = app.getContentResolver().insert(collection, values);
        File file = new File(path(uri));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        return uri;
    }

    private String path(Uri uri) {
        // The DATA column holds the item's file path.
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /**
     * The system's JobScheduler noticing changed media: it starts WorkManager's pending job that
     * watches the media URIs, with these URIs as the triggering ones, and the work succeeds.
     */
    private void mediaChanged(Uri... uris) throws Exception {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        // Only the watcher that AutoUploadWorker enqueues has content URI triggers, so this waits
        // for that worker to have run.
        Host.waitFor(() -> scheduler.getAllPendingJobs().stream().anyMatch(job -> job.getTriggerContentUris() != null));
        JobInfo job = scheduler.getAllPendingJobs().stream().filter(j -> j.getTriggerContentUris() != null).findFirst().get();
        // Cancelled so a later call waits for the next watcher instead of finding this one again.
        scheduler.cancel(job.getId());
        // These JobParameters carry the uris as the triggering URIs, which the worker reads
        // through getTriggeredContentUris.
        Robolectric.setupService(SystemJobService.class).onStartJob(new JobParameters(null, null, job.getId(),
                job.getExtras(), null, null, 0, false, false, false, uris, new String[]{MediaStore.AUTHORITY}, null));
        // WorkManager keeps the work's id in the job's extras under this key.
        UUID work = UUID.fromString(job.getExtras().getString("EXTRA_WORK_SPEC_ID"));
        // A failed or cancelled run also counts as finished, so the assertion below tells it apart
        // from success.
        Host.waitFor(() -> state(work).isFinished());
        assertEquals(WorkInfo.State.SUCCEEDED, state(work));
    }

    private WorkInfo.State state(UUID work) {
        try {
            return WorkManager.getInstance(app).getWorkInfoById(work).get().getState();
        } catch (Exception e) {
            // Wraps the checked exceptions of the future's get so the lambdas in waitFor can call
            // this.
            throw new IllegalStateException(e);
        }
    }

    /** The media item's copy on the server (the MediaStore makes its file name unique). */
    private File uploaded(Uri media) {
        // Uploads land in Mobile-Photos under the name from the DATA path rather than the display
        // name, because the MediaStore may alter the name to keep it unique.
        return new File(server.root(), "Mobile-Photos/" + new File(path(media)).getName());
    }

    /** The date string the app keeps for a server file (as the listing's formatted date). */
    private static String date(File file) {
        // Formats to seconds, as the test compares it with FileModel.date.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(file.lastModified()));
    }

    /** A file kept offline: its local copy and its record, as a download leaves them. */
    private FileModel offline(String serverPath, String date) throws Exception {
        // A random name in the app's external files folder, holding "old copy" so a new download
        // shows up as changed content.
        File local = new File(app.getExternalFilesDir(null), UUID.randomUUID() + ".local");
        Files.writeString(local.toPath(), "old copy");
        // The size 8 is the byte length of "old copy".
        FileRepository.insertFile(true, serverPath, local.getPath(), 8, date);
        return FileRepository.findByPath(serverPath);
    }
}
