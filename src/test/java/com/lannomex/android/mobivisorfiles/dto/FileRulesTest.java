package com.lannomex.android.mobivisorfiles.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.lannomex.android.mobivisorfiles.FileRepository;
import com.lannomex.android.mobivisorfiles.Host;
import com.lannomex.android.mobivisorfiles.common.PathUtils;
import com.lannomex.android.mobivisorfiles.events.DeleteResultEvent;
import com.lannomex.android.mobivisorfiles.events.FileListEvent;
import com.lannomex.android.mobivisorfiles.events.OperationResultEvent;
import com.lannomex.android.mobivisorfiles.events.RequestResultEvent;
import com.lannomex.android.mobivisorfiles.models.FileModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

/** The rules the file browser's jobs rest on: paths, dates and renames of stored copies, errors. */
@RunWith(RobolectricTestRunner.class)
public class FileRulesTest {
    @Rule
    public final Host.Reset reset = new Host.Reset();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void editablePathsAndPickedFilePaths() throws Exception {
        assertFalse(PathUtils.isEditablePath(""));
        assertFalse(PathUtils.isEditablePath("/"));
        assertTrue(PathUtils.isEditablePath("/Private"));

        assertEquals("/sdcard/a.txt", PathUtils.getPath(context, Uri.parse("file:///sdcard/a.txt")));
        File picked = new File(context.getExternalFilesDir(null), "picked.txt");
        Files.writeString(picked.toPath(), "content");
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".share", picked);
        String copy = PathUtils.getPath(context, uri);
        assertEquals(new File(context.getCacheDir(), "picked.txt").getPath(), copy);
        assertEquals("content", Files.readString(new File(copy).toPath()));
    }

    @Test
    public void storedCopiesAreFoundAndDroppedByServerPath() throws Exception {
        FileModel notes = stored("/Private/notes.txt", false, "2024-01-01 10:00:00");
        stored("/Private/Reports/q1.pdf", false, "2024-01-01 10:00:00");
        stored("/Private/Reports/q2.pdf", true, "2024-01-01 10:00:00");
        stored("/Public/old.txt", false, "2024-01-01 10:00:00");

        assertEquals(notes.id, FileRepository.findByPathAndServer("/Private/notes.txt", "2024-01-01 10:00:00").id);
        assertNull(FileRepository.findByPathAndServer("/Private/notes.txt", "2024-01-02 10:00:00"));
        assertNull(FileRepository.findByPath("/private/notes.txt"));

        FileRepository.deleteMissingFiles(List.of(info("notes.txt", "file", "2024-01-01 10:00:00"), info("Reports", "dir", null)), "/Private");
        FileRepository.deleteMissingFiles(List.of(), "/Public");
        assertTrue(FileRepository.existsByPath("/Private/notes.txt"));
        assertTrue(FileRepository.existsByPath("/Private/Reports/q1.pdf"));
        assertFalse(FileRepository.existsByPath("/Public/old.txt"));

        FileRepository.deleteByPath("/Private/Reports");
        assertFalse(FileRepository.existsByPath("/Private/Reports/q1.pdf"));
        assertFalse(FileRepository.existsByPath("/Private/Reports/q2.pdf"));
        assertTrue(FileRepository.existsByPath("/Private/notes.txt"));
    }

    @Test
    public void changedServerDateRefreshesOfflineCopiesAndDropsCachedOnes() throws Exception {
        FileModel cached = stored("/Private/notes.txt", false, "2024-01-01 10:00:00");
        stored("/Private/kept.txt", true, "2024-01-01 10:00:00");
        stored("/Private/same.txt", false, "2024-01-01 10:00:00");
        FileInfo changedOffline = info("kept.txt", "file", "2024-02-01 10:00:00");

        List<FileInfo> refresh = new FileRepository().filterChangedFiles(List.of(
                info("notes.txt", "file", "2024-02-01 10:00:00"), changedOffline,
                info("same.txt", "file", "2024-01-01 10:00:00"), info("new.txt", "file", "2024-02-01 10:00:00"),
                info("Reports", "dir", "2024-02-01 10:00:00")), "/Private");

        assertEquals(List.of(changedOffline), refresh);
        assertFalse(FileRepository.existsByPath("/Private/notes.txt") || new File(cached.localPath).exists());
        assertTrue(FileRepository.existsByPath("/Private/kept.txt"));
        assertTrue(FileRepository.existsByPath("/Private/same.txt"));
    }

    @Test
    public void renamesMoveOfflineCopiesAndDropCachedOnes() throws Exception {
        FileModel offline = stored("/Private/report.doc", true, "2024-01-01 10:00:00");
        FileModel cached = stored("/Private/cached.txt", false, "2024-01-01 10:00:00");
        stored("/Private/Reports/q1.pdf", true, "2024-01-01 10:00:00");

        FileRepository.updateServerPath(offline, "/Private/report.pdf");
        FileModel moved = FileRepository.findByPath("/Private/report.pdf");
        assertTrue(moved.localPath.endsWith("_Private_report.pdf"));
        assertTrue(new File(moved.localPath).exists());
        FileRepository.updateServerPath(cached, "/Private/other.txt");
        assertFalse(FileRepository.existsByPath("/Private/other.txt") || new File(cached.localPath).exists());

        FileRepository.renameServerPath("/Private/Reports", "/Private/Archive");
        assertTrue(FileRepository.existsByPath("/Private/Archive/q1.pdf"));
        assertFalse(FileRepository.existsByPath("/Private/Reports/q1.pdf"));

        assertEquals(".pdf", FileRepository.getFileExtension("a.pdf"));
        assertEquals("", FileRepository.getFileExtension("README"));
    }

    @Test
    public void serverErrorsAreParsedFromTheirJson() {
        String refusal = "{\"result\":{\"success\":false,\"error\":\"Folder can not be created: exists\"}}";
        assertEquals("Folder can not be created", new RequestResultEvent(false, refusal).getError());
        assertEquals("Folder can not be created", new DeleteResultEvent(false, refusal).getError());
        assertEquals("Folder can not be created", new OperationResultEvent(false, refusal).getError());
        assertNull(new DeleteResultEvent(false, "There exists error").getError());
        assertEquals("raw: text", new RequestResultEvent(true, "raw: text").getError());

        assertEquals("User does not have the required platform", new FileListEvent(
                "{\"result\":{\"success\":false,\"error\":\"User does not have the required platform\"}}").getError());
        assertNull(new FileListEvent("{\"result\":{\"success\":false}}").getError());
        assertNull(new FileListEvent(null, null, null, false).getError());
    }

    private FileModel stored(String serverPath, boolean offline, String date) throws Exception {
        File local = new File(context.getExternalFilesDir(null), serverPath.replace('/', '_'));
        Files.writeString(local.toPath(), "copy");
        FileRepository.insertFile(offline, serverPath, local.getPath(), 4, date);
        return FileRepository.findByPath(serverPath);
    }

    private static FileInfo info(String name, String type, String date) throws Exception {
        FileInfo info = new FileInfo();
        info.name = name;
        info.type = type;
        info.date = date == null ? new Date() : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
        return info;
    }
}
