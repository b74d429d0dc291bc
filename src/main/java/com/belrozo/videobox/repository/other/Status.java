package com.belrozo.videobox.repository.other;

/** Where a request for a resource stands. */
public enum Status {
    /** The request is running; the resource's last data may still be shown. */
    LOADING,
    /** The request gave the resource's data. */
    SUCCESS,
    /** The request failed; the message says why. */
    ERROR
}
