// Stand-in for the Hyphenate customer-service (helpdesk) client: no service is contacted.
// Register, login and logout succeed at once (callbacks run on the calling thread); it remembers
// whether it is logged in. Connection listeners are taken and never called.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private boolean loggedIn;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public void register(String username, String password, Callback callback) {
        callback.onSuccess();
    }

    public void login(String username, String password, Callback callback) {
        loggedIn = true;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, Callback callback) {
        loggedIn = false;
        callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return loggedIn;
    }

    public void addConnectionListener(ConnectionListener listener) {
    }

    public void removeConnectionListener(ConnectionListener listener) {
    }

    public interface ConnectionListener {
        void onConnected();

        void onDisconnected(int errorcode);
    }
}
