/** Stand-in for the unavailable com.tamic.novate library: the error type handed to BaseSubscriber (stubs/, see README). */
package com.tamic.novate;

public class Throwable extends Exception {

    public Throwable(String message, java.lang.Throwable cause) {
        super(message, cause);
    }

    public Throwable(java.lang.Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
