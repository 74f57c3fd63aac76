// Stand-in backend: the WalletApi area's endpoints (filled in by that area's work).
package stubserver;

final class WalletApi {
    private WalletApi() {
    }

    static void register(StubServer s) {
    }
}
