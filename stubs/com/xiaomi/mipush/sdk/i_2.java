// Stand-in for the MiPush SDK's message, under the name the code calls; the real SDK is served by
// no registry reached here.
package com.xiaomi.mipush.sdk;

import java.util.Map;

public class i_2 {
    private final String content;
    private final String title;
    private final String description;
    private final Map<String, String> extra;
    private final int notifyId;

    public i_2(String content, String title, String description, Map<String, String> extra, int notifyId) {
        this.content = content;
        this.title = title;
        this.description = description;
        this.extra = extra;
        this.notifyId = notifyId;
    }

    /** The content. */
    public String c() {
        return content;
    }

    /** The description. */
    public String d() {
        return description;
    }

    /** The extras. */
    public Map<String, String> e() {
        return extra;
    }

    /** The notification id. */
    public int g() {
        return notifyId;
    }

    /** The title. */
    public String j() {
        return title;
    }
}
