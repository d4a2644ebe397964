/*
 * Tests the file list of MainActivity against a FileServer whose root folder the test also changes
 * and reads on disk to set up or check what the server holds. open() registers a job manager
 * callback that records every job run and cancelled, logs a user in and waits for the list. The
 * other helpers act for the user: tapping and long-pressing rows found by name, filling name
 * dialogs, answering permission requests, and returning picker and camera results. Checks read row
 * names, toasts, dialog fragments by tag, FileRepository records and files under the server root,
 * mostly through Host.waitFor, while idle() runs the main looper where posted UI work must finish
 * first.
 */
package com.lannomex.android.mobivisorfiles.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.lannomex.android.mobivisorfiles.App;
import com.lannomex.android.mobivisorfiles.FileRepository;
import com.lannomex.android.mobivisorfiles.Host;
import com.lannomex.android.mobivisorfiles.MainActivity;
import com.lannomex.android.mobivisorfiles.R;
import com.lannomex.android.mobivisorfiles.jobs.AddPlatformJob;
import com.lannomex.android.mobivisorfiles.jobs2.DownloadFileJob;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.FileServer;

/** Jobs 5-12 and 18, run from the file list against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
    @Rule
    public final Host.Reset reset = new Host.Reset();
    private FileServer server;
    /**
     * The server's folder on disk: tests write, delete and read here to change or check what the
     * server holds.
     */
    private File root;
    private MainActivity main;
    private FileBrowserFragment browser;
    /**
     * CopyOnWriteArrayList, because the callback adds jobs from the job manager's threads while
     * the test thread streams over the list.
     */
    private final List<Job> ran = new CopyOnWriteArrayList<>();
    private final List<Job> cancelled = new CopyOnWriteArrayList<>();
    /**
     * Filled by network(false) and put back by network(true).
     */
    private NetworkInfo network;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
        root = server.root();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void browseFoldersBreadcrumbBackAndRefresh() throws Exception {
        open("alice");
        assertTrue(names().containsAll(List.of("Private", "Public", "Mobile Photos")));
        // At the root the version info shows and the action buttons are invisible; inside a folder
        // it is the other way round.
        assertEquals(View.VISIBLE, browser.binding.versionInfo.getVisibility());
        assertEquals(View.INVISIBLE, browser.binding.actionButtons.getVisibility());
        idle();
        Host.screenshot(main, "files");

        // Each step waits for the new path and for the tapped name to leave the list.
        enter("Private", "/Private");
        enter("Reports", "/Private/Reports");
        Host.waitFor(() -> names().equals(List.of("q1.pdf")));
        assertEquals(View.INVISIBLE, browser.binding.versionInfo.getVisibility());
        assertEquals(View.VISIBLE, browser.binding.actionButtons.getVisibility());
        // The breadcrumb holds three entries: the root, Private and Reports.
        assertEquals(3, browser.binding.fileHierarchyList.getAdapter().getItemCount());

        // Entry 1 of the breadcrumb is Private.
        crumb(1).performClick();
        Host.waitFor(() -> browser.getCurrentPath().equals("/Private") && names().contains("notes.txt"));
        // Written straight into the server folder, so it appears only after a refresh.
        Files.writeString(new File(root, "Private/added.txt").toPath(), "new");
        refresh();
        Host.waitFor(() -> names().contains("added.txt"));

        // Back goes up one level, to the root whose path is ""; back at the root finishes the
        // activity.
        main.onBackPressed();
        Host.waitFor(() -> browser.getCurrentPath().equals("") && names().contains("Public"));
        assertEquals(View.VISIBLE, browser.binding.versionInfo.getVisibility());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void actionsOnlyWherePathIsEditable() throws Exception {
        open("alice");
        // At the root a long press offers no action, and the action buttons refuse to expand with
        // upload_forbidden.
        row("Private").performLongClick();
        assertEquals(text(R.string.no_action), ShadowToast.getTextOfLatestToast());
        browser.binding.actionButtons.expand();
        assertFalse(browser.binding.actionButtons.isExpanded());
        assertEquals(text(R.string.upload_forbidden), ShadowToast.getTextOfLatestToast());

        enter("Private", "/Private");
        browser.binding.actionButtons.expand();
        assertTrue(browser.binding.actionButtons.isExpanded());
        // A down touch near the top-left corner collapses the expanded buttons.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(browser.binding.actionButtons.isExpanded());
    }

    @Test
    public void serverDownShowsConnectionError() throws Exception {
        open("alice");
        // The server stops after the first listing, so the refresh fails with connection_error.
        server.stop();
        refresh();
        Host.waitFor(() -> text(R.string.connection_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadOpensWithViewerAndReusesUnchangedCopy() throws Exception {
        open("alice");
        enter("Private", "/Private");
        DownloadDialogFragment dialog = download("notes.txt");
        assertEquals(100, dialog.binding.progressBar.getProgress());
        dialog.binding.openButton.performClick();
        // The viewer reads the seeded content through the app's FileProvider URI.
        assertEquals("first notes", viewed());
        File served = new File(root, "Private/notes.txt");
        // The record keeps the server's modification time in the row format; comparing it decides
        // whether a stored copy is unchanged.
        assertEquals(formatted(served.lastModified()), FileRepository.findByPath("/Private/notes.txt").date);

        // A second tap on the unchanged file opens the stored copy and shows no download dialog.
        row("notes.txt").performClick();
        assertEquals("first notes", viewed());
        idle();
        assertNull(browser.getFragmentManager().findFragmentByTag("FileDownloadProgresslDialog"));

        Files.writeString(served.toPath(), "second notes");
        // Moving the time back a minute makes the seconds-precise date string differ from the
        // stored one even if the write fell in the same second; after the refresh shows the new
        // date the stale record is gone.
        served.setLastModified(served.lastModified() - 60000);
        refresh();
        Host.waitFor(() -> date("notes.txt").equals(formatted(served.lastModified())));
        assertNull(FileRepository.findByPath("/Private/notes.txt"));
        download("notes.txt").binding.openButton.performClick();
        assertEquals("second notes", viewed());
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        open("alice");
        enter("Private", "/Private");
        // With the network off the queued download job waits, so the cancel arrives before it can
        // run.
        network(false);
        row("notes.txt").performClick();
        DownloadDialogFragment dialog = dialog("FileDownloadProgresslDialog");
        dialog.binding.actionButton.performClick();
        // After the network returns, the job manager must report the DownloadFileJob cancelled and
        // never run it.
        network(true);
        Host.waitFor(() -> cancelled.stream().anyMatch(job -> job instanceof DownloadFileJob));
        idle();
        assertNull(browser.getFragmentManager().findFragmentByTag("FileDownloadProgresslDialog"));
        assertTrue(ran.stream().noneMatch(job -> job instanceof DownloadFileJob));
        assertNull(FileRepository.findByPath("/Private/notes.txt"));
    }

    @Test
    public void keepOfflineThenDropOffline() throws Exception {
        open("alice");
        enter("Private", "/Private");
        row("notes.txt").performLongClick();
        FileActionDialog actions = dialog("FileOperationsDialog");
        // For a file not kept offline the button reads download.
        assertEquals(text(R.string.download), actions.binding.offlineButton.getText().toString());
        actions.binding.offlineButton.performClick();
        DownloadDialogFragment download = dialog("FileDownloadProgresslDialog");
        Host.waitFor(() -> download.binding.getFinished() && FileRepository.isOfflineFileByPath("/Private/notes.txt"));
        // With the copy stored offline, the dialog's action button is pressed and the row then
        // shows the save mark.
        download.binding.actionButton.performClick();
        Host.waitFor(() -> mark("notes.txt") == R.drawable.ic_baseline_save_alt_24);

        row("notes.txt").performLongClick();
        FileActionDialog again = dialog("FileOperationsDialog");
        // For an offline file the same button reads remove_offline; the flag clears during the
        // click, while the row's mark changes later.
        assertEquals(text(R.string.remove_offline), again.binding.offlineButton.getText().toString());
        again.binding.offlineButton.performClick();
        assertFalse(FileRepository.isOfflineFileByPath("/Private/notes.txt"));
        Host.waitFor(() -> mark("notes.txt") == R.drawable.ic_check);
    }

    @Test
    public void renameFileAndFolderWithLocalRecordsFollowing() throws Exception {
        // Records stored before login, as a download would have left them.
        File local = stored("/Private/notes.txt", true);
        stored("/Private/Reports/q1.pdf", true);
        // sibling adds "Reports 2", whose path also starts with "/Private/Reports", to show that
        // renaming or deleting Reports leaves its records alone.
        sibling();
        open("alice");
        enter("Private", "/Private");
        rename("notes.txt", "memo.txt");
        Host.waitFor(() -> names().contains("memo.txt"));
        assertTrue(new File(root, "Private/memo.txt").exists());
        // The record moves to the new server path but keeps its local file.
        assertEquals(local.getPath(), FileRepository.findByPath("/Private/memo.txt").localPath);

        // A name with "$1" and parentheses, which would act as a group reference and a group in a
        // regular expression; the child record must move to this literal name.
        rename("Reports", "Archive $1 (old)");
        Host.waitFor(() -> names().contains("Archive $1 (old)"));
        assertTrue(FileRepository.existsByPath("/Private/Archive $1 (old)/q1.pdf"));
        assertTrue(FileRepository.existsByPath("/Private/Reports 2/q2.pdf"));
        rename("Archive $1 (old)", "Archive");
        Host.waitFor(() -> names().contains("Archive"));
        // Renamed back to a plain name, the server folder and the child record both follow and the
        // old path is gone.
        assertTrue(new File(root, "Private/Archive/q1.pdf").exists());
        assertTrue(FileRepository.existsByPath("/Private/Archive/q1.pdf"));
        assertFalse(FileRepository.existsByPath("/Private/Reports/q1.pdf"));
    }

    @Test
    public void deleteFileAndFolderWithLocalRecords() throws Exception {
        // notes.txt is a cached copy and q1.pdf offline; both are removed on delete.
        File local = stored("/Private/notes.txt", false);
        stored("/Private/Reports/q1.pdf", true);
        sibling();
        open("alice");
        enter("Private", "/Private");
        delete("notes.txt");
        Host.waitFor(() -> !names().contains("notes.txt"));
        assertFalse(new File(root, "Private/notes.txt").exists());
        assertFalse(local.exists() || FileRepository.existsByPath("/Private/notes.txt"));

        delete("Reports");
        Host.waitFor(() -> !names().contains("Reports"));
        // The folder goes with its contents and its record, while the record under "Reports 2"
        // stays.
        assertFalse(new File(root, "Private/Reports").exists());
        assertFalse(FileRepository.existsByPath("/Private/Reports/q1.pdf"));
        assertTrue(FileRepository.existsByPath("/Private/Reports 2/q2.pdf"));
    }

    @Test
    public void invalidNamesAndServerRefusalsShowToasts() throws Exception {
        open("alice");
        enter("Private", "/Private");
        // An empty name and a name with "/" are refused in the app, and the server file stays.
        rename("notes.txt", "");
        assertEquals(text(R.string.invalid_name_format), ShadowToast.getTextOfLatestToast());
        rename("notes.txt", "a/b.txt");
        assertEquals(text(R.string.invalid_name_format), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(root, "Private/notes.txt").exists());

        // The server file is removed behind the app's back, so the server refuses both rename and
        // delete with its own messages.
        new File(root, "Private/notes.txt").delete();
        rename("notes.txt", "memo.txt");
        // showedToast looks at every toast shown, not only the latest.
        Host.waitFor(() -> ShadowToast.showedToast("File can not be renamed"));
        delete("notes.txt");
        Host.waitFor(() -> ShadowToast.showedToast("File can not be removed"));
    }

    @Test
    public void createFolderRefusingEmptyName() throws Exception {
        open("alice");
        enter("Private", "/Private");
        browser.binding.createFolderButton.performClick();
        // The empty folder name is refused in the app, as with rename.
        answer("");
        assertEquals(text(R.string.invalid_name_format), ShadowToast.getTextOfLatestToast());
        browser.binding.createFolderButton.performClick();
        answer("Drafts");
        Host.waitFor(() -> names().contains("Drafts"));
        assertTrue(new File(root, "Private/Drafts").isDirectory());
    }

    @Test
    public void uploadFromPicker() throws Exception {
        open("alice");
        enter("Private", "/Private");
        // pick writes "picked report.txt" into the app's external files folder, and the upload
        // must put that text on the server.
        pick("report.txt");
        UploadDialogFragment dialog = dialog("file_upload_dialog_fragment");
        Host.waitFor(() -> dialog.binding.getFinished());
        assertEquals(100, dialog.binding.progressBar.getProgress());
        assertEquals("picked report.txt", Files.readString(new File(root, "Private/report.txt").toPath()));
        Host.waitFor(() -> names().contains("report.txt"));
    }

    @Test
    public void refusedUploadShowsTheServersReason() throws Exception {
        open("alice");
        enter("Private", "/Private");
        enter("Reports", "/Private/Reports");
        // The current folder is removed from the server before the pick, so the upload is refused
        // and the dialog never finishes.
        new File(root, "Private/Reports/q1.pdf").delete();
        new File(root, "Private/Reports").delete();
        pick("report.txt");
        Host.waitFor(() -> ShadowToast.showedToast("Destination does not exist"));
        UploadDialogFragment dialog = dialog("file_upload_dialog_fragment");
        assertFalse(dialog.binding.getFinished());
    }

    @Test
    public void uploadFromCameraRewritesThePhoto() throws Exception {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // Registers a camera activity answering ACTION_IMAGE_CAPTURE in the default category, so
        // the app finds an app to start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera,
                new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE) {{ addCategory(Intent.CATEGORY_DEFAULT); }});
        open("alice");
        enter("Private", "/Private");
        browser.binding.uploadCameraButton.performClick();
        grant(Manifest.permission.CAMERA, true);
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI comes from the app's own FileProvider and carries write permission, so
        // the camera can write through it.
        assertEquals(main.getPackageName() + ".share", output.getAuthority());
        assertTrue((capture.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);

        // The camera app writes a 40x20 JPEG, turned a quarter by its EXIF tag, through the URI.
        File shot = File.createTempFile("shot", ".jpg");
        try (OutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(shot.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            out.write(Files.readAllBytes(shot.toPath()));
        }
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        UploadDialogFragment dialog = dialog("file_upload_dialog_fragment");
        Host.waitFor(() -> dialog.binding.getFinished());

        // The uploaded photo is the one file in Private whose name starts with "JPEG_".
        File[] photos = new File(root, "Private").listFiles((dir, name) -> name.startsWith("JPEG_"));
        assertEquals(1, photos.length);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photos[0].getPath(), size);
        // A 40 × 20 picture tagged ROTATE_90 arrives as 20 × 40, so the upload turned the pixels a
        // quarter.
        assertEquals(20, size.outWidth);
        assertEquals(40, size.outHeight);
    }

    @Test
    public void refusedPermissionsShowToast() throws Exception {
        open("alice");
        enter("Private", "/Private");
        browser.binding.uploadFileButton.performClick();
        // Refused permissions stop both the file picker and the camera with activate_permission.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        assertEquals(text(R.string.activate_permission), ShadowToast.getTextOfLatestToast());
        browser.binding.uploadCameraButton.performClick();
        grant(Manifest.permission.CAMERA, false);
        assertEquals(text(R.string.activate_permission), ShadowToast.getTextOfLatestToast());
        // Drains every activity started for a result; none of them may be the GET_CONTENT picker.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            assertFalse(Intent.ACTION_GET_CONTENT.equals(started.intent.getAction()));
        }
    }

    @Test
    public void userWithoutPlatformGetsLicenceCheckAndNoList() throws Exception {
        // bob gets a licence check, an AddPlatformJob run and an empty list.
        open("bob");
        Host.waitFor(() -> text(R.string.license_checking).equals(ShadowToast.getTextOfLatestToast()));
        Host.waitFor(() -> ran.stream().anyMatch(job -> job instanceof AddPlatformJob));
        // Runs posted UI work from the job's result before the list is checked.
        idle();
        assertTrue(names().isEmpty());
    }

    // ---- the user's hands ----

    private void open(String user) throws Exception {
        ((App) RuntimeEnvironment.getApplication()).getAppComponent().getJobManager().addCallback(new JobManagerCallbackAdapter() {
            @Override
            public void onAfterJobRun(Job job, int result) {
                ran.add(job);
            }

            @Override
            public void onJobCancelled(Job job, boolean byCancelRequest, Throwable throwable) {
                cancelled.add(job);
            }
        });
        // The callback is added before login, so jobs started by the login itself are recorded
        // too.
        main = Host.login(server, user);
        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("files_fragment") != null);
        browser = (FileBrowserFragment) main.getSupportFragmentManager().findFragmentByTag("files_fragment");
        // Only alice's root lists Private; bob's list stays empty, so there is nothing to wait
        // for.
        if (user.equals("alice")) Host.waitFor(() -> names().contains("Private"));
    }

    private void enter(String name, String path) throws Exception {
        row(name).performClick();
        // Waits for both the new path and the old row's absence, so the previous listing cannot
        // pass the check.
        Host.waitFor(() -> browser.getCurrentPath().equals(path) && row(name) == null);
    }

    /**
     * Calls the SwipeRefreshLayout's listener, read from its private mListener field, as a pull
     * gesture would.
     */
    private void refresh() {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(browser.binding.swipeRefresh, "mListener")).onRefresh();
    }

    /**
     * Taps a file of /Private that is not stored and waits for its download dialog to reach 100 %
     * and for the job to store it (just after the 100 % event).
     */
    private DownloadDialogFragment download(String name) throws Exception {
        row(name).performClick();
        DownloadDialogFragment dialog = dialog("FileDownloadProgresslDialog");
        Host.waitFor(() -> dialog.binding.getFinished() && FileRepository.existsByPath("/Private/" + name));
        return dialog;
    }

    /** The device's network: while it is off, the queue holds its network jobs. */
    private void network(boolean on) throws Exception {
        ConnectivityManager manager = main.getSystemService(ConnectivityManager.class);
        if (!on) {
            // The current network is kept to be put back later.
            network = manager.getActiveNetworkInfo();
            shadowOf(manager).setActiveNetworkInfo(null);
        } else {
            // Runs the main looper first, so work posted while offline is done before the network
            // returns.
            idle();
            shadowOf(manager).setActiveNetworkInfo(network);
            // Walks a copy of the callbacks, so one that registers or unregisters during
            // onAvailable cannot change the list being walked.
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(manager).getNetworkCallbacks())) {
                // Each registered callback hears that a network is available, as on a reconnect.
                callback.onAvailable(manager.getActiveNetwork());
            }
        }
    }

    /** Picks a new file of this name in the file picker, as the upload button asks. */
    private void pick(String name) throws Exception {
        browser.binding.uploadFileButton.performClick();
        // The upload button first asks for storage permission; the picker starts only once it is
        // granted.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = new File(main.getExternalFilesDir(null), name);
        Files.writeString(picked.toPath(), "picked " + name);
        // A content URI from the app's own FileProvider, as a picker returns.
        Uri uri = FileProvider.getUriForFile(main, main.getPackageName() + ".share", picked);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private void rename(String name, String newName) throws Exception {
        row(name).performLongClick();
        FileActionDialog actions = dialog("FileOperationsDialog");
        actions.binding.renameButton.performClick();
        // answer fills the rename dialog's field and confirms it.
        answer(newName);
    }

    private void delete(String name) throws Exception {
        row(name).performLongClick();
        FileActionDialog actions = dialog("FileOperationsDialog");
        actions.binding.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm button.
        idle();
    }

    /** Types into the latest name dialog and presses its OK button. */
    private void answer(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first EditText in the dialog's view tree, found depth-first.
        field(dialog.getWindow().getDecorView()).setText(text);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText field(View view) {
        // Depth-first search; null when the tree holds no EditText.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Plays the system permission dialog for the fragment's last request. */
    private void grant(String permission, boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Discards the next activity queued as started for a result, so later reads of that queue
        // begin after this request.
        shadowOf(main).getNextStartedActivityForResult();
        // The request must name exactly this one permission.
        assertEquals(List.of(permission), List.of(request.requestedPermissions));
        // Granted in the shadow application, so later permission checks by the app see it.
        if (granted) shadowOf(main.getApplication()).grantPermissions(permission);
        // Delivers the answer straight to the activity with the request's own code.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /** A stored copy of a server file, as a download leaves it. */
    private File stored(String serverPath, boolean offline) throws Exception {
        // The local name is the server path with "/" turned into "_": "/Private/notes.txt" gives
        // "_Private_notes.txt".
        File local = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), serverPath.replace('/', '_'));
        Files.writeString(local.toPath(), "copy");
        // 4 is the byte length of "copy"; the date is the server file's own, so the copy counts as
        // unchanged.
        FileRepository.insertFile(offline, serverPath, local.getPath(), 4,
                formatted(new File(root, serverPath).lastModified()));
        return local;
    }

    /** A folder beside Reports whose name begins with it, with a file kept offline. */
    private void sibling() throws Exception {
        new File(root, "Private/Reports 2").mkdirs();
        Files.writeString(new File(root, "Private/Reports 2/q2.pdf").toPath(), "%PDF");
        stored("/Private/Reports 2/q2.pdf", true);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        RecyclerView list = browser.binding.fileList;
        // Only laid-out rows are children, so names lists what is on screen, in screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.fileName)).getText().toString());
        }
        return names;
    }

    private View row(String name) {
        RecyclerView list = browser.binding.fileList;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Exact match on the fileName view; null when no laid-out row has this name.
            if (((TextView) row.findViewById(R.id.fileName)).getText().toString().equals(name)) return row;
        }
        return null;
    }

    private String date(String name) {
        return ((TextView) row(name).findViewById(R.id.fileDate)).getText().toString();
    }

    /** The drawable of a row's status mark, 0 when hidden. */
    private int mark(String name) {
        View row = row(name);
        ImageView icon = row == null ? null : row.findViewById(R.id.statusIcon);
        // Gives 0 when the row is absent, has no status icon or the icon is not visible.
        if (icon == null || icon.getVisibility() != View.VISIBLE) return 0;
        // The resource id the shown drawable was created from.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private View crumb(int index) {
        // Children of the breadcrumb list in order, 0 being the root.
        return browser.binding.fileHierarchyList.getChildAt(index).findViewById(R.id.fileButton);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T dialog(String tag) throws Exception {
        // The dialogs are looked up in the fragment manager of the browser fragment.
        Host.waitFor(() -> browser.getFragmentManager().findFragmentByTag(tag) != null);
        // The cast is unchecked: a wrong type for T fails with a ClassCastException where the
        // result is assigned.
        return (T) browser.getFragmentManager().findFragmentByTag(tag);
    }

    /** The viewer app's side: the started ACTION_VIEW intent, read through its FileProvider URI. */
    private String viewed() throws Exception {
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(main.getPackageName() + ".share", view.getData().getAuthority());
        // The viewer must get read permission on the URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = main.getContentResolver().openInputStream(view.getData())) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String formatted(long time) {
        // A new formatter per call, with the same pattern as the dates the app stores and shows.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
