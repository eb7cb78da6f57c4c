package app.group.network;

import android.content.Intent;

import biz.qualaro.wink.WinkAdvertisementActivity;
import biz.qualaro.wink.group.WinkMyGroupActivity;

/**
 * Kind 0 reschedules refreshTask on the handler after refreshInterval, then opens the
 * advertisement with type "group". Any other kind loops until its thread is interrupted or the
 * screen is finishing.
 */
public final class GroupRefreshRunnable implements Runnable {

    public final int kind;
    public final WinkMyGroupActivity activity;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                WinkMyGroupActivity winkMyGroupActivity = activity;
                // The next run is posted before the advertisement starts, so the periodic cycle
                // keeps going.
                winkMyGroupActivity.handler.postDelayed(winkMyGroupActivity.refreshTask,
                        winkMyGroupActivity.refreshInterval);
                Intent intent = new Intent(winkMyGroupActivity, WinkAdvertisementActivity.class);
                intent.putExtra("type", "group");
                winkMyGroupActivity.startActivity(intent);
                break;

            default:
                // This loop must run off the main thread. Every 1,500,000 ms (25
                // minutes) it opens the advertisement; an interrupt or a finishing screen ends the
                // loop.
                while (true) {
                    try {
                        Thread.sleep(1500000L);
                        if (activity.isFinishing()) {
                            return;
                        }
                        activity.openAdvertisement();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        return;
                    }

                }
        }
    }

    public GroupRefreshRunnable(WinkMyGroupActivity winkMyGroupActivity, int i) {
        this.kind = i;
        this.activity = winkMyGroupActivity;
    }
}
