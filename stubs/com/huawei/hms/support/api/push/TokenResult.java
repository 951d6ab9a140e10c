// Stand-in for the HMS SDK's token result; the real SDK is served by no registry reached here.
// The token itself reaches the app through PushReceiver.onToken.
package com.huawei.hms.support.api.push;

public class TokenResult {
}
