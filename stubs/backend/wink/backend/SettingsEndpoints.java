/* Stand-in backend (see Backend): the endpoints of the settings screens. */
package wink.backend;

final class SettingsEndpoints {
    private SettingsEndpoints() {
    }

    static void register(Backend backend) {
    }
}
