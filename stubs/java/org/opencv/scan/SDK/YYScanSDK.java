/* Stand-in for the maker's document scanner library on OpenCV (not served anywhere): the camera is the
 * camera-folder stand-in (its newest picture is the one page); the filter makes a grey, high-contrast copy. */
package org.opencv.scan.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.youyi.yychosesdk.SDK.CameraFolder;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class YYScanSDK {
    private static final YYScanSDK INSTANCE = new YYScanSDK();
    private static final float CONTRAST = 1.6f;

    public static YYScanSDK getInstance() {
        return INSTANCE;
    }

    public interface OnBitmapListResultListener {
        void result(boolean isSuccess, List<Bitmap> bitmapList);
    }

    public void cameraScan(Context context, OnBitmapListResultListener listener) {
        File file = CameraFolder.newest();
        Bitmap page = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
        listener.result(page != null, page == null ? null : Collections.singletonList(page));
    }

    public void filterImage(Context context, String imgPath, OnBitmapListResultListener listener) {
        Bitmap src = BitmapFactory.decodeFile(imgPath);
        if (src == null) {
            listener.result(false, null);
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        float t = 128 * (1 - CONTRAST);
        matrix.postConcat(new ColorMatrix(new float[]{
                CONTRAST, 0, 0, 0, t,
                0, CONTRAST, 0, 0, t,
                0, 0, CONTRAST, 0, t,
                0, 0, 0, 1, 0}));
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        listener.result(true, Collections.singletonList(out));
    }
}
