/*
 * Static store of ObjectBox records linking a server path to a local copy, with its size, server
 * date string, offline flag and last open time. The box is fetched once at class load, so
 * BoxStoreHolder.init must already have run. Lookups match on serverPath; folder-wide operations
 * fetch by string prefix, then keep only the exact path or its children. Deleting a record also
 * deletes its local file, and a server rename either moves an offline copy along or drops a cached
 * one.
 */
package com.lannomex.android.mobivisorfiles;

import com.lannomex.android.mobivisorfiles.dto.FileInfo;
import com.lannomex.android.mobivisorfiles.models.FileModel;
import com.lannomex.android.mobivisorfiles.models.FileModel_;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileRepository {

    public static Box<FileModel> fileBox;

    static {
        fileBox = BoxStoreHolder.getStore().boxFor(FileModel.class);
    }

    public static void save(FileModel f) {
        fileBox.put(f);
    }

    /**
     * lastOpenTime starts null, so the record stays out of getFilesOrderedByOpenTime until a time
     * is set.
     */
    public static void insertFile(boolean isOffline, String serverPath, String localPath, float totalSize, String date) {
        FileModel model = new FileModel();
        model.isOfflineFile = isOffline;
        model.serverPath = serverPath;
        model.localPath = localPath;
        model.totalFileSize = totalSize;
        model.date = date;
        model.lastOpenTime = null;
        save(model);
    }

    /**
     * The argument is matched against serverPath; unknown paths count as not offline.
     */
    public static boolean isOfflineFileByPath(String localPath) {
        boolean offline = false;
        FileModel fileModel = findByPath(localPath);
        if (fileModel != null) {
            offline = fileModel.isOfflineFile;
        }
        return offline;
    }

    public static boolean existsByPath(String path) {
        FileModel fileModel = findByPath(path);
        return (fileModel != null);
    }

    /**
     * The first argument is compared with serverPath and the second with the stored date string,
     * both exactly; returns the first match or null.
     */
    public static FileModel findByPathAndServer(String localPath, String lastModificationTime) {
        FileModel model = null;
        QueryBuilder<FileModel> builder = fileBox.query();
        builder.equal(FileModel_.serverPath, localPath, QueryBuilder.StringOrder.CASE_SENSITIVE).equal(FileModel_.date, lastModificationTime, QueryBuilder.StringOrder.CASE_SENSITIVE);
        List<FileModel> files = builder.build().find();
        if (files.size() > 0) {
            model = files.get(0);
        }
        return model;
    }

    /**
     * Matches serverPath, not localPath, returning the first exact hit or null.
     */
    public static FileModel findByPath(String localPath) {
        FileModel model = null;
        QueryBuilder<FileModel> builder = fileBox.query();
        builder.equal(FileModel_.serverPath, localPath, QueryBuilder.StringOrder.CASE_SENSITIVE);
        List<FileModel> files = builder.build().find();
        if (files.size() > 0) {
            model = files.get(0);
        }
        return model;
    }

    /**
     * The local file is deleted first, and the record is removed even if that delete failed.
     */
    public static void deleteFile(FileModel fileModel) {
        File file = new File(fileModel.localPath);
        file.delete();
        fileBox.remove(fileModel);
    }

    /**
     * An offline copy keeps its base name but takes the new server extension: local "report.txt"
     * with new server path "/docs/report.pdf" becomes "report.pdf". A name without a dot is left
     * as is. localPath changes only if the rename on disk succeeds, while serverPath is saved
     * either way. A non-offline record is deleted with its file.
     */
    public static void updateServerPath(FileModel fileModel, String newServerPath) {
        if (fileModel.isOfflineFile) {
            String[] paths = fileModel.localPath.split("/");
            String fileName = paths[paths.length - 1];
            String newFileName = fileName;
            int pos = fileName.lastIndexOf(".");
            if (pos >= 0) {
                newFileName = fileName.substring(0, pos) + getFileExtension(newServerPath);
            }
            if (!newFileName.equals(fileName)) {
                File oldFile = new File(fileModel.localPath);
                String newLocalPath = fileModel.localPath.replace(fileName, newFileName);
                File newFile = new File(newLocalPath);
                boolean result = oldFile.renameTo(newFile);
                if (result) {
                    fileModel.localPath = fileModel.localPath.replace(fileName, newFileName);
                }
            }
            fileModel.serverPath = newServerPath;
            save(fileModel);
        } else {
            deleteFile(fileModel);
        }
    }

    public static void deleteByPath(String path) {
        QueryBuilder<FileModel> builder = fileBox.query();
        builder.startsWith(FileModel_.serverPath, path, QueryBuilder.StringOrder.CASE_SENSITIVE);
        List<FileModel> files = builder.build().find();
        for (FileModel f: files) {
            // Only the path itself and what lies inside it, not a sibling whose name it begins.
            if (f.serverPath.equals(path) || f.serverPath.startsWith(path + "/")) deleteFile(f);
        }
    }

    /**
     * Example: renaming "/a" to "/b" turns "/a/x.txt" into "/b/x.txt" and leaves "/ab" alone; each
     * hit goes through updateServerPath, so cached copies are deleted rather than moved.
     */
    public static void renameServerPath(String serverPath, String newServerPath) {
        QueryBuilder<FileModel> builder = fileBox.query();
        builder.startsWith(FileModel_.serverPath, serverPath, QueryBuilder.StringOrder.CASE_SENSITIVE);
        List<FileModel> files = builder.build().find();
        for (FileModel f: files) {
            // Only the folder and what lies inside it. Both paths are quoted, so ".", "(", "$" or
            // "\" in either are taken literally.
            if (f.serverPath.equals(serverPath) || f.serverPath.startsWith(serverPath + "/"))
                updateServerPath(f, f.serverPath.replaceFirst(Pattern.quote(serverPath), Matcher.quoteReplacement(newServerPath)));
        }
    }

    /**
     * Only non-directory entries with a record at currentDir + "/" + name are checked. If the
     * stored date differs from the entry's formatted date, an offline entry is returned and a
     * cached one deleted; other entries are untouched. Returns an empty list, not null, when
     * nothing qualifies.
     */
    public List<FileInfo> filterChangedFiles(List<FileInfo> files, String currentDir) {
        List<FileInfo> fileInfos = new ArrayList<>();
        for (FileInfo fi: files) {
            if (!fi.getType().equals("dir")) {
                QueryBuilder<FileModel> builder = fileBox.query();
                builder.equal(FileModel_.serverPath, currentDir + "/" + fi.getName(), QueryBuilder.StringOrder.CASE_SENSITIVE);
                List<FileModel> fileModels = builder.build().find();
                if (fileModels.size() > 0) {
                    FileModel fileModel = fileModels.get(0);
                    if (!fileModel.date.equals(fi.getFormattedDate())) {
                        if (fileModel.isOfflineFile) {
                            fileInfos.add(fi);
                        } else {
                            FileRepository.deleteFile(fileModel);
                        }
                    }
                }
            }

        }
        return fileInfos;
    }

    /**
     * Deletes records directly inside currentDir that the listing lacks. With "/docs",
     * "/docs/a.txt" is checked, while "/docs/sub/b.txt" and "/docs2/c.txt" fail the parent test.
     */
    public static void deleteMissingFiles(List<FileInfo> files, String currentDir) {
        QueryBuilder<FileModel> builder = fileBox.query();
        builder.startsWith(FileModel_.serverPath, currentDir, QueryBuilder.StringOrder.CASE_SENSITIVE);
        List<FileModel> fileModels = builder.build().find();
        for (FileModel fileModel: fileModels) {
            if (fileModel.serverPath.substring(0, fileModel.serverPath.lastIndexOf("/")).equals(currentDir)) {
                boolean found = false;
                for (FileInfo fileInfo: files) {
                    if (fileModel.serverPath.equals(currentDir + "/" + fileInfo.getName())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    FileRepository.deleteFile(fileModel);
                }
            }
        }
    }

    /**
     * Like getAllFiles and getFilesOrderedByOpenTime, returns null instead of an empty list.
     */
    public static List<FileModel> getOfflineFiles() {
        List<FileModel> files;
        QueryBuilder<FileModel> builder = fileBox.query();
        builder.equal(FileModel_.isOfflineFile, true);
        files = builder.build().find();
        return files.size() > 0 ? files : null;
    }

    public static List<FileModel> getAllFiles() {
        List<FileModel> files;
        files = fileBox.getAll();
        return files.size() > 0 ? files : null;
    }

    /**
     * true deletes only non-offline records and their files; false deletes all of them.
     */
    public static void deleteCachedFiles(boolean skipOfflineFiles) {
        QueryBuilder<FileModel> builder = fileBox.query();
        if (skipOfflineFiles) {
            builder.equal(FileModel_.isOfflineFile, false);
        }
        List<FileModel> files = builder.build().find();
        if (files.size() > 0) {
            for (FileModel fileModel: files) {
                FileRepository.deleteFile(fileModel);
            }
        }
    }

    /**
     * Most recently opened first; records without an open time are left out.
     */
    public static List<FileModel> getFilesOrderedByOpenTime() {
        List<FileModel> files;
        QueryBuilder<FileModel> builder = fileBox.query();
        builder.notNull(FileModel_.lastOpenTime).orderDesc(FileModel_.lastOpenTime);
        files = builder.build().find();
        return files.size() > 0 ? files : null;
    }

    /**
     * Returns the suffix from the last dot, dot included: "a.tar.gz" gives ".gz"; a name without a
     * dot gets no extension.
     */
    public static String getFileExtension(String fileName) {
        String extension = "";
        int pos = fileName.lastIndexOf(".");
        if (pos != -1) {
            extension = fileName.substring(pos);
        }
        return extension;
    }
}
