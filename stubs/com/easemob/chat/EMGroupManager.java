// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMGroupManager): no chat groups exist.
package com.easemob.chat;

public class EMGroupManager {

    private static final EMGroupManager instance = new EMGroupManager();

    public static EMGroupManager getInstance() {
        return instance;
    }

    /** Loads the stored groups: there are none. */
    public void loadAllGroups() {
    }
}
