package us.zoom.zmsg.markdown.image;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The images of files shown in markdown messages, for one messaging context (Team Chat's, or the
 * meeting's chat); each context makes one, bound to its messenger instance.
 */
public abstract class FileImageManager {
    @NonNull
    protected final MessengerInstance messengerInstance;

    public FileImageManager(@NonNull MessengerInstance messengerInstance) {
        this.messengerInstance = messengerInstance;
    }
}
