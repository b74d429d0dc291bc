/*
 * Declares the contract for sent-message search, the dedicated-sent-message setting check, and
 * registering or removing sessions for outdated-message checks.
 */
package us.zoom.zimmsg.repository;

import androidx.annotation.NonNull;

import us.zoom.zimmsg.repository.model.SearchRequest;

public interface SearchRepository {
    String searchSentMessages(@NonNull SearchRequest searchRequest);

    void removeSessionForOutdatedMsgCheck(@NonNull String str, int n);

    boolean isDedicatedSentMessageEnabled();

    void addSessionForOutdatedMsgCheck(@NonNull String str, int n);
}
