/*
 * In-memory map from package name to logged-in user, shared through one instance.
 */
package com.garnotro;

import java.util.HashMap;

/**
 * Logged-in users kept in memory, by package name.
 */
public class UserInfoStore {
    private static final UserInfoStore INSTANCE = new UserInfoStore();
    private final HashMap<String, UserInfo> byPackage = new HashMap<>();

    public static UserInfoStore getInstance() {
        return INSTANCE;
    }

    public void putUserInfo(String packageName, UserInfo userInfo) {
        // One user per package; a second put for the same package replaces the first.
        this.byPackage.put(packageName, userInfo);
    }

    public UserInfo getUserInfoByPackage(String packageName) {
        return this.byPackage.get(packageName);
    }

    /**
     * Scans every user; a null openId never matches, and if two users share an openId, which one
     * is returned depends on HashMap order.
     */
    public UserInfo getUserInfoByOpenId(String openId) {
        for (UserInfo userInfo : this.byPackage.values()) {
            if (openId != null && openId.equals(userInfo.openId)) {
                return userInfo;
            }
        }
        return null;
    }
}
