/* Stand-in for the maker's QR scanner library (not served anywhere): the camera is the camera-folder
 * stand-in; its newest picture is decoded with ZXing core. Nothing read (no picture, no code) gives result(null). */
package com.ZxindSDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.youyi.yychosesdk.SDK.CameraFolder;

import java.io.File;
import java.util.Collections;

public class ZxingSdk {
    private static final ZxingSdk INSTANCE = new ZxingSdk();

    public static ZxingSdk getInstance(Context context) {
        return INSTANCE;
    }

    public interface OnZxingResultListener {
        void result(String text);
    }

    public void startScan(boolean showLight, OnZxingResultListener listener) {
        File file = CameraFolder.newest();
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
        listener.result(bitmap == null ? null : decode(bitmap));
    }

    private static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
