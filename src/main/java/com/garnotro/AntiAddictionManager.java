/*
 * Holds the anti-addiction state for one game session and drives it from a main-thread handler.
 * startOnlineRequest records context, openId and checkOnline and sends the first request; results
 * come back through callbacks that update info and the countdown timer, and schedulePollCheck
 * keeps a single delayed UserInfoUploadTask pending. RealNameCountTimer warns once when ten
 * minutes remain, and showAttention either opens a jump screen or, when the OooO0OO() check is
 * false, reports and kills the process. startOnlineRequest has to run first, because the other
 * paths read context.
 */
package com.garnotro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

public class AntiAddictionManager {

    public Context context;
    public RealNameCountTimer countDownTimer;
    public TimeLimitInfo info = new TimeLimitInfo();
    public Runnable pollTask;
    /**
     * Minutes between polls; the default is 10, and a positive interval from the server replaces
     * it.
     */
    public long pollMinutes = 10;
    /**
     * When true, showAttention always takes the j_type 1004 branch.
     */
    public boolean checkOnline = true;
    public String openId = null;
    /**
     * Bound to the main looper, so every posted task, the kill task included, runs on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public static class KillProcessTask implements Runnable {
        @Override
        public void run() {
            Helpers.killCurrentProcess();
        }
    }

    public static class InstanceHolder {
        /**
         * The holder-class idiom creates the single instance on first access to INSTANCE.
         */
        public static final AntiAddictionManager INSTANCE = new AntiAddictionManager();
    }

    public class RealNameCountTimer extends CountDownTimer {
        public boolean warningShown;
        public final AntiAddictionManager manager = AntiAddictionManager.this;

        public RealNameCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.warningShown = false;
        }

        @Override
        @SuppressLint({"LongLogTag"})
        public void onTick(long millisUntilFinished) {
            // remaining time in whole minutes, rounded up
            long minutesLeft = (millisUntilFinished + 59999) / 60000L;
            LOG.i("RealNameCountTimer", "RealNameCountTimer: onTick : " + millisUntilFinished);
            // For example, 540,001 ms gives (540,001 + 59,999) / 60,000 = 10, while 540,000 gives
            // 9. With 30 s ticks, two ticks can round to 10, so warningShown limits the warning to
            // one.
            if (minutesLeft == 10) {
                if (!this.warningShown) {
                    this.warningShown = true;
                    String warningPrompt = new com.vivo.unionsdk.l.c_2(AntiAddictionManager.this.context).OooO00o("antiAddictionAttention", "距离游戏下线还有10分钟");
                    // The toast shows only when the OooO0OO() check passes, but warningShown is
                    // already set, so a warning skipped here is not retried.
                    if (com.vivo.unionsdk.p.h_2.OooO00o().OooO0OO()) {
                        Toast.makeText(AntiAddictionManager.this.context, warningPrompt, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @SuppressLint({"LongLogTag"})
    public void showAttention() {
        LOG.i("AntiAddictionManager", "showAntiAddictionAttention: isForeGround " + com.vivo.unionsdk.p.h_2.OooO00o().OooO0OO());
        // Every path reports with this key plus a status: 3 on the kill path, and 1 or 2 on the
        // jump paths.
        HashMap<String, String> reportParams = new HashMap<>();
        reportParams.put("key", "00083|114");
        // in the background the process is killed after a short delay
        if (!com.vivo.unionsdk.p.h_2.OooO00o().OooO0OO()) {
            reportParams.put("status", "3");
            com.vivo.unionsdk.u.b_2.OooO00o(reportParams, this.context);
            this.handler.postDelayed(new KillProcessTask(), 2000L);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            HashMap<String, String> jumpParams = new HashMap<>();
            // The 1004 jump, which carries quitWarnPrompt, is taken when checkOnline is set or
            // there is no network. Only with checkOnline false and a connected network does the
            // 1001 jump open a web page with forceKillGame set.
            if (this.checkOnline || !NetworkUnit.isNetConnected(this.context)) {
                reportParams.put("status", "1");
                jumpParams.put("j_type", String.valueOf(1004));
                if (this.info != null) {
                    jumpParams.put("prompt", this.info.quitWarnPrompt);
                }
                jumpParams.put("clientPkg", this.context.getPackageName());
            } else {
                reportParams.put("status", "2");
                jumpParams.put("webUrl", "https://joint.vivo.com.cn/game-subaccount-login");
                jumpParams.put("forceKillGame", "true");
                jumpParams.put("j_type", String.valueOf(1001));
            }
            com.vivo.unionsdk.u.b_2.OooO00o(reportParams, this.context);
            // clientPkg is put here for both branches; in the 1004 branch this overwrites the
            // earlier put with the same value.
            jumpParams.put("clientPkg", this.context.getPackageName());
            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(UrlHelpers.appendParams("vivounion://union.vivo.com/openjump", jumpParams)));
            intent.setPackage(this.context.getPackageName());
            this.context.startActivity(intent);
        } catch (Exception e) {
            LOG.e("AntiAddictionManager", "showAntiAddictionAttention: " + e.toString());
        }
    }

    @SuppressLint({"LongLogTag"})
    public void startOnlineRequest(Context context, String openId, boolean checkOnline) {
        LOG.i("AntiAddictionManager", "echoInterface: ");
        this.context = context;
        this.openId = openId;
        this.checkOnline = checkOnline;
        LOG.i("AntiAddictionManager", "online request");
        HashMap<String, String> map = new HashMap<>();
        addRequestParams(map);
        // The response is parsed by TimeLimitParser and delivered to AntiAddictionOnlineCallback,
        // which holds this manager.
        com.vivo.unionsdk.q.d_2.OooO00o(com.vivo.unionsdk.g_2.OooO0oo, map, new AntiAddictionOnlineCallback(this), new TimeLimitParser());
    }

    public static void schedulePollCheck(AntiAddictionManager antiAddictionManager) {
        try {
            // Removing the previous pollTask first keeps at most one poll pending, and any
            // exception here is only logged. For example, with pollMinutes 10 the new task runs
            // 600,000 ms later.
            antiAddictionManager.handler.removeCallbacks(antiAddictionManager.pollTask);
        } catch (Exception e) {
            LOG.i("AntiAddictionManager", "poolGetTime error：" + e);
        }
        UserInfoUploadTask userInfoUploadTask = new UserInfoUploadTask(antiAddictionManager);
        antiAddictionManager.pollTask = userInfoUploadTask;
        antiAddictionManager.handler.postDelayed(userInfoUploadTask, antiAddictionManager.pollMinutes * 60000L);
    }

    /**
     * Reads context, so startOnlineRequest must have set it. isThird is added only when
     * Helpers.isVivoMobile() returns false.
     */
    public final void addRequestParams(HashMap<String, String> params) {
        params.put("openid", this.openId);
        if (!Helpers.isVivoMobile()) {
            params.put("isThird", "1");
        }
        params.put("gamePackage", this.context.getPackageName());
        params.put("requestFrom", "0");
        UrlHelpers.appendDeviceParams(this.context, params);
    }
}
