/*
 * Once device ids are available, builds a request for attribution info about packageName and sends
 * it; the result reaches the ChannelInfoCallback through ChannelInfoResultCallback and
 * ChannelInfoParser. The IdInfo argument is not used, because the ids are read again from Device.
 * The optional fields imei, vaid, oaid and openId are each added only when non-empty, so the
 * request can go out with just packageName.
 */
package com.garnotro;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.open.AppIdsUpdater;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class ChannelInfoUpdater implements AppIdsUpdater {
    public final ChannelInfoCallback callback;
    public final Context context;
    public final String packageName;

    public ChannelInfoUpdater(Context context, String packageName, ChannelInfoCallback callback) {
        this.context = context;
        this.packageName = packageName;
        this.callback = callback;
    }

    @Override
    public void OnIdsAvalid(IdInfo idInfo) {
        // An empty package name reports an empty result to the callback, whereas a null context
        // returns without calling the callback at all.
        if (TextUtils.isEmpty(this.packageName)) {
            if (this.callback != null) {
                this.callback.onReadResult("");
            }
            LOG.e("NetChannelReader", "requestChannelInfo, pkgName is null");
            return;
        }
        if (this.context == null) {
            LOG.e("NetChannelReader", "requestChannelInfo, context is null");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("packageName", this.packageName);
        try {
            // imei is read only below API 29; from API 29 on it stays empty and is not sent.
            String imei = Build.VERSION.SDK_INT < 29 ? Device.getImei(this.context) : "";
            IdInfo deviceAvalidIds = Device.getDeviceAvalidIds(this.context);
            String vaid = null;
            String oaid = null;
            if (deviceAvalidIds != null) {
                vaid = deviceAvalidIds.getVaid();
                // oaid is read only when the ids object is a d_2; otherwise it stays null and is
                // left out.
                if (deviceAvalidIds instanceof com.vivo.unionsdk.l.d_2) {
                    oaid = ((com.vivo.unionsdk.l.d_2) deviceAvalidIds).OooO00o();
                }
            } else {
                LOG.e("NetChannelReader", "requestChannelInfo, getDeviceAvalidIds is null");
            }
            // a placeholder imei is not sent
            if (!TextUtils.isEmpty(imei) && !TextUtils.equals(imei, "123456789012345")) {
                map.put("imei", imei);
            }
            if (!TextUtils.isEmpty(vaid)) {
                map.put("vaid", vaid);
            } else {
                LOG.d("NetChannelReader", "requestChannelInfo, vaid is null");
            }
            if (!TextUtils.isEmpty(oaid)) {
                map.put("oaid", oaid);
            } else {
                LOG.d("NetChannelReader", "requestChannelInfo, oaid is null");
            }
        } catch (Exception e) {
            LOG.e("NetChannelReader", "requestChannelInfo, get device param failed", e);
        }
        UserInfo userInfo = UserInfoStore.getInstance().getUserInfoByPackage(this.packageName);
        if (userInfo != null) {
            // getOpenId returns the parent openId when one is set, so a sub-account sends its
            // parent's id.
            map.put("openId", userInfo.getOpenId());
        } else {
            LOG.d("NetChannelReader", "requestChannelInfo, user not login");
        }
        com.vivo.unionsdk.q.d_2.OooO00o("https://joint.vivo.com.cn/ops/getAttributionInfo", map, new ChannelInfoResultCallback(this.callback), new ChannelInfoParser());
    }
}
