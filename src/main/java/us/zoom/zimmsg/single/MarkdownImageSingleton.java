/*
 * Lazily creates one shared file image manager for markdown images, bound to the IM messenger
 * instance from MessengerModule.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.markdown.image.FileImageManager;

public class MarkdownImageSingleton extends FileImageManager {

    private static MarkdownImageSingleton instance;


    public MarkdownImageSingleton() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Synchronized so concurrent first callers still share a single manager.
     */
    public static synchronized MarkdownImageSingleton getInstance() {
        if (instance == null) {
            instance = new MarkdownImageSingleton();
        }
        return instance;
    }
}
