package com.belrozo.videobox.sdk;

/**
 * The SDK's second service for the meeting code, set through SecondaryServiceLocator.
 */
public interface SecondaryService {
}
