package com.lannomex.android.mobivisorfiles.models;

/**
 * One row of the information list. depth picks the row's kind (see InfoAdapter).
 */
public class FileItem {
    public String name;

    public String path;

    public boolean isDirectory;

    public int depth;

    public FileItem(String name, String path, boolean isDirectory, int depth) {
        this.name = name;
        this.path = path;
        this.isDirectory = isDirectory;
        this.depth = depth;
    }
}
