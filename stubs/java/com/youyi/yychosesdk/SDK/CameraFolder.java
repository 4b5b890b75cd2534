/* Stand-in for the device's camera (shared by the maker's picture, QR and scan libraries, not served anywhere):
 * "taking a photo" gives the newest picture in the camera folder DCIM/Camera, where a run puts its photo. */
package com.youyi.yychosesdk.SDK;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraFolder {

    public static File dir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
    }

    /** The newest picture in the camera folder, or null when there is none. */
    public static File newest() {
        List<File> list = images(dir());
        return list.isEmpty() ? null : list.get(0);
    }

    /** The .jpg/.jpeg/.png files in these folders, newest first. */
    public static List<File> images(File... dirs) {
        List<File> list = new ArrayList<>();
        for (File dir : dirs) {
            File[] files = dir.listFiles();
            if (files == null) continue;
            for (File f : files) {
                String name = f.getName().toLowerCase();
                if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    list.add(f);
                }
            }
        }
        newestFirst(list);
        return list;
    }

    public static void newestFirst(List<File> list) {
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
    }
}
