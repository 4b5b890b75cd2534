package com.alvenor.mlvoice.inteface;

/**
 * 执行结果的回调接口
 */
public interface OnBasicListener {

    /**
     * 返回结果
     *
     * @param isSuccess 是否执行成功了
     * @param message   附带信息
     */
    void result(boolean isSuccess, String message);

}
