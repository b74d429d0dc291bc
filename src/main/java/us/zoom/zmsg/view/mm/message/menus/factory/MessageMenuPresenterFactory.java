package us.zoom.zmsg.view.mm.message.menus.factory;

import androidx.annotation.NonNull;

import us.zoom.zmsg.view.mm.FileMenuItem;
import us.zoom.zmsg.view.mm.message.menus.MenuPresenter;
import us.zoom.zmsg.view.mm.message.menus.MenuPresenterFactory;
import us.zoom.zmsg.view.mm.message.menus.MessageMenuPresenter;

/**
 * Stateless singleton. Each create call returns a new MessageMenuPresenter built from the given
 * args.
 */
public final class MessageMenuPresenterFactory implements
        MenuPresenterFactory<MessageMenuPresenter.PresenterArgs, FileMenuItem> {
    public static final int DEFAULT_TYPE = 0;

    public static final MessageMenuPresenterFactory INSTANCE = new MessageMenuPresenterFactory();

    private MessageMenuPresenterFactory() {

    }

    @Override
    public MenuPresenter<FileMenuItem> create(@NonNull MessageMenuPresenter.PresenterArgs args) {
        return new MessageMenuPresenter(args);
    }
}
