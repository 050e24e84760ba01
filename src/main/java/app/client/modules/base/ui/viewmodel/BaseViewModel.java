/*
 * Holds six MutableLiveData values for screen view models and hands them out as read-only
 * LiveData, except noData, which is returned mutable so loaders can post to it. Several getters
 * are aliases: both count getters return the same object, and getLoadState, getShowNoData,
 * getResetEvent and getCloseLiveData all return noData, so one post reaches every observer of any
 * of them.
 */
package app.client.modules.base.ui.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Common LiveData of the screen view models. A loader reports "no data" through the same
 * MutableLiveData that the screen observes as its reset (list) or close (matching) event.
 */
public class BaseViewModel extends ViewModel {

    /**
     * None of the fields starts with a value, so observers receive nothing until something is set.
     */
    private final MutableLiveData<Integer> count = new MutableLiveData<>();

    private final MutableLiveData<Integer> status = new MutableLiveData<>();

    private final MutableLiveData<String> notice = new MutableLiveData<>();

    private final MutableLiveData<Integer> mode = new MutableLiveData<>();

    private final MutableLiveData<String> typeId = new MutableLiveData<>();

    private final MutableLiveData<Boolean> noData = new MutableLiveData<>();

    public LiveData<Integer> getCountData() {
        return count;
    }

    public LiveData<Integer> getCountLiveData() {
        return getCountData();
    }

    public LiveData<Integer> getStatusLiveData() {
        return status;
    }

    public LiveData<String> getNoticeData() {
        return notice;
    }

    public LiveData<Integer> getModeChanges() {
        return mode;
    }

    public LiveData<String> getTypeIdEvent() {
        return typeId;
    }

    // Loaders post "no data" here.
    public MutableLiveData<Boolean> getLoadState() {
        return noData;
    }

    public MutableLiveData<Boolean> getShowNoData() {
        return getLoadState();
    }

    // A list with no data is reset.
    public LiveData<Boolean> getResetEvent() {
        // This is the same object as getLoadState, so a value posted by a loader also arrives
        // here.
        return noData;
    }

    // A match with no data closes the matching screen.
    public LiveData<Boolean> getCloseLiveData() {
        return noData;
    }
}
