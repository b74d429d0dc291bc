package us.zoom.libtools.fragmentmanager;

/** Told once a safe transaction has been committed. */
public interface TransactionListener {
    void onCommitted();
}
