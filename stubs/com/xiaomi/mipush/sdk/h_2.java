// Stand-in for the MiPush SDK's command result, under the name the code calls; the real SDK is
// served by no registry reached here.
package com.xiaomi.mipush.sdk;

import java.util.List;

public class h_2 {
    private final String command;
    private final List<String> arguments;
    private final long resultCode;
    private final String reason;

    public h_2(String command, List<String> arguments, long resultCode, String reason) {
        this.command = command;
        this.arguments = arguments;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    /** The command. */
    public String b() {
        return command;
    }

    /** The command's arguments. */
    public List<String> c() {
        return arguments;
    }

    /** The reason. */
    public String d() {
        return reason;
    }

    /** The result code, 0 on success. */
    public long e() {
        return resultCode;
    }
}
