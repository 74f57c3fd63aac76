// Stand-in for Tencent UGC com.tencent.ugc.TXUGCPartsManager.
package com.tencent.ugc;

public class TXUGCPartsManager {
    public void deleteAllParts() {}
}
