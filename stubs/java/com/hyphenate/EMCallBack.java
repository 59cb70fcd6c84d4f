package com.hyphenate;

/**
 * Stand-in for the chat SDK's callback (com.hyphenate.EMCallBack): in-process, no network.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
