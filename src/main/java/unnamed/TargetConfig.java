package unnamed;

/**
 * Declares two option keys, one for a target's name as a String and one for its class as a Class.
 */
public interface TargetConfig extends ConfigSource {

    AttributeKey TARGET_NAME = new AttributeKey("camerax.core.target.name", String.class, null);
    AttributeKey TARGET_CLASS = new AttributeKey("camerax.core.target.class", Class.class, null);

}
