package com.belrozo.zauto.api;

/** The meeting's features (its call actions) as the older car-mode controller hands them to the car. */
public interface IAutoFeatureCallback {
}
