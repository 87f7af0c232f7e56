// Stand-in for the maker's media library folder helper (not served): creates the pictures folder.
package com.quexin.pickmedialib;

import java.io.File;

public class h_2 {

    public static String b(String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        return folder.isDirectory() ? "ready: " + dir : "not created: " + dir;
    }
}
