/*
 * onQueryEmojiStatus has an empty default body, so implementers override it only when they need
 * the callback.
 */
package us.zoom.component.sdk.meetingsdk.api.impl.universalui;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface UniversalUiListener {

    default void onQueryEmojiStatus(
        ConfInstInfo confInstInfo,
        String string,
        int i
    ) {
    }

}
