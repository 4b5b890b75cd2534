/* Stand-in for the maker's picture picker library (not served anywhere): the camera is the camera-folder
 * stand-in (CameraFolder); picking lists the pictures of the camera and Pictures folders. */
package com.youyi.yychosesdk.SDK;

import android.content.Context;
import android.os.Environment;

import com.youyi.yychosesdk.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class YYChoseSDK {
    private static final YYChoseSDK INSTANCE = new YYChoseSDK();
    private Context mContext;

    public static YYChoseSDK getInstance(Context context) {
        INSTANCE.mContext = context;
        return INSTANCE;
    }

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photoList, boolean isOriginal);

        void onCancel();
    }

    public void camera(OnSelectListener listener) {
        File file = CameraFolder.newest();
        if (file == null) {
            listener.onCancel();
        } else {
            give(file, listener);
        }
    }

    public void chosePic(boolean showCamera, int max, final OnSelectListener listener) {
        List<File> files = CameraFolder.images(CameraFolder.dir(),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        FileListDialog.show(mContext, "选择图片", files, false, new FileListDialog.OnFileListener() {
            @Override
            public void picked(File file) {
                give(file, listener);
            }

            @Override
            public void cancel() {
                listener.onCancel();
            }
        });
    }

    private static void give(File file, OnSelectListener listener) {
        ArrayList<Photo> list = new ArrayList<>();
        list.add(new Photo(file.getAbsolutePath()));
        listener.onResult(list, false);
    }
}
