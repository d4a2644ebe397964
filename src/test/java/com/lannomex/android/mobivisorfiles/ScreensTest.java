/*
 * Tests the offline files, recent files and information screens opened from MainActivity's bottom
 * bar. setUp logs alice in and stores four file records with Host.storeFile that differ in offline
 * flag, stored date and open time, so a tap on each row takes a different branch: unchanged,
 * changed on the server, gone from the server, or a cached copy. The helpers open a screen by
 * bottom-bar item and fragment tag, wait until its RecyclerView holds a given number of rows, and
 * find a row by the joined texts of its TextViews. Tests then tap rows or icons, confirm
 * AlertDialogs and check toasts, started intents, FileRepository records, files on disk and
 * PrefManager settings. The tall screen qualifier lets the information list lay out all 11 rows as
 * children, since a RecyclerView creates views only for rows that fit.
 */
package com.lannomex.android.mobivisorfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannomex.android.mobivisorfiles.dto.OfflineFilesAdapter;
import com.lannomex.android.mobivisorfiles.dto.RecentFilesAdapter;
import com.lannomex.android.mobivisorfiles.models.AutoFileModel;
import com.lannomex.android.mobivisorfiles.models.FileModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import standin.FileServer;

/** Jobs 13-15: the offline files, recent files and information screens of the bottom bar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1100dp")
public class ScreensTest {
    @Rule
    public final Host.Reset reset = new Host.Reset();
    /**
     * The same pattern as the dates the rows show, so a formatted date can be compared with a
     * row's text.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private FileServer server;
    private MainActivity main;
    /**
     * The records made in setUp; their paths and dates give the expected row texts.
     */
    private FileModel notes, report, old, photo;

    /**
     * Alice's stored files: notes.txt offline and unchanged on the server (opened), q1.pdf offline
     * but changed on the server, old.txt offline but gone from the server, photo.jpg a cached copy
     * (opened) that the server no longer has.
     */
    @Before
    public void setUp() throws Exception {
        server = Host.server();
        main = Host.login(server, "alice");
        // The stored date of notes.txt is the server file's own modification time, so the app
        // finds it unchanged; the other records carry 2000-01-01 00:00:00.
        String notesDate = FORMAT.format(new Date(new File(server.root(), "Private/notes.txt").lastModified()));
        // The storeFile arguments, as these tests use them: server path, size in bytes, offline
        // flag, stored date and last open time, where null means never opened.
        notes = Host.storeFile("/Private/notes.txt", 1536, true, notesDate, FORMAT.parse("2024-01-02 03:04:05"));
        report = Host.storeFile("/Private/Reports/q1.pdf", 3145728, true, "2000-01-01 00:00:00", null);
        old = Host.storeFile("/Private/old.txt", 512, true, "2000-01-01 00:00:00", null);
        // photo.jpg is not offline but has an open time, so it shows in the recent list and not
        // the offline list.
        photo = Host.storeFile("/Public/photo.jpg", 2048, false, "2000-01-01 00:00:00", FORMAT.parse("2024-01-03 10:00:00"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void offlineScreenListsOfflineFilesWithFolderNameAndSize() throws Exception {
        // Three offline rows: notes.txt, q1.pdf and old.txt.
        RecyclerView list = list(open(R.id.item_offline_files, "offline_fragment"), 3);
        // 1536 bytes reads as 1.5 KB, and the folder column is the parent path without its leading
        // slash.
        assertEquals("notes.txt|Private|" + notes.date + "|1.5 KB|", texts(row(list, "notes.txt")));
        // 3145728 bytes is 3 × 1048576, shown as 3 MB; a deeper folder keeps its inner slash,
        // "Private/Reports".
        assertEquals("q1.pdf|Private/Reports|2000-01-01 00:00:00|3 MB|", texts(row(list, "q1.pdf")));
        assertNull(row(list, "photo.jpg"));
        Host.screenshot(main, "offline");
    }

    @Test
    public void offlineTapOfUnchangedFileOpensLocalCopy() throws Exception {
        RecyclerView list = list(open(R.id.item_offline_files, "offline_fragment"), 3);
        assertTrue(row(list, "notes.txt").performClick());
        // The stored date matches the server, so the tap opens the local copy instead of
        // downloading.
        assertOpened(notes);
    }

    @Test
    public void offlineTapOfChangedFileShowsDownloadDialog() throws Exception {
        RecyclerView list = list(open(R.id.item_offline_files, "offline_fragment"), 3);
        assertTrue(row(list, "q1.pdf").performClick());
        // q1.pdf's stored date differs from the server's, so the tap opens the download dialog
        // instead of the file.
        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("FileDownloadProgresslDialog") != null);
        // Nothing has been opened yet, so the record still has no open time.
        assertNull(FileRepository.findByPath(report.serverPath).lastOpenTime);
    }

    @Test
    public void offlineTapOfFileRemovedOnServerDropsRecordAndRow() throws Exception {
        RecyclerView list = list(open(R.id.item_offline_files, "offline_fragment"), 3);
        assertTrue(row(list, "old.txt").performClick());
        // The row for the file the server no longer has is removed, so the list drops from 3 rows
        // to 2.
        Host.waitFor(() -> list.getChildCount() == 2);
        assertEquals(main.getString(R.string.does_not_exist), ShadowToast.getTextOfLatestToast());
        assertNull(FileRepository.findByPath(old.serverPath));
        // The local copy is deleted along with the record.
        assertFalse(new File(old.localPath).exists());
    }

    @Test
    public void offlineTapWithoutNetworkOpensLocalCopyAtOnce() throws Exception {
        RecyclerView list = list(open(R.id.item_offline_files, "offline_fragment"), 3);
        // With no active network the server check is skipped.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(row(list, "q1.pdf").performClick());
        // Read without waiting: with no network the stale q1.pdf opens during the click itself.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        assertNotNull(FileRepository.findByPath(report.serverPath).lastOpenTime);
    }

    @Test
    public void offlineServerErrorShowsUnexpectedErrorAndKeepsFile() throws Exception {
        RecyclerView list = list(open(R.id.item_offline_files, "offline_fragment"), 3);
        // An expired token makes the server check fail; this screen answers with unexpected_error
        // and keeps the list, the record and the file.
        new PrefManager(main).setMdmJwtToken("expired");
        assertTrue(row(list, "notes.txt").performClick());
        Host.waitFor(() -> main.getString(R.string.unexpected_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(FileRepository.findByPath(notes.serverPath));
    }

    @Test
    public void offlineRemoveButtonDropsFileFromOffline() throws Exception {
        RecyclerView list = list(open(R.id.item_offline_files, "offline_fragment"), 3);
        // Each row has its own remove button, separate from a tap on the row.
        assertTrue(row(list, "q1.pdf").findViewById(R.id.removeOfflineFile).performClick());
        Host.waitFor(() -> list.getChildCount() == 2);
        // The record stays, with only its offline flag cleared, leaving 2 offline files.
        assertFalse(FileRepository.findByPath(report.serverPath).isOfflineFile);
        assertEquals(2, FileRepository.getOfflineFiles().size());
    }

    @Test
    public void filesAtTheRootShowWithAnEmptyFolderName() throws Exception {
        // A file stored at the root, whose folder column is empty and so reads "||".
        Host.storeFile("/top.txt", 1024, true, "2000-01-01 00:00:00", FORMAT.parse("2024-01-04 09:00:00"));
        RecyclerView offline = list(open(R.id.item_offline_files, "offline_fragment"), 4);
        assertEquals("top.txt||2000-01-01 00:00:00|1 KB|", texts(row(offline, "top.txt")));
        RecyclerView recent = list(open(R.id.item_recent, "recent_fragment"), 3);
        // top.txt has the latest open time, so it heads the recent list.
        assertEquals("top.txt||2000-01-01 00:00:00|1 KB|Last opened 2024-01-04 09:00:00|", texts(recent.getChildAt(0)));
    }

    @Test
    public void recentScreenListsOpenedFilesWithOpenTimeAndSize() throws Exception {
        // Only the two records with an open time are listed.
        RecyclerView list = list(open(R.id.item_recent, "recent_fragment"), 2);
        // The newest open comes first: photo.jpg (2024-01-03) above notes.txt (2024-01-02); 2048
        // bytes reads as 2 KB.
        assertEquals("photo.jpg|Public|2000-01-01 00:00:00|2 KB|Last opened 2024-01-03 10:00:00|", texts(list.getChildAt(0)));
        assertEquals("notes.txt|Private|" + notes.date + "|1.5 KB|Last opened 2024-01-02 03:04:05|", texts(list.getChildAt(1)));
        // old.txt was never opened, so it is absent from this list.
        assertNull(row(list, "old.txt"));
        Host.screenshot(main, "recent");
    }

    @Test
    public void recentTapChecksServerAndOpensUnchangedFile() throws Exception {
        RecyclerView list = list(open(R.id.item_recent, "recent_fragment"), 2);
        assertTrue(row(list, "notes.txt").performClick());
        assertOpened(notes);
    }

    @Test
    public void recentTapOfFileRemovedOnServerDropsRecordAndRow() throws Exception {
        RecyclerView list = list(open(R.id.item_recent, "recent_fragment"), 2);
        // photo.jpg is gone from the server, so the tap drops its record and the row, as on the
        // offline screen.
        assertTrue(row(list, "photo.jpg").performClick());
        Host.waitFor(() -> list.getChildCount() == 1);
        assertEquals(main.getString(R.string.does_not_exist), ShadowToast.getTextOfLatestToast());
        assertNull(FileRepository.findByPath(photo.serverPath));
    }

    @Test
    public void informationRowsShowAccountVersionSettingsAndTotals() throws Exception {
        // Eleven rows in a fixed order: three for the account, two for the version, three for auto
        // upload and three totals.
        RecyclerView list = list(open(R.id.item_info, "info_fragment"), 11);
        assertEquals("User name|alice|", texts(list.getChildAt(0)));
        assertEquals("E-mail|alice@example.org|", texts(list.getChildAt(1)));
        assertEquals("Server URL|" + server.url() + "|", texts(list.getChildAt(2)));
        assertEquals("Version code|1|", texts(list.getChildAt(3)));
        assertEquals("Version|1.0|", texts(list.getChildAt(4)));
        assertEquals("Auto upload photos|Disabled|", texts(list.getChildAt(5)));
        assertEquals("Auto upload videos|Disabled|", texts(list.getChildAt(6)));
        assertEquals("Auto upload network|Wi-Fi only|", texts(list.getChildAt(7)));
        assertEquals("Offline files|3|", texts(list.getChildAt(8)));
        // Offline size sums the three offline records, 1536 + 3145728 + 512 = 3147776 bytes, about
        // 3.002 MB, shown as 3 MB.
        assertEquals("Offline size|3 MB|", texts(list.getChildAt(9)));
        // The unopened offline files are no cache: notes.txt 1536 + photo.jpg 2048 bytes.
        assertEquals("Cache size|3.5 KB|", texts(list.getChildAt(10)));
        Host.screenshot(main, "info");
    }

    @Test
    public void logOutDeletesFilesRecordsAndPreferencesAndOpensLogin() throws Exception {
        RecyclerView list = list(open(R.id.item_info, "info_fragment"), 11);
        // A queued auto-upload entry, to show that log out empties that queue too.
        AutoFileModel queued = new AutoFileModel();
        queued.path = "/sdcard/DCIM/a.jpg";
        queued.type = "image/jpeg";
        new AutoUploadManager().save(queued);
        // The icon of the first row starts log out, which asks for confirmation.
        assertTrue(list.getChildAt(0).findViewById(R.id.itemIcon).performClick());
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // With every record gone, getAllFiles gives null rather than an empty list.
        assertNull(FileRepository.getAllFiles());
        assertFalse(new File(notes.localPath).exists());
        assertTrue(new AutoUploadManager().autoFileBox.getAll().isEmpty());
        PrefManager prefs = new PrefManager(main);
        assertFalse(prefs.isLogin());
        assertNull(prefs.getMdmJwtToken());
        assertNull(prefs.getMdmEmail());
    }

    @Test
    public void clearCacheKeepsOfflineFilesAndRowReadsZero() throws Exception {
        RecyclerView list = list(open(R.id.item_info, "info_fragment"), 11);
        // The icon of the Cache size row clears the cache after confirmation.
        assertTrue(list.getChildAt(10).findViewById(R.id.itemIcon).performClick());
        confirm(DialogInterface.BUTTON_POSITIVE);
        Host.waitFor(() -> texts(list.getChildAt(10)).equals("Cache size|0 KB|"));
        assertEquals(main.getString(R.string.cache_cleaned), ShadowToast.getTextOfLatestToast());
        // photo.jpg was cache, not offline, so its record and file are deleted.
        assertNull(FileRepository.findByPath(photo.serverPath));
        assertFalse(new File(photo.localPath).exists());
        assertEquals(3, FileRepository.getOfflineFiles().size());
        // notes.txt stays an offline file with its copy, but its open time is cleared, so it
        // leaves the recent list.
        assertNull(FileRepository.findByPath(notes.serverPath).lastOpenTime);
        assertTrue(new File(notes.localPath).exists());
        // The recent list then holds no file.
        RecyclerView recent = list(open(R.id.item_recent, "recent_fragment"), 0);
        // With no rows, the first child of the list's parent becomes visible.
        assertEquals(View.VISIBLE, ((ViewGroup) recent.getParent()).getChildAt(0).getVisibility());
    }

    @Test
    public void photoAndVideoRowsSwitchAutoUpload() throws Exception {
        RecyclerView list = list(open(R.id.item_info, "info_fragment"), 11);
        PrefManager prefs = new PrefManager(main);
        // Taken before the dialogs, so the stored accept times must be at or after it.
        long before = System.currentTimeMillis();
        // Row 5 switches photos and row 6 videos; the positive button turns each on.
        assertTrue(list.getChildAt(5).performClick());
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(list.getChildAt(6).performClick());
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.isSendPhoto() && prefs.isSendVideo());
        assertTrue(prefs.getImageSyncAcceptTime() >= before && prefs.getVideoSyncAcceptTime() >= before);
        AutoFileModel video = new AutoFileModel();
        video.path = "/sdcard/DCIM/a.mp4";
        video.type = "video/mp4";
        new AutoUploadManager().save(video);
        // Turning videos off with the negative button drops the queued video, resets the video
        // accept time to 0 and keeps photos on.
        assertTrue(list.getChildAt(6).performClick());
        confirm(DialogInterface.BUTTON_NEGATIVE);
        Host.waitFor(() -> texts(list.getChildAt(6)).equals("Auto upload videos|Disabled|"));
        assertEquals("Auto upload photos|Enabled|", texts(list.getChildAt(5)));
        assertTrue(prefs.isSendPhoto());
        assertFalse(prefs.isSendVideo());
        assertEquals(0, prefs.getVideoSyncAcceptTime());
        assertNull(new AutoUploadManager().findByPath(video.path));
    }

    @Test
    public void networkRowStoresWifiOnlyOrWifiAndMobile() throws Exception {
        RecyclerView list = list(open(R.id.item_info, "info_fragment"), 11);
        PrefManager prefs = new PrefManager(main);
        assertTrue(list.getChildAt(7).performClick());
        // In this dialog the negative button stores Wi-Fi and mobile data, the positive one Wi-Fi
        // only.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        Host.waitFor(() -> texts(list.getChildAt(7)).equals("Auto upload network|Wi-Fi and mobile data|"));
        assertFalse(prefs.isAutoUploadOnlyWifi());
        assertTrue(list.getChildAt(7).performClick());
        confirm(DialogInterface.BUTTON_POSITIVE);
        Host.waitFor(() -> texts(list.getChildAt(7)).equals("Auto upload network|Wi-Fi only|"));
        assertTrue(prefs.isAutoUploadOnlyWifi());
    }

    @Test
    public void sizesAreShownInKbMbAndGb() {
        // formatSize is called on bare instances with no screen attached.
        OfflineFilesAdapter offline = new OfflineFilesAdapter(null, null);
        RecentFilesAdapter recent = new RecentFilesAdapter(null, null, null);
        InformationFragment info = new InformationFragment();
        // 512 / 1024 = 0.5 KB.
        assertEquals("0.5 KB", offline.formatSize(512));
        assertEquals("1.5 KB", recent.formatSize(1536));
        // 1048565 bytes is 11 short of 1 MB, so it stays in KB: 1023.989… shown as 1023.99.
        assertEquals("1023.99 KB", info.formatSize(1048565));
        // 1572864 = 1.5 × 1048576.
        assertEquals("1.5 MB", offline.formatSize(1572864));
        // 2147483648 bytes: both list adapters stop at MB, so 2048 MB, while the information
        // screen goes on to 2 GB.
        assertEquals("2048 MB", offline.formatSize(2147483648f));
        assertEquals("2048 MB", recent.formatSize(2147483648f));
        assertEquals("2 GB", info.formatSize(2147483648f));
    }

    private Fragment open(int item, String tag) throws InterruptedException {
        Host.click(main, item);
        Host.waitFor(() -> {
            Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
            // Attached is not enough: the test waits until the fragment is resumed.
            return fragment != null && fragment.isResumed();
        });
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The screen's list once it shows the given number of rows. */
    private static RecyclerView list(Fragment screen, int rows) throws InterruptedException {
        View infoList = screen.getView().findViewById(R.id.infoList);
        // The information screen's list has the id infoList; on the other screens the list is the
        // second child of the fragment's root view.
        RecyclerView list = infoList != null ? (RecyclerView) infoList : (RecyclerView) ((ViewGroup) screen.getView()).getChildAt(1);
        Host.waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    private void assertOpened(FileModel model) throws InterruptedException {
        // peek waits for the intent without taking it; the next line takes it.
        Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the file name is compared, since the viewer gets a URI rather than the local path.
        assertTrue(view.getData().getPath().endsWith(new File(model.localPath).getName()));
        // The open time must fall within the last minute.
        assertTrue(FileRepository.findByPath(model.serverPath).lastOpenTime.getTime() > System.currentTimeMillis() - 60000);
    }

    private static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the main looper so that the work the button posts finishes before the test checks
        // its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of a row's TextViews, each followed by "|". */
    private static String texts(View view) {
        // A TextView gives its text and "|"; Buttons and EditTexts are TextViews, so their text
        // counts too.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        // Other views are walked depth-first in child order, so a row reads in layout order; a
        // view that is neither adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Substring match on the joined text, so a name that is part of another row's text
            // also matches; null when no laid-out row contains it.
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }
}
