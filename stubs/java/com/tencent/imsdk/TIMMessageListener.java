// Stand-in for the Tencent IM SDK v1 TIMMessageListener: new messages arrive on the main looper.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
