/*
 * Groups several use cases so they can be registered and unregistered as one, calling each child
 * in insertion order for both operations. Every constructor copies its input into a new mutable
 * list that this object owns, so later changes to the caller's array or list do not reach it.
 */
package us.zoom.unifywebview.internal.usecase;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

public class CompositeUseCase implements UnifyWebViewUseCaseApi {
    private final List<UnifyWebViewUseCaseApi> useCases;

    public static final int MAX_SIZE = 8;

    public CompositeUseCase() {
        useCases = new ArrayList<>();
    }

    public CompositeUseCase(@NonNull UnifyWebViewUseCaseApi... useCases) {
        this.useCases = ArraysKt.toMutableList(useCases);
    }

    public CompositeUseCase(@NonNull List<? extends UnifyWebViewUseCaseApi> useCases) {
        this.useCases = new ArrayList<>(useCases);
    }

    /**
     * A use case added after register has run is not registered by this call; it only takes part
     * in the next register or unregister.
     */
    public final void addUseCase(@NonNull UnifyWebViewUseCaseApi useCase) {
        useCases.add(useCase);
    }

    @Override
    public void register() {
        for (UnifyWebViewUseCaseApi useCase : useCases) {
            useCase.register();
        }
    }

    @Override
    public void unregister() {
        for (UnifyWebViewUseCaseApi useCase : useCases) {
            useCase.unregister();
        }
    }
}
