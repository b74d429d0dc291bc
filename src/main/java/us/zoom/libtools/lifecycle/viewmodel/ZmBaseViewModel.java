package us.zoom.libtools.lifecycle.viewmodel;

import androidx.lifecycle.ViewModel;

/** A view model of the SDK's screens; each names itself for the logs. */
public abstract class ZmBaseViewModel extends ViewModel {

    public abstract String getTag();
}
