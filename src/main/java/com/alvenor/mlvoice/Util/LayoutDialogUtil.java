/*
 * Builds the app's dialogs from layout resources. A shared show step makes a title-less dialog
 * with a transparent background, either centred or full-width at the bottom, and the public
 * builders then find views in it and wire their clicks. Confirm and menu dialogs report back
 * through small listener interfaces: the sure and cancel buttons give true and false, and a menu
 * gives the chosen index or -1. Every builder dismisses the dialog before it calls back. Edit
 * dialogs refuse blank input, and the image viewer decodes a file scaled down before showing it.
 */
package com.alvenor.mlvoice.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvenor.mlvoice.R;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

/**
 * The app's dialogs. With a Context that is not an Activity (the Application) a dialog opens as
 * an overlay window, which needs the overlay ("op") permission.
 */
public class LayoutDialogUtil {
    /**
     * Created eagerly and used for the instance builders (menu, edit and image dialogs); the
     * static builders need no instance.
     */
    private static final LayoutDialogUtil ourInstance = new LayoutDialogUtil();

    public static LayoutDialogUtil getInstance() {
        return ourInstance;
    }

    private LayoutDialogUtil() {
    }

    /** Shows the layout in a centred dialog and returns it. */
    public static Dialog createDailog(Context context, int layoutId) {
        return show(context, layoutId, false);
    }

    /** Shows the layout in a full-width dialog at the bottom and returns it. */
    public static Dialog createBottomDailog(Context context, int layoutId) {
        return show(context, layoutId, true);
    }

    private static Dialog show(Context context, int layoutId, boolean bottom) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android throws once content has been added to
        // the window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        // Makes the window's own backdrop transparent, so only the layout's background and shape
        // are visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // An Activity context gives the dialog a window token; any other context has none, so the
        // window is turned into a system overlay, which needs the overlay permission.
        if (!(context instanceof Activity)) {
            // From API 26, apps may use only TYPE_APPLICATION_OVERLAY for overlay windows; older
            // releases use TYPE_PHONE.
            window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
        if (bottom) {
            // Set after the content view so that it overrides the default wrap width: the dialog
            // takes the full width, and its height fits the layout.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        // If the token is refused, the exception is logged and the unshown dialog is still
        // returned, so the caller's view lookups and listeners keep working on it.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            // An overlay without the overlay permission: nothing can be shown.
            Log.e("LayoutDialogUtil", "dialog not shown", e);
        }
        return dialog;
    }

