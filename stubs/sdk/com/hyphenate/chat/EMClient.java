// Stand-in for the Hyphenate (Easemob IM) client: no IM service is contacted. Account creation,
// login and logout succeed at once (callbacks run on the calling thread); there are no groups and
// no conversations.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void createAccount(String username, String password) throws HyphenateException {
    }

    public void login(String username, String password, EMCallBack callback) {
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        callback.onSuccess();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public static class EMChatManager {
        public void loadAllConversations() {
        }

        public Map<String, EMConversation> getAllConversations() {
            return new HashMap<>();
        }
    }

    public static class EMGroupManager {
        public void loadAllGroups() {
        }
    }
}
