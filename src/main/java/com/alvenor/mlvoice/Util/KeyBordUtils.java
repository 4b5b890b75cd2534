/*
 * Opens the soft keyboard for a field by focusing it first, because the input method shows input
 * only for the focused view; SHOW_IMPLICIT marks the request as not made directly by the user.
 */
package com.alvenor.mlvoice.Util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBordUtils {
    /** Focuses the field and shows the soft keyboard for it. */
    public static void openKeybord(Context context, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
