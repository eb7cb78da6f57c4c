/* Stand-in backend (see Backend): the endpoints of the group screens. */
package wink.backend;

final class GroupEndpoints {
    private GroupEndpoints() {
    }

    static void register(Backend backend) {
    }
}
