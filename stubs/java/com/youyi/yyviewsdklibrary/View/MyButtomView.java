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

/** A title from android:text above a row of "取消" (tag "cancel") and "确定" (tag "sure"). */
public class MyButtomView extends LinearLayout {
    public interface onItemClickListener {
        void onCancelClick(View v);

        void onSureClick(View v);
    }

    private final TextView mTitle;
    private final TextView mCancel;
    private final TextView mSure;

    public MyButtomView(Context context) {
        this(context, null);
    }

    public MyButtomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        String title = a.getString(0);
        a.recycle();
        mTitle = text(title, 0xFF333333, 17);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        mCancel = text("取消", 0xFF999999, 16);
        mCancel.setTag("cancel");
        mSure = text("确定", 0xFF2196F3, 16);
        mSure.setTag("sure");
        row.addView(mCancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(mSure, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView text(String text, int color, int sp) {
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(final onItemClickListener listener) {
        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelClick(v);
            }
        });
        mSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSureClick(v);
            }
        });
    }
}
