// Stand-in backend: the ProfileApi area's endpoints (filled in by that area's work).
package stubserver;

final class ProfileApi {
    private ProfileApi() {
    }

    static void register(StubServer s) {
    }
}
