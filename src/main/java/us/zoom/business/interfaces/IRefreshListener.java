package us.zoom.business.interfaces;

/** Told when the screens should read their state again (after a sign-in or a reconnect). */
public interface IRefreshListener {

    void onRefresh();
}
