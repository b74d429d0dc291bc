/*
 * Writes a product info object's origin associated product id to a value writer under a field key
 * with the same name. The object must be the ProductInfoImpl implementation, or the cast fails.
 */
package unnamed;

import java.io.IOException;

public final class OriginProductIdEncoder implements BiHandler {
    public static final OriginProductIdEncoder INSTANCE;
    public static final FieldKey ORIGIN_ASSOCIATED_PRODUCT_ID_KEY;

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        Integer productId = ((ProductInfoImpl) (ProductInfo) obj).originAssociatedProductId;
        ((ValueWriter) obj2).writeObject(ORIGIN_ASSOCIATED_PRODUCT_ID_KEY, productId);
    }

    static {
        INSTANCE = new OriginProductIdEncoder();
        ORIGIN_ASSOCIATED_PRODUCT_ID_KEY = FieldKey.of("originAssociatedProductId");
    }
}
