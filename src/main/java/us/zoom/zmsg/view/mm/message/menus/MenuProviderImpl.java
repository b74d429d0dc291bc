package us.zoom.zmsg.view.mm.message.menus;

import androidx.annotation.NonNull;

/**
 * The default menu model: the menus of one data source.
 */
public final class MenuProviderImpl implements MenuProvider {

    @NonNull
    private final MenuDataSource dataSource;

    public MenuProviderImpl(@NonNull MenuDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
