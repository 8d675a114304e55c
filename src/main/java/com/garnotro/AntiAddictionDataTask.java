package com.garnotro;

import android.os.Handler;
import android.os.SystemClock;

import com.vivo.unionsdk.utils.LOG;

/**
 * Applies a time-limit response. Only responses that are TimeLimitInfo with accountType 1 change
 * manager state.
 */
public class AntiAddictionDataTask implements Runnable {
    public final AntiAddictionManager manager;
    public final com.vivo.unionsdk.q.h_2 response;

    public AntiAddictionDataTask(AntiAddictionManager antiAddictionManager, com.vivo.unionsdk.q.h_2 response) {
        this.manager = antiAddictionManager;
        this.response = response;
    }

    @Override
    public void run() {
        com.vivo.unionsdk.q.h_2 response = this.response;
        if (response instanceof TimeLimitInfo) {
            TimeLimitInfo timeLimitInfo = (TimeLimitInfo) response;
            // Other account types leave info, the timer and the poll untouched.
            if (timeLimitInfo.accountType != 1) {
                return;
            }
            this.manager.info = timeLimitInfo;
            int i = timeLimitInfo.timeAvailable;
            if (i <= 0) {
                this.manager.showAttention();
                // Returning here skips schedulePoolCheck, so this path schedules no further poll.
                return;
            }
            int i2 = timeLimitInfo.interval;
            if (i2 > 0) {
                // A non-positive interval keeps the previous poolMinutes.
                this.manager.poolMinutes = i2;
            }
            // stop the running timer before starting a new one
            if (this.manager.countDownTimer != null) {
                CountDownTimer realNameCountTimer = this.manager.countDownTimer;
                synchronized (realNameCountTimer) {
                    realNameCountTimer.cancelled = true;
                    realNameCountTimer.handler.removeMessages(1);
                }
            }
            AntiAddictionManager antiAddictionManager = this.manager;
            // timeAvailable is in minutes, and the long constant keeps the product in long. For
            // example, 15 gives 900000 ms, with a tick every 30000 ms.
            antiAddictionManager.countDownTimer = antiAddictionManager.new RealNameCountTimer(60000L * i, 30000L);
            AntiAddictionManager.RealNameCountTimer realNameCountTimer2 = this.manager.countDownTimer;
            synchronized (realNameCountTimer2) {
                realNameCountTimer2.cancelled = false;
                if (realNameCountTimer2.millisInFuture <= 0) {
                    LOG.i("RealNameCountTimer", "RealNameCountTimer onFinish: ");
                    this.manager.showAttention();
                } else {
                    // elapsedRealtime keeps counting during deep sleep and does not change with
                    // the wall clock.
                    realNameCountTimer2.stopTimeMillis = SystemClock.elapsedRealtime() + realNameCountTimer2.millisInFuture;
                    Handler handler = realNameCountTimer2.handler;
                    // Message 1 starts the tick loop. It is the same message that cancellation
                    // removes.
                    handler.sendMessage(handler.obtainMessage(1));
                }
            }
            // Restarts the poll delay from now, replacing any pending poll.
            AntiAddictionManager.schedulePoolCheck(this.manager);
        }
    }
}
