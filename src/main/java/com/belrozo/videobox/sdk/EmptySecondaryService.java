package com.belrozo.videobox.sdk;

/**
 * Stands for the secondary service while the SDK has set none.
 */
public class EmptySecondaryService implements SecondaryService {
}
