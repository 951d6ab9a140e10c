// Stand-in for the HMS SDK's result callback; the real SDK is served by no registry reached here.
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}
