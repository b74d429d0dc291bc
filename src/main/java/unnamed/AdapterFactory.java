/*
 * One-method factory contract that builds a b56 from an h92 and a v66.
 */
package unnamed;

public interface AdapterFactory {
   public b56 create(h92 gson, v66 type);
}
