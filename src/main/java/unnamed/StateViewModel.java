package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * A view model that holds a {@link SavedStateHandle}.
 */
public final class StateViewModel extends ViewModel {

  /**
   * Set once at construction and never replaced by this class.
   */
  public final SavedStateHandle state;

  public StateViewModel(SavedStateHandle state) {
    this.state = state;
  }
}
