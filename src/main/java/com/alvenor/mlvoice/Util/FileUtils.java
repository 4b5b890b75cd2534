package com.alvenor.mlvoice.Util;

import android.util.Log;

import com.alvenor.mlvoice.AD.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /**
     * Writes the text into the app's files folder (served by the FileProvider) and returns the
     * file's path, or "" when writing failed. A '/' in the name becomes '_'.
     */
    public static String saveAPPFile(String name, String content) {
        File file = new File(MyApp.getContext().getFilesDir(), name.replace('/', '_'));
        try {
            saveStringToFile(content, file);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("FileUtils", "saveAPPFile " + name, e);
            return "";
        }
    }

    /** Writes the text as UTF-8, replacing the file's content. */
    public static void saveStringToFile(String content, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The file's text (UTF-8), or null when it cannot be read. */
    public static String readFileToString(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return readStream(in);
        } catch (IOException e) {
            Log.e("FileUtils", "readFileToString " + file, e);
            return null;
        }
    }

    static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
