/*
 * Bundles five unrelated deferred jobs into one Runnable: each constructor stores its argument as
 * target with a fixed action code from 0 to 4, and run() casts target back by that code. Actions 1
 * and 2 are polling loops that hold the running thread until it is interrupted or their screen is
 * finishing, while the others return when done. Action 4 rewrites a stored entry while holding a
 * shared monitor and a named lock, and only after releasing both does it pass the entry on and
 * schedule more work.
 */
package app.wink.listeners;

import android.content.Intent;
import android.view.View;

import biz.qualaro.wink.Ad_Interstitial;
import biz.qualaro.wink.StatusUserActivity;
import biz.qualaro.wink.WinkActivity;
import biz.qualaro.wink.WinkStatusActivity;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int action;

    public DispatchRunnable(StatusUserActivity statusUserActivity) {
        action = 0;
        target = statusUserActivity;
    }

    public DispatchRunnable(WinkActivity winkActivity) {
        action = 1;
        target = winkActivity;
    }

    public DispatchRunnable(WinkStatusActivity winkStatusActivity) {
        action = 2;
        target = winkStatusActivity;
    }

    public DispatchRunnable(z5.m_2 taskDispatcher) {
        action = 3;
        target = taskDispatcher;
    }

    public DispatchRunnable(na.b_2 fidManager) {
        action = 4;
        target = fidManager;
    }

    @Override
    public final void run() {
        // Action 4 is handled by the default branch.
        switch (action) {
            case 0:
                StatusUserActivity statusUserActivity = (StatusUserActivity) target;
                statusUserActivity.lovedEmojiView.invalidate();
                statusUserActivity.lovedEmojiView.setVisibility(View.GONE);
                return;
            case 1:
                WinkActivity winkActivity = (WinkActivity) target;
                int defaultFlag = WinkActivity.defaultFlag;
                // Needs its own thread. Every 15000 ms (15 seconds) it reloads messages unless
                // backgroundSet is true. An interrupt or a finishing screen ends the loop.
                while (true) {
                    try {
                        Thread.sleep(15000);
                        // The finishing check follows the sleep, so a closing screen is noticed
                        // only when the thread next wakes.
                        if (winkActivity.isFinishing()) {
                            return;
                        }
                        if (!winkActivity.backgroundSet) {
                            // Clearing messageList first means each reload starts from an empty
                            // list.
                            winkActivity.messageList.clear();
                            winkActivity.loadMessages(winkActivity.mobileNumber, winkActivity.countryCode,
                                    winkActivity.accountEmail);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            case 2:
                WinkStatusActivity statusActivity = (WinkStatusActivity) target;
                int defaultIndex = WinkStatusActivity.DEFAULT_INDEX;
                // Loop that sleeps pollInterval milliseconds each round until interrupted or the
                // activity is finishing. It fetches
                // messages and notifications, then starts the interstitial with type StatusClose.
                while (true) {
                    try {
                        // pollInterval is read each round, so a change applies from the next
                        // sleep; a negative value makes Thread.sleep throw
                        // IllegalArgumentException.
                        Thread.sleep(statusActivity.pollInterval);
                        if (statusActivity.isFinishing()) {
                            return;
                        }
                        statusActivity.fetchNewMessages(statusActivity.accountCountryCode, statusActivity.accountMobile);
                        statusActivity.fetchNotifications(statusActivity.accountCountryCode, statusActivity.accountMobile, statusActivity.accountEmail);
                        // An interstitial is started on every round that passes the finishing
                        // check, after both fetches are issued.
                        Intent adsIntent = new Intent(statusActivity, Ad_Interstitial.class);
                        adsIntent.putExtra("type", "StatusClose");
                        statusActivity.startActivity(adsIntent);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            case 3:
                z5.m_2 taskDispatcher = (z5.m_2) target;
                taskDispatcher.d.a(new app.actions.TaskDispatcher(taskDispatcher));
                return;
            default:
                na.b_2 fidManager = (na.b_2) target;
                Object lockObject = na.b_2.m;
                pa.d_2 entry;
                // na.b_2.m is static, so threads running this branch for any target go through the
                // block one at a time.
                synchronized (na.b_2.m) {
                    g9.c_2 app = fidManager.a;
                    app.a();
                    // The named lock may be null, which the finally block allows for.
                    a1.e_2 lock = a1.e_2.d(app.a, "generatefid.lock");
                    try {
                        entry = fidManager.c.b();

                        // Only when entry.i() is true is a replacement built from entry.j(), with
                        // a set to f(entry) and b set to UNREGISTERED; it is stored through c and
                        // takes entry's place.
                        if (entry.i()) {
                            String fid = fidManager.f(entry);
                            pa.c_2 store = fidManager.c;
                            pa.a_2.b_2 builder = (pa.a_2.b_2) entry.j();
                            builder.a = fid;
                            builder.b = pa.c_2.a_2.UNREGISTERED;
                            entry = builder.a();
                            store.a(entry);
                        }
                    } finally {
                        // The lock is freed even if reading or storing throws; the exception then
                        // leaves run() and the two calls after the block are skipped.
                        if (lock != null) {
                            lock.k();
                        }
                    }
                }
                // Runs outside both locks with the possibly rewritten entry, then queues an na.a_2
                // built with false on the executor in fidManager.i.
                fidManager.i(entry);
                fidManager.i.execute(new na.a_2(fidManager, false));
                return;
        }
    }
}
