// Stand-in backend: the ChatApi area's endpoints (filled in by that area's work).
package stubserver;

final class ChatApi {
    private ChatApi() {
    }

    static void register(StubServer s) {
    }
}
