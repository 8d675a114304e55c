/*
 * Handles the SDK callback with code 50203. It turns the callback's string parameters into a
 * VivoPayInfo and passes it to g_2's OooO() instance via OooO00o. Any resultCode other than "0"
 * passes null instead, so the receiver gets null on failure.
 */
package com.garnotro;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.LOG;

public class PayOrderInfoCallback extends Callback {
    public PayOrderInfoCallback() {
        super(50203);
    }

    @Override // com.vivo.unionsdk.cmd.Callback
    public void doExec(Context context, boolean isSuccess) {
        VivoPayInfo vivoPayInfo;
        String resultCode = getParam("resultCode");
        LOG.d("authentic.UnionRemotePayGameOrderInfoCallback", "createVivoPayInfo retCode = " + resultCode);
        // TextUtils.equals treats null as unequal to "0", so a missing resultCode also gives null.
        if (!TextUtils.equals(resultCode, "0")) {
            vivoPayInfo = null;
        } else {
            VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
            builder.setAppId(getParam("appId"));
            builder.setCpOrderNo(getParam("cpOrderNumber"));
            builder.setProductName(getParam("productName"));
            builder.setProductDesc(getParam("productDesc"));
            builder.setOrderAmount(getParam("orderAmount"));
            builder.setVivoSignature(getParam("vivoSignature"));
            builder.setExtUid(getParam("extuid"));
            builder.setNotifyUrl(getParam("notifyUrl"));
            builder.setExpireTime(getParam("expireTime"));
            // subPkgName is a fixed value, while every other field is copied from the callback
            // parameters.
            builder.appendExtParams("subPkgName", "com.vivo.game");
            builder.appendExtParams("payOperationType", getParam("payOperationType"));
            builder.setExtInfo(getParam("extInfo"));
            vivoPayInfo = builder.build();
        }
        com.vivo.unionsdk.p.g_2.OooO().OooO00o(vivoPayInfo);
    }
}
