// Stand-in for the Hyphenate customer-service (helpdesk) callback interface of ChatClient.
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
