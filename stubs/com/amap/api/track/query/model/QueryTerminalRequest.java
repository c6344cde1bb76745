// Stand-in for the AMap track "find terminal by name" request.
package com.amap.api.track.query.model;

public class QueryTerminalRequest {
    public final long sid;
    public final String terminal;

    public QueryTerminalRequest(long sid, String terminal) {
        this.sid = sid;
        this.terminal = terminal;
    }
}
