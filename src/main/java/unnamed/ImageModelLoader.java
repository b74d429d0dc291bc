/*
 * Model loader for three source types chosen by the type byte: 0 is File, 1 is Bitmap, and any
 * other value is Drawable. buildLoadData wraps the model in a resource.
 */
package unnamed;

public final class ImageModelLoader implements SourceDecoder {
    public final byte type;

    public ImageModelLoader(byte b) {
        this.type = b;
    }

    @Override
    public final boolean handlesModel(Object obj, InsetsAlignment insetsAlignment) {
        // The true result only means the cast passed; a model of another type throws
        // ClassCastException, and a null passes.
        switch (this.type) {
            case 0:
                java.io.File file = (java.io.File) obj;
                return true;
            case 1:
                android.graphics.Bitmap bitmap = (android.graphics.Bitmap) obj;
                return true;
            default:
                android.graphics.drawable.Drawable drawable = (android.graphics.drawable.Drawable) obj;
                return true;
        }
    }

    @Override
    public final Resource buildLoadData(Object obj, int i, int i2, InsetsAlignment insetsAlignment) {
        switch (this.type) {
            case 0:
                java.io.File file = (java.io.File) obj;
                return new ObjectResource(file);
            case 1:
                android.graphics.Bitmap bitmap = (android.graphics.Bitmap) obj;
                return new ObjectResource(bitmap);
            default:
                android.graphics.drawable.Drawable drawable = (android.graphics.drawable.Drawable) obj;
                // Only the Drawable branch checks for null, returning null instead of a resource.
                // File and Bitmap values go to ObjectResource as given.
                if (drawable != null) {
                    return new DrawableResource(drawable, (byte) 1);
                }
                return null;
        }
    }
}
