/*
 * Runs on the manager's main-thread handler after a successful load and applies a TimeLimitInfo
 * result to AntiAddictionManager. It stores the info, then either shows the attention screen at
 * once or replaces the countdown timer and reschedules the next poll. The timer and poll task are
 * shared manager state, so the old timer is cancelled before the new one replaces it.
 */
package com.garnotro;

import android.os.SystemClock;

import com.vivo.unionsdk.utils.LOG;

public class AntiAddictionDataTask implements Runnable {
    public final AntiAddictionManager manager;
    public final com.vivo.unionsdk.q.h_2 response;

    public AntiAddictionDataTask(AntiAddictionManager antiAddictionManager, com.vivo.unionsdk.q.h_2 response) {
        this.manager = antiAddictionManager;
        this.response = response;
    }

    @Override
    public void run() {
        // Responses of any other type, and accounts whose accountType is not 1, leave the manager
        // untouched and schedule no poll.
        if (this.response instanceof TimeLimitInfo) {
            TimeLimitInfo timeLimitInfo = (TimeLimitInfo) this.response;
            if (timeLimitInfo.accountType != 1) {
                return;
            }
            // Stored before the time check so that showAttention can read quitWarnPrompt from it.
            this.manager.info = timeLimitInfo;
            if (timeLimitInfo.timeAvailable <= 0) {
                this.manager.showAttention();
                // Returning here skips schedulePollCheck, so this path schedules no further poll.
                return;
            }
            if (timeLimitInfo.interval > 0) {
                // A non-positive interval keeps the previous pollMinutes.
                this.manager.pollMinutes = timeLimitInfo.interval;
            }
            // stop the running timer before starting a new one
            if (this.manager.countDownTimer != null) {
                CountDownTimer runningTimer = this.manager.countDownTimer;
                // Locking on the timer matches the lock taken when a timer is started, so the
                // cancelled flag and the queued message 1 change together.
                synchronized (runningTimer) {
                    runningTimer.cancelled = true;
                    runningTimer.handler.removeMessages(1);
                }
            }
            // timeAvailable is in minutes and ticks come every 30 s; for example, 25 minutes gives
            // 60000 * 25 = 1,500,000 ms.
            this.manager.countDownTimer = this.manager.new RealNameCountTimer(60000L * timeLimitInfo.timeAvailable, 30000L);
            AntiAddictionManager.RealNameCountTimer timer = this.manager.countDownTimer;
            // The timer is started by hand here: cancelled is cleared, the deadline is recorded on
            // the elapsedRealtime clock, and message 1 is posted to the timer's handler.
            synchronized (timer) {
                timer.cancelled = false;
                if (timer.millisInFuture <= 0) {
                    LOG.i("RealNameCountTimer", "RealNameCountTimer onFinish: ");
                    this.manager.showAttention();
                } else {
                    timer.stopTimeMillis = SystemClock.elapsedRealtime() + timer.millisInFuture;
                    timer.handler.sendMessage(timer.handler.obtainMessage(1));
                }
            }
            AntiAddictionManager.schedulePollCheck(this.manager);
        }
    }
}
