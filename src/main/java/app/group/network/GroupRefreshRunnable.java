package app.group.network;

import android.content.Intent;

import biz.qualaro.wink.WinkAdvertisementActivity;
import biz.qualaro.wink.group.WinkMyGroupActivity;

/**
 * Kind 0 reschedules refreshTask on the handler after refreshInterval, then opens the
 * advertisement with type "group". Any other kind loops forever.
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
                WinkMyGroupActivity winkMyGroupActivity1 = activity;
                int defaultValue = WinkMyGroupActivity.DEFAULT_VALUE;
                winkMyGroupActivity1.getClass();
                // This loop never exits and must run off the main thread. Every 1,500,000 ms (25
                // minutes) it opens the advertisement; an interrupt is only logged and the loop
                // continues.
                while (true) {
                    try {
                        Thread.sleep(1500000L);
                        winkMyGroupActivity1.openAdvertisement();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
        }
    }

    public GroupRefreshRunnable(WinkMyGroupActivity winkMyGroupActivity, int i) {
        this.kind = i;
        this.activity = winkMyGroupActivity;
    }
}
