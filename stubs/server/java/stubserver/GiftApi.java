// Stand-in backend: the GiftApi area's endpoints (filled in by that area's work).
package stubserver;

final class GiftApi {
    private GiftApi() {
    }

    static void register(StubServer s) {
    }
}
