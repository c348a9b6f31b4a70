/*
 * Counts only statuses 200 to 299 as success; the body is not examined.
 */
package com.evnorio.codedelaroute.utils.network.http;

class ResponseHandler {

    static boolean isSucceded(int status, String body) {
        return status >= 200 && status < 300;
    }

}
