/*
 * Counts down to an absolute stop time on SystemClock.elapsedRealtime, driven by what-1 messages
 * that reschedule themselves. Each message checks cancelled, then finishes, waits out a last
 * partial interval, or ticks and schedules the next tick. The countdown starts only when
 * stopTimeMillis is set and a first message is sent, and this class does neither itself. Finishing
 * casts this to AntiAddictionManager.RealNameCountTimer and calls its manager's showAttention.
 */
package com.garnotro;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.unionsdk.utils.LOG;

public abstract class CountDownTimer {
    public final long countDownInterval;
    public boolean cancelled = false;
    public final long millisInFuture;
    public long stopTimeMillis;
    /**
     * The no-arg Handler constructor binds to the Looper of the thread that creates the timer, so
     * all ticks run there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Locking the timer keeps the cancelled check and stopTimeMillis read consistent with
            // other code that locks the same object.
            synchronized (CountDownTimer.this) {
                if (CountDownTimer.this.cancelled) {
                    return;
                }
                long millisLeft = CountDownTimer.this.stopTimeMillis - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    AntiAddictionManager.RealNameCountTimer timer = (AntiAddictionManager.RealNameCountTimer) CountDownTimer.this;
                    LOG.i("RealNameCountTimer", "RealNameCountTimer onFinish: ");
                    timer.manager.showAttention();
                } else {
                    // With a 1000 ms interval and 350 ms left, no tick fires. The message returns
                    // in 350 ms, finds millisLeft <= 0 and finishes.
                    if (millisLeft < CountDownTimer.this.countDownInterval) {
                        sendMessageDelayed(obtainMessage(1), millisLeft);
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        CountDownTimer.this.onTick(millisLeft);
                        // For example, if onTick takes 2300 ms with a 1000 ms interval, delay is
                        // -1300. The loop raises it to -300 and then to 700.
                        long delay = lastTickStart + CountDownTimer.this.countDownInterval - SystemClock.elapsedRealtime();
                        // skip ticks that were missed while onTick ran
                        while (delay < 0) {
                            delay += CountDownTimer.this.countDownInterval;
                        }
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    };

    public abstract void onTick(long millisLeft);

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }
}
