/*
 * Runnable whose type decides the work: type 0 re-posts a type-1 copy onto its owner's executor,
 * and any other type calls the owner's call() directly.
 */
package ads.core;

public final class CallbackRunnable implements Runnable {
    public final int type;
    public final CallbackOwner owner;

    public CallbackRunnable(CallbackOwner owner, int i) {
        this.type = i;
        // Both branches store the owner the same way, so the type only matters in run().
        switch (i) {
            case 1:
                this.owner = owner;
                break;
            default:
                this.owner = owner;
                break;
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Hands the callback over to the owner's executor.
                this.owner.executor.execute(new CallbackRunnable(this.owner, 1));
                return;
            default:
                this.owner.call();
                return;
        }
    }
}
