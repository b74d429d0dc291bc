/*
 * Abstract base passing null to its parent; holds one shared default ItemChange.
 */
package unnamed;

public abstract class ProtoBase extends NavigationUserInfo {
  public static final ItemChange DEFAULT_INSTANCE = new ItemChange((byte)16);
  
  protected ProtoBase() {
    super(null);
  }
}
