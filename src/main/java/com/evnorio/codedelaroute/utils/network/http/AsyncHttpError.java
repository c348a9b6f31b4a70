/*
 * Exception that carries the HTTP status of a failed request, or 0 when no status was read, with
 * the response body as its message.
 */
package com.evnorio.codedelaroute.utils.network.http;

public class AsyncHttpError extends Throwable {

    private int status;

    public AsyncHttpError(int status, String response){
        super(response);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

}
