package com.lannomex.android.mobivisorfiles.events;

import com.lannomex.android.mobivisorfiles.dto.FileInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FileListEvent {
    private List<FileInfo> files;
    private String path;
    private boolean success;
    private List<FileInfo> changedFiles;
    private String rawResponse;

    public FileListEvent(List<FileInfo> files, List<FileInfo> changedFiles, String path, boolean success) {
        this.files = files;
        this.path = path;
        this.success = success;
        this.changedFiles = changedFiles;
    }

    /**
     * Failure form: only rawResponse is kept, so files, changedFiles and path stay null.
     */
    public FileListEvent(String error) {
        success = false;
        this.rawResponse = error;
    }

    public List<FileInfo> getChangedFiles() {
        return changedFiles;
    }

    public List<FileInfo> getFiles() {
        return files;
    }

    public String getPath() {
        return path;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Parses rawResponse again on every call. Returns null when result.error is absent or the JSON
     * cannot be parsed, or when there is no response at all (the failure a cancelled job posts).
     */
    public String getError() {
        JSONObject error = null;
        try {
            error = new JSONObject(rawResponse);
            String result = error.getJSONObject("result").optString("error", null);
            return result;
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }

        return null;
    }
}
