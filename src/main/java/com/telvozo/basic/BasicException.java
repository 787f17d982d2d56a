package com.telvozo.basic;

// Thrown by the data logic when SQL fails
public class BasicException extends Exception {
    /**
     * Keeps the original cause, so callers can still reach the SQLException.
     */
    public BasicException(Throwable cause) {
        super(cause);
    }
}
