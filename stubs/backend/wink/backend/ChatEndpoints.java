/* Stand-in backend (see Backend): the endpoints of the chat screens. */
package wink.backend;

final class ChatEndpoints {
    private ChatEndpoints() {
    }

    static void register(Backend backend) {
    }
}
