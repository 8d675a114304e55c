package com.garnotro;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Account record that round-trips through a string map. Keys must match in fromMap and toMap,
 * including "PhoneNum" and lower-case "opentoken".
 */
public class UserInfo {
    public String authToken;
    public String email;
    public ArrayList<String> questions;
    public String nickName;
    public String userName;
    public String userId;
    public String pwd;
    public String sk;
    public String uuid;
    public String phoneNum;
    public boolean visitor = false;
    public String openId;
    public String parentOpenId;
    public String loginTime;
    public String openToken;

    /**
     * For a sub-account, the parent's token wins when the parent is in UserInfoStore and has a
     * non-empty token. Otherwise this record's own token is returned.
     */
    public String getAuthToken() {
        if (!TextUtils.isEmpty(this.parentOpenId)) {
            UserInfo parentInfo = UserInfoStore.getInstance().getUserInfoByOpenId(this.parentOpenId);
            if (parentInfo != null && !TextUtils.isEmpty(parentInfo.authToken)) {
                return parentInfo.authToken;
            }
        }
        return this.authToken;
    }

    /**
     * Returns parentOpenId without a store lookup, so a sub-account reports the parent id even
     * when no parent record is stored.
     */
    public String getOpenId() {
        if (!TextUtils.isEmpty(this.parentOpenId)) {
            return this.parentOpenId;
        }
        return this.openId;
    }

    /**
     * Walks up the parent chain until it reaches a record with no parentOpenId, or a parent
     * missing from the store.
     */
    public String getUserName() {
        if (!TextUtils.isEmpty(this.parentOpenId)) {
            UserInfo parentInfo = UserInfoStore.getInstance().getUserInfoByOpenId(this.parentOpenId);
            if (parentInfo != null) {
                return parentInfo.getUserName();
            }
        }
        return this.userName;
    }

    /**
     * Returns null for a null or empty map. Missing or empty values leave fields at their
     * defaults, so empty strings never end up in a field.
     */
    public static UserInfo fromMap(Map<String, String> map) {
        ArrayList<String> arrayList;
        if (map == null || map.size() <= 0) {
            LOG.e("UserInfo", "newUserInfoFromJson error, map is null!");
            return null;
        }
        UserInfo userInfo = new UserInfo();
        String str = map.get("visitor");
        if (!TextUtils.isEmpty(str)) {
            // Only "1" sets visitor. Any other non-empty value gives false, and an absent key
            // keeps false.
            userInfo.visitor = String.valueOf(1).equals(str);
        }
        String str2 = map.get("loginTime");
        if (!TextUtils.isEmpty(str2)) {
            userInfo.loginTime = str2;
        }
        if (map.size() > 0) {
            String str3 = map.get("openId");
            if (!TextUtils.isEmpty(str3)) {
                userInfo.openId = str3;
            }
            String str4 = map.get("parentOpenId");
            if (!TextUtils.isEmpty(str4)) {
                userInfo.parentOpenId = str4;
            }
            String str5 = map.get("uuid");
            if (!TextUtils.isEmpty(str5)) {
                userInfo.uuid = str5;
            }
            String str6 = map.get("userId");
            if (!TextUtils.isEmpty(str6)) {
                userInfo.userId = str6;
            }
            String str7 = map.get("authToken");
            if (!TextUtils.isEmpty(str7)) {
                userInfo.authToken = str7;
            }
            String str8 = map.get("sk");
            if (!TextUtils.isEmpty(str8) && !TextUtils.isEmpty(str8)) {
                userInfo.sk = str8;
            }
            String str9 = map.get("userName");
            if (!TextUtils.isEmpty(str9)) {
                userInfo.userName = str9;
            }
            String str10 = map.get("pwd");
            if (!TextUtils.isEmpty(str10)) {
                userInfo.pwd = str10;
            }
            String str11 = map.get("nickName");
            if (!TextUtils.isEmpty(str11)) {
                userInfo.nickName = str11;
            }
            String str12 = map.get("PhoneNum");
            if (!TextUtils.isEmpty(str12)) {
                userInfo.phoneNum = str12;
            }
            String str13 = map.get("email");
            if (!TextUtils.isEmpty(str13)) {
                userInfo.email = str13;
            }
            // questions are stored as a "%;"-separated list
            String str14 = map.get("questions");
            if (!TextUtils.isEmpty(str14)) {
                if (!TextUtils.isEmpty(str14)) {
                    arrayList = new ArrayList<>();
                    // split takes a regex, and "%;" contains no special characters. The trailing
                    // separator written by toMap yields no empty last element, and empty pieces in
                    // between are skipped. For example, "a%;b%;" gives [a, b].
                    String[] strArrSplit = str14.split("%;");
                    if (strArrSplit != null && strArrSplit.length > 0) {
                        for (String str15 : strArrSplit) {
                            if (!TextUtils.isEmpty(str15)) {
                                arrayList.add(str15);
                            }
                        }
                    }
                } else {
                    arrayList = null;
                }
                // If every piece is empty, questions stays null rather than becoming an empty
                // list.
                if (arrayList != null && arrayList.size() > 0) {
                    userInfo.questions = arrayList;
                }
            }
            String str16 = map.get("opentoken");
            if (!TextUtils.isEmpty(str16)) {
                userInfo.openToken = str16;
            }
        }
        return userInfo;
    }

