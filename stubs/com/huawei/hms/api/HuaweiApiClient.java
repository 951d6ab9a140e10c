// Stand-in for the HMS SDK's client; the real SDK is served by no registry reached here. It keeps
// what its Builder and the push API set, and connect reports success as a device with HMS would.
package com.huawei.hms.api;

import android.app.Activity;
import android.content.Context;

public class HuaweiApiClient {
    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public Object api;
    public ConnectionCallbacks connectionCallbacks;
    public OnConnectionFailedListener failedListener;
    public volatile Activity connectedWith;
    public volatile boolean notifyMsgEnabled;
    public volatile boolean normalMsgEnabled;
    public volatile int tokenRequests;

    /**
     * Calls onConnected at once on the caller's thread and never the failure listener, unlike the
     * SDK, whose connect binds to the HMS service and reports later.
     */
    public void connect(Activity activity) {
        connectedWith = activity;
        connectionCallbacks.onConnected();
    }

    public static class Builder {
        private final HuaweiApiClient client = new HuaweiApiClient();

        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            client.api = api;
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.connectionCallbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            client.failedListener = listener;
            return this;
        }

        public HuaweiApiClient build() {
            return client;
        }
    }
}
