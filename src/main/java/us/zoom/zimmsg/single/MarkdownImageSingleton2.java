/*
 * Lazily creates one shared MarkdownImageLoader2 bound to the IM messenger instance, kept
 * separately from the FileImageManager singleton.
 */
package us.zoom.zimmsg.single;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.markdown.image.MarkdownImageLoader2;

public class MarkdownImageSingleton2 extends MarkdownImageLoader2 {

    private static MarkdownImageSingleton2 instance;

    public MarkdownImageSingleton2() {
        super(MessengerModule.getIMInst());
    }

    /**
     * Synchronized, so concurrent first calls still create only one loader instance.
     */
    public static synchronized MarkdownImageSingleton2 getInstance() {
        if (instance == null) {
            instance = new MarkdownImageSingleton2();
        }
        return instance;
    }
}
