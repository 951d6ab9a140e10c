// Stand-in for the HMS SDK's pending result; the real SDK is served by no registry reached here.
package com.huawei.hms.support.api.client;

public interface PendingResult<R> {
    void setResultCallback(ResultCallback<R> callback);
}
