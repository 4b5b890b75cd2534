package com.alvenor.mlvoice.inteface;

import com.alvenor.mlvoice.Action.Bean.DetailBean;

/**
 * Result of an action's detail editor: the flag, the shown value, a second value and the detail.
 */
public interface OnDetailBeanListener {
    void result(boolean isSuccess, String value, String value2, DetailBean detailBean);
}
