/*
 * Declares the web-service queries the common SDK exposes: domain and cluster database name per
 * meeting state, link and URL-action checks, the digital signage value and session id state.
 */
package us.zoom.component.sdk.commonsdk.api.webservice;

public interface WebServiceProvider {
    String getWebDomain(boolean isInMeeting);
    int checkInternalNavigateUrlAction(String url);
    String getClusterDBName(boolean isInMeeting);
    boolean isValidInternalNavigateLink(String url);
    String getDigitalSignageZak();
    int getSessionIdState();
    boolean isInternalNavigateUrlAction(int actionType, String url);
    boolean isValidJoinMeetingLink(String url);
}
