/* Stand-in backend (see Backend): the endpoints of the status screens. */
package wink.backend;

final class StatusEndpoints {
    private StatusEndpoints() {
    }

    static void register(Backend backend) {
    }
}
