package com.common.android.library_common.http.exception;

/**
 * A request the server answered with an error; the message is a BN_Exception as JSON.
 */
public class HttpTimeException extends RuntimeException {

    public HttpTimeException(String message) {
        super(message);
    }
}
