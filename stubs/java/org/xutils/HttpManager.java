// Stand-in for xUtils3 HttpManager (not served): a file download over okhttp3.
package org.xutils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public interface HttpManager {
    <T> Callback.Cancelable get(RequestParams entity, Callback.CommonCallback<T> callback);
}
