/* Stand-in for the maker's crop library (not served anywhere): no crop frame; "cropping" gives the whole
 * picture as a Bitmap. */
package com.youyi.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class YYCutSDK {
    private static final YYCutSDK INSTANCE = new YYCutSDK();

    public static YYCutSDK getInstance(Context context) {
        return INSTANCE;
    }

    public enum CutShape {
        Rect
    }

    public interface OnYYCutListener {
        void result(boolean isSuccess, String msg, Bitmap bitmap);
    }

    public void cut(String imgPath, boolean free, CutShape shape, OnYYCutListener listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        if (bitmap == null) {
            listener.result(false, "图片读取失败", null);
        } else {
            listener.result(true, "", bitmap);
        }
    }
}
