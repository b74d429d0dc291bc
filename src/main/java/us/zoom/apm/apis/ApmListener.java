package us.zoom.apm.apis;

/**
 * Receives each issue found; getName tells listeners apart.
 */
public interface ApmListener {

    /**
     * 监听者名称
     * @return listener name
     */
    String getName();


    /**
     * 当发现ISSUE时的回调
     */
    void onIssue(ApmIssue issue);
}