    /**
     * visitor is always written as "1" or "0". Other fields are written only when non-empty, so
     * fromMap(toMap()) brings empty strings back as null.
     */
    public Map<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("visitor", String.valueOf(this.visitor ? 1 : 0));
        if (!TextUtils.isEmpty(this.loginTime)) {
            map.put("loginTime", this.loginTime);
        }
        if (!TextUtils.isEmpty(this.openId)) {
            map.put("openId", this.openId);
        }
        if (!TextUtils.isEmpty(this.parentOpenId)) {
            map.put("parentOpenId", this.parentOpenId);
        }
        if (!TextUtils.isEmpty(this.uuid)) {
            map.put("uuid", this.uuid);
        }
        if (!TextUtils.isEmpty(this.userId)) {
            map.put("userId", this.userId);
        }
        if (!TextUtils.isEmpty(this.authToken)) {
            map.put("authToken", this.authToken);
        }
        if (!TextUtils.isEmpty(this.sk)) {
            map.put("sk", this.sk);
        }
        if (!TextUtils.isEmpty(this.userName)) {
            map.put("userName", this.userName);
        }
        if (!TextUtils.isEmpty(this.pwd)) {
            map.put("pwd", this.pwd);
        }
        if (!TextUtils.isEmpty(this.nickName)) {
            map.put("nickName", this.nickName);
        }
        if (!TextUtils.isEmpty(this.phoneNum)) {
            map.put("PhoneNum", this.phoneNum);
        }
        if (!TextUtils.isEmpty(this.email)) {
            map.put("email", this.email);
        }
        ArrayList<String> arrayList = this.questions;
        String strJoin = null;
        if (arrayList != null && arrayList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            Iterator<String> it = arrayList.iterator();
            while (it.hasNext()) {
                String next = it.next();
                if (!TextUtils.isEmpty(next)) {
                    sb.append(next);
                    // Every question, including the last, is followed by "%;". A question that
                    // itself contains "%;" comes back from fromMap as two entries.
                    sb.append("%;");
                }
            }
            strJoin = sb.toString();
        }
        if (!TextUtils.isEmpty(strJoin)) {
            map.put("questions", strJoin);
        }
        if (!TextUtils.isEmpty(this.openToken)) {
            map.put("opentoken", this.openToken);
        }
        return map;
    }

    @Override
    public String toString() {
        // This form is used only when LOG.DEBUG is set. It lists ids, visitor and nick name, but
        // not tokens, sk or pwd.
        return LOG.DEBUG ? "UserInfo[openId = " + this.openId + ", mParentOpenId = " + this.parentOpenId + ", mUserID = " + this.userId + ", mVisitor = " + this.visitor + ", mNickName = " + this.nickName + "]" : super.toString();
    }
}
