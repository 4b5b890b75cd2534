/*
 * Callback carrying a success flag and message, used for recognition results.
 */
package com.alvenor.mlvoice.AD;

public interface OnBasicListener {
    public void result(boolean isSuccess, String msg);
}
