/*
 * Runs an indexing task behind nested crash-guard checks so no Throwable escapes run(). Each layer
 * first asks the guard whether its owner is blocked and reports failures to it.
 */
package app.events;

import safety.CrashGuard;

public final class GuardedRunnable implements Runnable {
    public final IndexingTask task;

    public GuardedRunnable(IndexingTask indexingTask) {
        this.task = indexingTask;
    }

    @Override
    public final void run() {
        // Every level is guarded so a failure is reported instead of crashing the app.
        if (!CrashGuard.isBlocked(this)) {
            try {
                if (!CrashGuard.isBlocked(this)) {
                    try {
                        if (!CrashGuard.isBlocked(this)) {
                            try {
                                IndexingTask indexingTask = this.task;
                                // Failures inside execute are reported against the IndexingTask
                                // class, while failures in the outer layers are reported against
                                // this runnable.
                                if (!CrashGuard.isBlocked(IndexingTask.class)) {
                                    try {
                                        indexingTask.execute();
                                    } catch (Throwable th) {
                                        CrashGuard.handle(th, IndexingTask.class);
                                    }
                                }
                            } catch (Throwable th1) {
                                CrashGuard.handle(th1, this);
                            }
                        }
                    } catch (Throwable th2) {
                        CrashGuard.handle(th2, this);
                    }
                }
            } catch (Throwable th3) {
                CrashGuard.handle(th3, this);
            }
        }
    }
}
