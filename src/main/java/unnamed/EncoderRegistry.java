/*
 * Maps classes to encoders in two separate tables, one for object encoders and one for value
 * encoders. Each registration removes the class from the other table, so through these paths a
 * class sits in at most one table. The constructor seeds String, Boolean and Date as value
 * encoders. register adds object encoders and returns this so that calls can be chained.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class EncoderRegistry implements EncoderConfig {
    public static final FallbackEncoder DEFAULT_ENCODER = new FallbackEncoder((byte) 0);
    public static final PrimitiveWriter STRING_ENCODER = new PrimitiveWriter((byte) 0);
    public static final PrimitiveWriter BOOLEAN_ENCODER;
    public static final DateValueEncoder DATE_ENCODER;

    static {
        BOOLEAN_ENCODER = new PrimitiveWriter((byte) 1);
        DATE_ENCODER = new DateValueEncoder();
    }

    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final FallbackEncoder defaultEncoder;
    public boolean configured;

    public EncoderRegistry() {
        this.objectEncoders = new HashMap();
        this.valueEncoders = new HashMap();
        this.defaultEncoder = EncoderRegistry.DEFAULT_ENCODER;
        this.configured = false;
        this.valueEncoders.put(String.class, EncoderRegistry.STRING_ENCODER);
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, EncoderRegistry.BOOLEAN_ENCODER);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, EncoderRegistry.DATE_ENCODER);
        this.objectEncoders.remove(Date.class);
    }

    @Override
    public final EncoderConfig register(Class clazz, BiHandler handler) {
        this.objectEncoders.put(clazz, handler);
        // Removing the class from the value table makes a later object registration replace an
        // earlier value registration for String, Boolean or Date.
        this.valueEncoders.remove(clazz);
        return this;
    }
}
