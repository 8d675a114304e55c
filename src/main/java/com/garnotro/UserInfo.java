/*
 * Holds one logged-in account and converts it to and from a string map for storage. A sub-account
 * is marked by parentOpenId: getOpenId, getAuthToken and getUserName then prefer the parent's
 * values, and the last two look the parent up in UserInfoStore. fromMap and toMap use the same
 * keys, skip empty values and encode questions as one string, so a round trip keeps the non-empty
 * fields and turns empty strings into null.
 */
package com.garnotro;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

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
    /**
     * Stored in the map as "1" or "0".
     */
    public boolean visitor = false;
    public String openId;
    /**
     * When non-empty, this account is treated as a sub-account of the account with this openId.
     */
    public String parentOpenId;
    public String loginTime;
    public String openToken;

    public String getAuthToken() {
        if (!TextUtils.isEmpty(this.parentOpenId)) {
            UserInfo parentInfo = UserInfoStore.getInstance().getUserInfoByOpenId(this.parentOpenId);
            // Falls back to this account's own token when the parent is not in the store or has an
            // empty token.
            if (parentInfo != null && !TextUtils.isEmpty(parentInfo.authToken)) {
                return parentInfo.authToken;
            }
        }
        return this.authToken;
    }

    public String getOpenId() {
        if (!TextUtils.isEmpty(this.parentOpenId)) {
            // Returns the parent id without any store lookup, so a sub-account reports its
            // parent's openId even when the parent is not stored.
            return this.parentOpenId;
        }
        return this.openId;
    }

    public String getUserName() {
        if (!TextUtils.isEmpty(this.parentOpenId)) {
            UserInfo parentInfo = UserInfoStore.getInstance().getUserInfoByOpenId(this.parentOpenId);
            if (parentInfo != null) {
                // Recursive: if the parent itself has a parentOpenId, that parent is followed in
                // turn.
                return parentInfo.getUserName();
            }
        }
        return this.userName;
    }

    public static UserInfo fromMap(Map<String, String> map) {
        // An empty map is treated like null, being logged and answered with null, so callers must
        // check the result for null.
        if (map == null || map.size() <= 0) {
            LOG.e("UserInfo", "newUserInfoFromJson error, map is null!");
            return null;
        }
        UserInfo userInfo = new UserInfo();
        String visitor = map.get("visitor");
        // Any non-empty value other than "1" sets visitor to false, and a missing key leaves the
        // default false.
        if (!TextUtils.isEmpty(visitor)) {
            userInfo.visitor = "1".equals(visitor);
        }
        String loginTime = map.get("loginTime");
        if (!TextUtils.isEmpty(loginTime)) {
            userInfo.loginTime = loginTime;
        }
        String openId = map.get("openId");
        if (!TextUtils.isEmpty(openId)) {
            userInfo.openId = openId;
        }
        String parentOpenId = map.get("parentOpenId");
        if (!TextUtils.isEmpty(parentOpenId)) {
            userInfo.parentOpenId = parentOpenId;
        }
        String uuid = map.get("uuid");
        if (!TextUtils.isEmpty(uuid)) {
            userInfo.uuid = uuid;
        }
        String userId = map.get("userId");
        if (!TextUtils.isEmpty(userId)) {
            userInfo.userId = userId;
        }
        String authToken = map.get("authToken");
        if (!TextUtils.isEmpty(authToken)) {
            userInfo.authToken = authToken;
        }
        String sk = map.get("sk");
        if (!TextUtils.isEmpty(sk)) {
            userInfo.sk = sk;
        }
        String userName = map.get("userName");
        if (!TextUtils.isEmpty(userName)) {
            userInfo.userName = userName;
        }
        String pwd = map.get("pwd");
        if (!TextUtils.isEmpty(pwd)) {
            userInfo.pwd = pwd;
        }
        String nickName = map.get("nickName");
        if (!TextUtils.isEmpty(nickName)) {
            userInfo.nickName = nickName;
        }
        // The key is PhoneNum with a capital P, matching the key that toMap writes.
        String phoneNum = map.get("PhoneNum");
        if (!TextUtils.isEmpty(phoneNum)) {
            userInfo.phoneNum = phoneNum;
        }
        String email = map.get("email");
        if (!TextUtils.isEmpty(email)) {
            userInfo.email = email;
        }
        // questions are stored as a "%;"-separated list
        String questions = map.get("questions");
        if (!TextUtils.isEmpty(questions)) {
            ArrayList<String> questionList = new ArrayList<>();
            // For example, "a%;b%;" splits into a and b. Empty pieces are skipped, and if none
            // remain, questions stays null.
            for (String question : questions.split("%;")) {
                if (!TextUtils.isEmpty(question)) {
                    questionList.add(question);
                }
            }
            if (questionList.size() > 0) {
                userInfo.questions = questionList;
            }
        }
        // The key is the lowercase opentoken, which toMap also writes.
        String openToken = map.get("opentoken");
        if (!TextUtils.isEmpty(openToken)) {
            userInfo.openToken = openToken;
        }
        return userInfo;
    }

    public Map<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        // visitor is the only key that is always written.
        map.put("visitor", this.visitor ? "1" : "0");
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
        String joinedQuestions = null;
        if (this.questions != null && this.questions.size() > 0) {
            StringBuilder sb = new StringBuilder();
            // Each non-empty entry is followed by "%;", including the last, so [a, b] gives
            // "a%;b%;". If every entry is empty, the string is empty and the key is left out.
            for (String question : this.questions) {
                if (!TextUtils.isEmpty(question)) {
                    sb.append(question);
                    sb.append("%;");
                }
            }
            joinedQuestions = sb.toString();
        }
        if (!TextUtils.isEmpty(joinedQuestions)) {
            map.put("questions", joinedQuestions);
        }
        if (!TextUtils.isEmpty(this.openToken)) {
            map.put("opentoken", this.openToken);
        }
        return map;
    }

    @Override
    public String toString() {
        // Fields are printed only when LOG.DEBUG is set, and even then just ids, visitor and
        // nickName; otherwise Object's default form is returned.
        return LOG.DEBUG ? "UserInfo[openId = " + this.openId + ", mParentOpenId = " + this.parentOpenId + ", mUserID = " + this.userId + ", mVisitor = " + this.visitor + ", mNickName = " + this.nickName + "]" : super.toString();
    }
}
