/*
 * Result of one update check: status 0 (newer version), 1 (up to date) or 2 (failed), plus the
 * HTTP code and the version entries.
 */
package com.privetix.protocols.updater;

import org.json.JSONArray;

public class Response {
    public int status;
    public int httpCode;
    public JSONArray items;

    public Response(int status, int httpCode, JSONArray items) {
        this.httpCode = httpCode;
        this.items = items;
        this.status = status;
    }

}