    /**
     * @param cancelable back and outside touches close it (reporting nothing)
     * @param showCancel shows the cancel button
     * @param centerMsg  centres the message; false aligns it to the start (lists, long text)
     */
    public static void showSureDialog(Context context, boolean cancelable, String title, String msg, boolean showCancel,
                                      boolean centerMsg, String cancelText, String sureText, final OnResultClickListener listener) {
        // With cancelable true, back and outside touches close the dialog without calling the
        // listener; with false, only the two buttons close it.
        final Dialog dialog = createDailog(context, R.layout.dg_sure);
        dialog.setCancelable(cancelable);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvMsg = dialog.findViewById(R.id.tv_msg);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        tvTitle.setText(title);
        // An empty or null title hides the title row, so the message moves to the top.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvMsg.setText(msg);
        tvMsg.setGravity(centerMsg ? Gravity.CENTER : Gravity.START);
        tvCancel.setText(cancelText);
        // With the cancel button hidden and cancelable false, the sure button is the only way to
        // close the dialog.
        tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        tvSure.setText(sureText);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first and then reports false; a null listener only closes the dialog.
                dialog.dismiss();
                if (listener != null) {
                    listener.result(false);
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.result(true);
                }
            }
        });
    }

    /**
     * A bottom menu of the names (with their icons). A choice reports its index; closing with none
     * (back, outside, cancel) reports -1.
     *
     * @param touchOutside a touch outside closes the menu
     * @param showCancel   shows the cancel button
     */
    public void buttomMenuListDialog(Context context, boolean touchOutside, final List<MenuBean> list,
                                     final OnMenuClickListener listener, boolean showCancel) {
        // The menu stays cancelable, so the back key closes it whatever touchOutside says, and
        // that close reports -1 through the dismiss listener.
        final Dialog dialog = createBottomDailog(context, R.layout.dg_menu);
        dialog.setCanceledOnTouchOutside(touchOutside);
        // A one-element array, because anonymous listeners can capture only effectively final
        // locals; it lets the dismiss listener tell a choice apart from a plain close.
        final boolean[] chosen = {false};
        ListView listView = dialog.findViewById(R.id.id_menu_list);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when the ListView offers one and inflates a new one only
                // otherwise.
                View view = convertView != null ? convertView
                        : View.inflate(parent.getContext(), R.layout.dg_menu_item, null);
                MenuBean bean = list.get(position);
                ImageView img = view.findViewById(R.id.id_menu_img);
                // Visibility is set on every bind because a recycled row may still carry another
                // item's icon state; an img of 0 means no icon.
                img.setVisibility(bean.getImg() != 0 ? View.VISIBLE : View.GONE);
                if (bean.getImg() != 0) {
                    img.setImageResource(bean.getImg());
                }
                ((TextView) view.findViewById(R.id.id_menu_name)).setText(bean.getName());
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before dismiss because the dismiss listener also runs for this close.
                // Tapping row 2 gives click(2), and onDismiss then sees the flag and stays silent,
                // so -1 does not follow.
                chosen[0] = true;
                dialog.dismiss();
                if (listener != null) {
                    listener.click(position);
                }
            }
        });
        View cancel = dialog.findViewById(R.id.tv_cancel);
        // When the button is hidden, the menu still closes through back or, if allowed, an outside
        // touch.
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports nothing itself; the dismiss listener then sends -1.
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Runs for every close. Setting the flag makes any further dismiss report nothing,
                // so -1 is sent at most once.
                if (!chosen[0] && listener != null) {
                    chosen[0] = true;
                    listener.click(-1);
                }
            }
        });
    }

    /** The bottom menu, closed also by a touch outside. */
    public void buttomMenuDialog(Context context, List<MenuBean> list, OnMenuClickListener listener, boolean showCancel) {
        buttomMenuListDialog(context, true, list, listener, showCancel);
    }

    /** One field; an empty entry is refused with a warning, otherwise edit(text). */
    public void edit(Context context, int inputType, String title, String hint, String text, final EditMethod method) {
        final Dialog dialog = createBottomDailog(context, R.layout.dg_edit);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        final EditText editText = initEdit(dialog, R.id.id_edit, inputType, hint, text);
        initButtons(dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = editText.getText().toString();
                // Whitespace-only input counts as empty and leaves the dialog open, but accepted
                // text is passed on untrimmed: " a " gives edit(" a "). The method is called
                // without a null check.
                if (TextUtils.isEmpty(value.trim())) {
                    ToastUtil.warning("内容不能为空！");
                    return;
                }
                dialog.dismiss();
                method.edit(value);
            }
        });
        // Runs after the buttons are wired, so the dialog is complete when the keyboard appears.
        KeyBordUtils.openKeybord(context, editText);
    }

    /** Two fields; both must be filled, then edit(text1, text2). */
    public void editTwo(Context context, String title, String hint1, String hint2, String text1, String text2,
                        int type1, int type2, final EditUserNameMethod method) {
        final Dialog dialog = createBottomDailog(context, R.layout.dg_edit_two);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        final EditText edit1 = initEdit(dialog, R.id.id_edit, type1, hint1, text1);
        final EditText edit2 = initEdit(dialog, R.id.id_edit2, type2, hint2, text2);
        initButtons(dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value1 = edit1.getText().toString();
                String value2 = edit2.getText().toString();
                // If either field is blank, nothing is reported and both entries stay in place for
                // correction.
                if (TextUtils.isEmpty(value1.trim()) || TextUtils.isEmpty(value2.trim())) {
                    ToastUtil.warning("内容不能为空！");
                    return;
                }
                dialog.dismiss();
                method.edit(value1, value2);
            }
        });
        // Only the first field gets focus and the keyboard.
        KeyBordUtils.openKeybord(context, edit1);
    }

    /**
     * A null text becomes empty. The cursor goes to the end so typing appends: a preset "abc" puts
     * it at position 3.
     */
    private static EditText initEdit(Dialog dialog, int id, int inputType, String hint, String text) {
        EditText editText = dialog.findViewById(id);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(text == null ? "" : text);
        editText.setSelection(editText.getText().length());
        return editText;
    }

    /**
     * The sure listener does its own validation and dismissal; cancel only closes the dialog and
     * reports nothing.
     */
    private static void initButtons(final Dialog dialog, View.OnClickListener sure) {
        dialog.findViewById(R.id.tv_sure).setOnClickListener(sure);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /** Shows the image file (scaled down to at most 2048 px a side); a tap closes it. */
    public void showImgDialog(Context context, String path) {
        // A two-pass decode: the first pass, with inJustDecodeBounds, reads only the width and
        // height and allocates no pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // If the file cannot be read, outWidth and outHeight stay -1, the loop below does not run,
        // and the second decode returns null, which shows the warning.
        decode(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. For 5000×3000, 5000/1 and 5000/2
        // exceed 2048, and 5000/4 = 1250 does not, so the bitmap decodes at about 1250×750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            ToastUtil.warning("图片无法打开：" + path);
            return;
        }
        final Dialog dialog = createDailog(context, R.layout.dg_img);
        ImageView imageView = dialog.findViewById(R.id.id_img);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The stream is closed by try-with-resources. Any exception, such as a missing file or a null
     * path, returns null instead of failing.
     */
    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Holds one menu row. Its fields are set only in the constructor.
     */
    public static class MenuBean {
        private int img;
        private String name;
        private String tag;

        /** img 0 shows no icon; tag is carried along for the caller. */
        public MenuBean(int img, String name, String tag) {
            this.img = img;
            this.name = name;
            this.tag = tag;
        }

        public int getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * True comes from the sure button and false from the cancel button; a close by back or an
     * outside touch does not call it.
     */
    public interface OnResultClickListener {
        void result(boolean result);
    }

    /**
     * The index is the row's position in the list given to the menu; -1 means the menu closed
     * without a choice.
     */
    public interface OnMenuClickListener {
        void click(int index);
    }

    public interface EditMethod {
        void edit(String text);
    }

    /**
     * Receives both field values, in field order, only when both are non-blank.
     */
    public interface EditUserNameMethod {
        void edit(String text1, String text2);
    }
}
