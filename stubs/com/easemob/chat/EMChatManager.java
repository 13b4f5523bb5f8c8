// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMChatManager): there is no chat
// service; a login with a user and a password succeeds (reported on a worker thread, as the SDK
// does).
package com.easemob.chat;

import com.easemob.EMCallBack;

public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();

    public static EMChatManager getInstance() {
        return instance;
    }

    public void login(final String user, final String password, final EMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
                    callback.onError(-1, "user or password is empty");
                    return;
                }
                callback.onSuccess();
            }
        }).start();
    }

    public void logout() {
    }

    public boolean updateCurrentUserNick(String nick) {
        return true;
    }

    /** Loads the stored conversations: there are none. */
    public void loadAllConversations() {
    }

    /** Loads the stored groups: there are none. */
    public void loadAllLocalGroups() {
    }
}
