// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformDb): the signed-in user of a platform.
package cn.sharesdk.framework;

/**
 * The user is held in memory only, whereas ShareSDK's PlatformDb keeps it in preferences across
 * restarts.
 */
public class PlatformDb {

    private final String platformName;
    private String userId;
    private String userName;
    private String userGender;
    private String userIcon;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    void signIn(String userId, String userName, String userGender, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userGender = userGender;
        this.userIcon = userIcon;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /** "m" or "f". */
    public String getUserGender() {
        return userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
