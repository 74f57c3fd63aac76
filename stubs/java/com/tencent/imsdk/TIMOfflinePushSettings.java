// Stand-in for the Tencent IM SDK v1 TIMOfflinePushSettings (no offline push here; values are kept only).
package com.tencent.imsdk;

import android.net.Uri;

public class TIMOfflinePushSettings {
    private boolean enabled;
    private Uri c2cSound;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void setC2cMsgRemindSound(Uri uri) { this.c2cSound = uri; }
}
