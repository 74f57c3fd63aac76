// Stand-in backend: the RoomApi area's endpoints (filled in by that area's work).
package stubserver;

final class RoomApi {
    private RoomApi() {
    }

    static void register(StubServer s) {
    }
}
