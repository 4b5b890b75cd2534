package com.alvenor.mlvoice.Util;

import com.alvenor.mlvoice.Domain.AppBean;

import java.util.List;

/**
 * Holds the listener that MyApp hands each List&lt;AppBean&gt; event to.
 */
public class LoopUtils {
    public static OnAppListListener mOnAppListListener;

    public interface OnAppListListener {
        void result(List<AppBean> appBeanList);
    }
}
