package us.zoom.internal;

import com.belrozo.videobox.sdk.SecondaryService;

/**
 * The SDK's secondary service, set by ZoomSdkManager.initialize.
 */
public class InternalSdkService implements SecondaryService {
}
