/*
 * The three audio choices a preview can offer: internet audio, phone audio or none, also exposed
 * as a fixed entries list.
 */
package us.zoom.component.features.joinflow.avpreview.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AVPreviewAudioType {
    AUDIO_VOIP,
    AUDIO_PHONE,
    AUDIO_NONE;

    private static final EnumEntries entriesList = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entriesList;
    }
}
