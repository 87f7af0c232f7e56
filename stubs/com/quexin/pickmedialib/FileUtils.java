// Stand-in for the maker's media library folder helper (not served): creates the pictures folder.
package com.quexin.pickmedialib;

import java.io.File;

public class FileUtils {

    public static String createDir(String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        return folder.isDirectory() ? "ready: " + dir : "not created: " + dir;
    }
}
