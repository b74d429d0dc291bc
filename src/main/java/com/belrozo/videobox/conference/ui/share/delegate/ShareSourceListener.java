/*
 * Share-source change callback; its default body does nothing, so overriding it is optional.
 */
package com.belrozo.videobox.conference.ui.share.delegate;

import us.zoom.meeting.sharesource.data.ShareSourceSubscription;

public interface ShareSourceListener {

    default void onShareSourceChanged(ShareSourceSubscription sourceInfo) {

    }

}
