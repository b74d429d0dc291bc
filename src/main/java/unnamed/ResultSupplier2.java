package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Combines sr2 and Function0 with a no-argument get method.
 */
public interface ResultSupplier2 extends sr2, Function0 {
  Object get();
}
