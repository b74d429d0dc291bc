package com.belrozo.zauto.api;

/** The meeting's sharing as the older car-mode controller drives it from the car. */
public interface IAutoShareCallback {
    /** Lets go of the activity the callback works with. */
    void release();
}
