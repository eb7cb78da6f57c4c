/* Stand-in backend (see Backend): the endpoints of the signin screens. */
package wink.backend;

final class SignInEndpoints {
    private SignInEndpoints() {
    }

    static void register(Backend backend) {
    }
}
