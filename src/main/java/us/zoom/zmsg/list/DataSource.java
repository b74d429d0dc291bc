package us.zoom.zmsg.list;

import unnamed.do4;

public interface DataSource<T> {

    void attach(do4 observer);

    boolean isLoaded();
}
