/* Stand-in for the maker's file picker library (not served anywhere): lists files of one extension from the
 * storage root, Download, Documents and Music folders (and one level down), or the storage root's folders,
 * in a dialog on the Activity given to getInstance. */
package com.youyi.yyfilepickerlibrary.SDK;

import android.content.Context;
import android.os.Environment;

import com.youyi.yychosesdk.SDK.CameraFolder;
import com.youyi.yychosesdk.SDK.FileListDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class YYPickSDK {
    private static final YYPickSDK INSTANCE = new YYPickSDK();
    private Context mContext;

    public static YYPickSDK getInstance(Context context) {
        INSTANCE.mContext = context;
        return INSTANCE;
    }

    public interface OnPickListener {
        void result(boolean isSuccess, String msg, List<String> pathList);
    }

    public interface OnFolderListener {
        void result(boolean isSuccess, String msg, String path);
    }

    public void choseFile(String ext, int max, boolean showAll, final OnPickListener listener) {
        String end = "." + ext.toLowerCase();
        Set<File> found = new LinkedHashSet<>();
        for (File dir : new File[]{Environment.getExternalStorageDirectory(),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)}) {
            List<File> level = new ArrayList<>(list(dir));
            for (File sub : list(dir)) {
                level.addAll(list(sub));
            }
            for (File f : level) {
                if (f.isFile() && f.getName().toLowerCase().endsWith(end)) {
                    found.add(f);
                }
            }
        }
        if (found.isEmpty()) {
            listener.result(false, "没有找到." + ext + "文件", null);
            return;
        }
        List<File> files = new ArrayList<>(found);
        CameraFolder.newestFirst(files);
        FileListDialog.show(mContext, "选择文件", files, false, new FileListDialog.OnFileListener() {
            @Override
            public void picked(File file) {
                listener.result(true, "", Collections.singletonList(file.getAbsolutePath()));
            }

            @Override
            public void cancel() {
                listener.result(false, "已取消", null);
            }
        });
    }

    public void choseFolder(final OnFolderListener listener) {
        File root = Environment.getExternalStorageDirectory();
        List<File> folders = new ArrayList<>();
        for (File f : list(root)) {
            if (f.isDirectory()) folders.add(f);
        }
        Collections.sort(folders);
        folders.add(0, root);
        FileListDialog.show(mContext, "选择文件夹", folders, true, new FileListDialog.OnFileListener() {
            @Override
            public void picked(File file) {
                listener.result(true, "", file.getAbsolutePath());
            }

            @Override
            public void cancel() {
                listener.result(false, "已取消", null);
            }
        });
    }

    private static List<File> list(File dir) {
        File[] files = dir.listFiles();
        return files == null ? Collections.<File>emptyList() : Arrays.asList(files);
    }
}
