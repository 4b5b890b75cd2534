/*
 * Writes bitmaps as PNG or JPEG files into an images folder under the app's files dir and returns
 * their paths. Those paths then feed noticSystem or shareImg, which both use the MyApp context.
 */
package com.alvenor.mlvoice.Util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.alvenor.mlvoice.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saves pictures under the app's files folder ("images"), and hands them to the media scanner or
 * the share chooser.
 */
public class ImgUtil {

    /**
     * PNG is the default format.
     */
    public static String saveBitmpToAPPFile(Bitmap bitmap, String name) {
        return saveBitmpToAPPFilePng(bitmap, name);
    }

    public static String saveBitmpToAPPFilePng(Bitmap bitmap, String name) {
        return save(bitmap, name + ".png", Bitmap.CompressFormat.PNG);
    }

    public static String saveBitmpToAPPFileJPG(Bitmap bitmap, String name) {
        return save(bitmap, name + ".jpg", Bitmap.CompressFormat.JPEG);
    }

    /** The saved file's path, or "" when there is no bitmap or saving failed. */
    private static String save(Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(MyApp.getContext().getFilesDir(), "images");
        File file = new File(dir, fileName);
        // The folder must exist before FileOutputStream opens the file; a file with the same name
        // is overwritten.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the best JPEG quality; PNG is lossless and ignores it. A false from
            // compress falls through to return "".
            if (bitmap.compress(format, 100, out)) {
                return file.getAbsolutePath();
            }
        } catch (Exception e) {
            Log.e("ImgUtil", "save " + fileName, e);
        }
        return "";
    }

    /** Tells the media scanner about the file. */
    public static void noticSystem(String path) {
        if (!TextUtils.isEmpty(path)) {
            // With no MIME types and no callback, the type is taken from the file extension and
            // nothing reports completion.
            MediaScannerConnection.scanFile(MyApp.getContext(), new String[]{path}, null, null);
        }
    }

    /** Opens the share chooser for the image. */
    public static void shareImg(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Context context = MyApp.getContext();
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", and the file must lie under one of its configured paths, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the receiving app read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享图片");
        // Needed because the application context is not an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
