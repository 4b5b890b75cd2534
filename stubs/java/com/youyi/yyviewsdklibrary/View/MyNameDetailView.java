/* Stand-in for the maker's view library (not served anywhere), written from its callers. */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A clickable row: name from android:text, detail from android:hint (tag "detail"). */
public class MyNameDetailView extends LinearLayout {
    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean check);
    }

    private final TextView mDetail;

    public MyNameDetailView(Context context) {
        this(context, null);
    }

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        // sorted by id: text < hint
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        String name = a.getString(0);
        String detail = a.getString(1);
        a.recycle();
        TextView nameView = new TextView(context);
        nameView.setText(name);
        nameView.setTextColor(0xFF333333);
        nameView.setTextSize(16);
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDetail = new TextView(context);
        mDetail.setText(detail);
        mDetail.setTag("detail");
        mDetail.setTextColor(0xFF999999);
        mDetail.setTextSize(14);
        addView(mDetail, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(MyNameDetailView.this);
            }
        });
    }
}
