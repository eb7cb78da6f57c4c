/*
 * Media source for a single URI. prepareSource stores the listener and reports a placeholder
 * timeline at once. createPeriod builds the only period, index 0, from the stored loading
 * settings. onSourceInfoRefreshed passes timeline updates on to the listener. releasePeriod shuts
 * a period's loading down, and releaseSource drops the listener.
 */
package ads.core;

import android.net.Uri;
import android.os.Handler;

import ads.internal.PeriodReleaseTask;
import ads.util.Assertions;

import java.util.concurrent.ExecutorService;

public final class UriMediaSource implements MediaSource, MediaSourceListener {
    public final DataSourceFactory dataSourceFactory;
    public MediaSourceListener listener;
    /**
     * True once a timeline with a known duration has been forwarded; used to ignore a later one
     * with unknown duration.
     */
    public boolean hasSeenTimeline;
    public final Uri uri;
    public final Handler eventHandler;
    public final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    public final int tag;
    public final Window window;
    public final EventListener eventListener;
    public final int continueLoadingCheckIntervalBytes;

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {

        // The cast requires the period to come from createPeriod here.
        UriMediaPeriod period = (UriMediaPeriod) mediaPeriod;
        AppModule appModule = period.loader;
        AdData adData = period.adData;

        Runnable runnable = new PeriodReleaseTask(period, adData);
        // An in-flight load is cancelled before the release task is queued.
        LoadTask currentTask = (LoadTask) appModule.currentTask;
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        ((ExecutorService) appModule.executorService).execute(runnable);
        ((ExecutorService) appModule.executorService).shutdown();
        // A null token removes every pending callback and message on the period's handler.
        period.handler.removeCallbacksAndMessages(null);
        period.released = true;

    }

    public UriMediaSource(Uri uri, DataSourceFactory dataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes, Handler eventHandler, EventListener eventListener, int tag) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.tag = tag;
        // One Window reused by every onSourceInfoRefreshed call.
        window = new Window();
    }

    @Override
    public final void maybeThrowError() {
    }

    @Override
    public final MediaPeriod createPeriod(int index, Allocator allocator) {
        // Only index 0 is accepted, since this source exposes a single period.
        Assertions.checkArgument(index == 0);
        return new UriMediaPeriod(uri, dataSourceFactory.createDataSource(),
                loadErrorHandlingPolicy.create(), continueLoadingCheckIntervalBytes,
                eventHandler, eventListener, this, allocator, tag);
    }

    @Override
    public final void onSourceInfoRefreshed(Timeline timeline, Object manifest) {
        timeline.getWindow(0, window, false);
        // The same sentinel given to PlaceholderTimeline in prepareSource. Any other duration
        // counts as known.
        boolean isSeekable = window.durationUs != -9223372036854775807L;
        // A change from a timeline with a known duration to one without is ignored.
        if (hasSeenTimeline && !isSeekable) {
            return;
        }
        // Example: a first refresh with a known duration sets the flag. A later refresh with the
        // sentinel then returns early, while another known duration is forwarded again.
        hasSeenTimeline = isSeekable;
        // The manifest argument is replaced by null.
        listener.onSourceInfoRefreshed(timeline, null);
    }

    @Override
    public final void releaseSource() {
        // Only the listener is cleared; periods are released separately through releasePeriod.
        listener = null;
    }

    @Override
    public final void prepareSource(SourceCaller caller, boolean isTopLevel, MediaSourceListener listener) {
        this.listener = listener;
        // A placeholder timeline with the unknown-duration sentinel is sent right away, before any
        // real timeline arrives.
        listener.onSourceInfoRefreshed(new PlaceholderTimeline(-9223372036854775807L), null);

    }
}
