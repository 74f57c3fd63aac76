// Stand-in backend: the LiveApi area's endpoints (filled in by that area's work).
package stubserver;

final class LiveApi {
    private LiveApi() {
    }

    static void register(StubServer s) {
    }
}
