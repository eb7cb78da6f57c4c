package app.network;

/** The same shared queue as network.VolleySingleton, under the name this package's callers import. */
public class VolleySingleton extends network.VolleySingleton {
    private VolleySingleton() {
        super(null);
    }
}
