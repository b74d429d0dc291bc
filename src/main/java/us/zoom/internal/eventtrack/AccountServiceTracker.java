package us.zoom.internal.eventtrack;

import us.zoom.sdk.AccountService;

// The account service the SDK hands out while a user is signed in; it has no calls to report yet.
public class AccountServiceTracker implements AccountService {
}
