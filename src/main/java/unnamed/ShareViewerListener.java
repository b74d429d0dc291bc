package unnamed;

/**
 * A listener of the meeting's share viewer. ZmShareViewerMgr keeps a list of them; the list
 * declares no callbacks of its own.
 */
public interface ShareViewerListener {
}
