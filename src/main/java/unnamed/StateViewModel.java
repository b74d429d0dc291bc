package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * A view model that holds a {@link ViewModelState}.
 */
public final class StateViewModel extends ViewModel {

  /**
   * Set once at construction and never replaced by this class.
   */
  public final ViewModelState state;

  public StateViewModel(ViewModelState state) {
    this.state = state;
  }
}
