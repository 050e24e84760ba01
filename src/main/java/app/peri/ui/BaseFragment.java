/*
 * Gives fragments a shared lifecycle: onCreateView inflates getLayoutId and passes the root to
 * initView, onViewCreated marks the view ready and runs lazyLoad once, and onDestroyView resets
 * both flags and disposes all subscriptions, so a recreated view loads again. Requests go through
 * subscribe, which runs the Observable on the io scheduler, delivers on the main thread and
 * records the observer for disposal. ViewModels come from a provider created on first use.
 */
package app.peri.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseFragment extends Fragment {

    /**
     * Cleared, not disposed, in onDestroyView, so it still accepts observers for the next view.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public boolean hasLoaded;
    public volatile boolean isViewCreated;

    public ViewModelProvider viewModelProvider = null;

    public abstract int getLayoutId();

    public abstract void lazyLoad();

    public abstract void initView(View root);


    // Loads once per view lifetime, after the view has been created.
    public void tryLazyLoad() {
        if (isViewCreated && !hasLoaded) {
            lazyLoad();
            hasLoaded = true;
        }
    }

    // Subscribes the observer and keeps it so it is disposed with the view.
    public <T> void subscribe(Observable<T> observable, DisposableObserver<T> observer) {
        // retry(2) resubscribes twice on error, so a request gets up to three attempts and onError
        // sees only the third failure.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retry(2L).subscribeWith(observer);
        disposables.add(observer);
    }

    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        if(viewModelProvider == null) {
            // Needs an attached fragment, because getActivity() is dereferenced, and the provider
            // is scoped to this fragment.
            viewModelProvider = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()));
        }
        return viewModelProvider.get(modelClass);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container,false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hasLoaded = false;
        isViewCreated = false;
        if(disposables != null) {
            disposables.clear();
        }
    }
}
