// Stand-in for the Hyphenate (Easemob IM) callback interface of EMClient's login/logout.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
