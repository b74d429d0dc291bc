package us.zoom.zimmsg.teamchat.pager;

import unnamed.AdapterDataObserver;

/**
 * Declares only VERSION; all behaviour comes from AdapterDataObserver and subclasses.
 */
public abstract class AbsChatPageFragment extends AdapterDataObserver {
    public static final int VERSION = 0;
}
