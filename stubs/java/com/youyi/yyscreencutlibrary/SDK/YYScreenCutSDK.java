/* Stand-in for the maker's screen capture library (not served anywhere). The device's screen capture is a
 * stand-in too: it draws the resumed Activity's window (its decor view) into a Bitmap. */
package com.youyi.yyscreencutlibrary.SDK;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.youyi.yypermissionlibrary.SDK.YYPerUtils;

public class YYScreenCutSDK {
    private static final YYScreenCutSDK INSTANCE = new YYScreenCutSDK();

    public static YYScreenCutSDK getInstance() {
        return INSTANCE;
    }

    public interface OnCutListener {
        void result(boolean isSuc, Bitmap bitmap);
    }

    public void cutFull(Context context, OnCutListener listener) {
        cutRect(context, null, listener);
    }

    /** area: the part of the window to keep; null keeps the whole window. */
    public void cutRect(Context context, Rect area, OnCutListener listener) {
        Activity activity = YYPerUtils.resumedActivity();
        View view = activity == null ? null : activity.getWindow().getDecorView();
        Rect r = view == null ? new Rect() : new Rect(0, 0, view.getWidth(), view.getHeight());
        if (area != null && !r.intersect(area)) {
            r.setEmpty();
        }
        if (r.isEmpty()) {
            listener.result(false, null);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-r.left, -r.top);
        view.draw(canvas);
        listener.result(true, bitmap);
    }
}
