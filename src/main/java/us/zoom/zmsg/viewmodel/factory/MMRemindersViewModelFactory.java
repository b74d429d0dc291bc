package us.zoom.zmsg.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.zimmsg.reminder.MMRemindersAdapter;
import us.zoom.zmsg.fragment.comm.business.MessageUpdateModule;
import us.zoom.zmsg.listener.MessengerUIListener;
import us.zoom.zmsg.livedata.RemindersLivedata;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.repository.ReminderRepository;
import us.zoom.zmsg.viewmodel.MMRemindersViewModel;

/**
 * Makes a reminders page's view model for one filter. Any requested class gets an
 * MMRemindersViewModel.
 */
public final class MMRemindersViewModelFactory implements ViewModelProvider.Factory {
    private final ReminderRepository repository;
    private final Application application;
    private final MessengerInstance messengerInst;
    private final NavContext navContext;
    private final MMRemindersAdapter adapter;
    private final MessageUpdateModule msgListBusiness;
    private final RemindersLivedata.Companion.ReminderFilterType filterType;
    private final MessengerUIListener listener;

    public MMRemindersViewModelFactory(ReminderRepository repository, Application application,
            MessengerInstance messengerInst, NavContext navContext, MMRemindersAdapter adapter,
            MessageUpdateModule msgListBusiness, RemindersLivedata.Companion.ReminderFilterType filterType,
            MessengerUIListener listener) {
        this.repository = repository;
        this.application = application;
        this.messengerInst = messengerInst;
        this.navContext = navContext;
        this.adapter = adapter;
        this.msgListBusiness = msgListBusiness;
        this.filterType = filterType;
        this.listener = listener;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        return (T) new MMRemindersViewModel(repository, application, messengerInst, navContext, adapter,
                msgListBusiness, filterType, listener);
    }
}
