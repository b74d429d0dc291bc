package us.zoom.module.api.search;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.IZmService;

/**
 * The search module's service, looked up through the service bridge.
 */
public interface ISearchService extends IZmService {

    /**
     * Shares the file that the search app opened the chat picker for with the chats picked there:
     * data is the picker's result, handed to the search app's fragment.
     */
    void shareFileToPickedChats(@NonNull Fragment fragment, @NonNull Intent data);
}
