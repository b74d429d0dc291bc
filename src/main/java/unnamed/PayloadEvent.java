/*
 * Immutable value holding an event payload, its priority and optional product data, with equality
 * and hashing over all three.
 */
package unnamed;

public final class PayloadEvent {
    public final Object payload;
    public final EventPriority priority;
    public final ProductInfo productData;

    public PayloadEvent(Object obj, EventPriority priority, ProductInfo productData) {
        // Rejecting a null payload here lets equals, hashCode and toString use payload without
        // null checks.
        if (obj == null) {
            Errors.nullValue("Null payload");
            throw null;
        }
        this.payload = obj;
        this.priority = priority;
        this.productData = productData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PayloadEvent)) {
            return false;
        }
        PayloadEvent payloadEvent = (PayloadEvent) obj;
        // productData may be null, and two events that both lack it are equal when their payload
        // and priority match.
        return this.payload.equals(payloadEvent.payload) && this.priority.equals(payloadEvent.priority) && (this.productData == null ? payloadEvent.productData == null : this.productData.equals(payloadEvent.productData));
    }

    @Override
    public final int hashCode() {
        // Each field's hash is XORed in and the running value is multiplied by 1000003; a null
        // productData contributes 0.
        int hashCode = ((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode()) * 1000003;
        ProductInfo productData = this.productData;
        return (hashCode ^ (productData == null ? 0 : productData.hashCode())) * 1000003;
    }

    @Override
    public final String toString() {
        // code and eventContext always print as null, because this class has no such fields.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=null}";
    }
}
