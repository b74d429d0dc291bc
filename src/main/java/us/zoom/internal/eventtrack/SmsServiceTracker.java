package us.zoom.internal.eventtrack;

import us.zoom.sdk.SmsService;

// The SMS service the SDK hands out; it has no calls to report yet.
public class SmsServiceTracker implements SmsService {
}
