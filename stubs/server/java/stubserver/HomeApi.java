// Stand-in backend: the HomeApi area's endpoints (filled in by that area's work).
package stubserver;

final class HomeApi {
    private HomeApi() {
    }

    static void register(StubServer s) {
    }
}
