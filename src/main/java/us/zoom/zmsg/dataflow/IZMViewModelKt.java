/*
 * Ties view models to a messenger for the life of a fragment's view. Each view model that
 * implements IZMViewModel is subscribed to the messenger, and its reaction flow is bound to the
 * fragment through ViewModelFlowBinder. It is unsubscribed when the view lifecycle is destroyed.
 * bindViewModels applies this to each argument in order. The fragment's view must already exist,
 * because getViewLifecycleOwner throws IllegalStateException when it does not.
 */
package us.zoom.zmsg.dataflow;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import us.zoom.zmsg.msgapp.MessengerInstance;

public final class IZMViewModelKt {
    public static final void bindViewModel(@NonNull final ViewModel viewModel, androidx.fragment.app.Fragment fragment, MessengerInstance messenger) {
        // Other view models are skipped: they get no subscription, no flow binding and no
        // observer.
        if (viewModel instanceof IZMViewModel) {
            ((IZMViewModel) viewModel).subscribe(messenger);
            ViewModelFlowBinder.bind(fragment, ((IZMViewModel) viewModel).getReactionFlow());
            // Detach the view model from the messenger once the fragment's view is destroyed.
            fragment.getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
                // DefaultLifecycleObserver already supplies empty defaults, so these overrides
                // change nothing.
                @Override
                public void onCreate(@NonNull LifecycleOwner owner) {
                }

                // The view lifecycle is destroyed on onDestroyView, so the fragment can bind again
                // when it creates a new view.
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    ((IZMViewModel) viewModel).unsubscribe(messenger);
                }

                @Override
                public void onPause(@NonNull LifecycleOwner owner) {
                }

                @Override
                public void onResume(@NonNull LifecycleOwner owner) {
                }

                @Override
                public void onStart(@NonNull LifecycleOwner owner) {
                }

                @Override
                public void onStop(@NonNull LifecycleOwner owner) {
                }
            });
        }
    }

    @NonNull
    public static final ViewModel[] bindViewModels(@NonNull androidx.fragment.app.Fragment fragment, MessengerInstance messenger, ViewModel...viewModels) {
        for (ViewModel viewModel: viewModels) {
            bindViewModel(viewModel, fragment, messenger);
        }
        // Returns the same array it received, including any entries that were skipped; empty
        // varargs give back an empty array.
        return viewModels;
    }

}
