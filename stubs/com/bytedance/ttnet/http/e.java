// Stand-in for TTNet's request extra info: the timeouts (ms, 0 = the client's own) that the retrofit
// fork applies to a request given as its @ExtraInfo argument.
package com.bytedance.ttnet.http;

public class e {
    public long socket_connect_timeout;
    public long socket_read_timeout;
    public long socket_write_timeout;
    /** The whole call's time limit. */
    public long protect_timeout;
}
