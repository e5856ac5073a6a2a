package com.jalnotia.manager2.callback;

/**
 * The caller's answer from the cashier: the pay result code and its message.
 */
public interface JhbPayCallback {
    void onPayResult(int code, String message);
}
