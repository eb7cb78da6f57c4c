package app.network.callbacks;

/** network.ApiCallbacks (Volley listeners) under the name this package's callers import. */
public interface ApiCallbacks extends network.ApiCallbacks {
}
