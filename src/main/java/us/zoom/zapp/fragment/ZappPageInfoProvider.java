package us.zoom.zapp.fragment;

/** A Zoom Apps page (launcher or app page): its start arguments and its hosting of the page's components. */
public interface ZappPageInfoProvider extends ZappStartPageHost, ZappFragmentHost {
}
