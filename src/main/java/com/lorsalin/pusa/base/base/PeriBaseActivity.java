/*
 * Gives subclasses one subscribe path. request, execute, finishAfter and the bean-aware request
 * all end in subscribe, which sets the threads, adds retries and registers the observer in the
 * container that onDestroy clears. The class also builds ViewModels scoped to this activity, sets
 * up the title bar, closes the page, and writes an answer and its reply into a private chat.
 */
package com.lorsalin.pusa.base.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.diy.PeriTitleBar;
import com.lorsalin.pusa.base.model.msg.PeriMessageExtraResponse;

import java.util.function.Consumer;

import app.generated.util.CommonUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Base of the app's activities: requests run on the io scheduler, answer on the main thread and
 * are disposed with the activity.
 */
public class PeriBaseActivity extends AppCompatActivity {

    // One container under the two names subclasses use.
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Same object as disposables, so anything added under either name is cleared in onDestroy.
     */
    public final CompositeDisposable compositeDisposable = disposables;

    // Subscribes the observer (retrying twice) and keeps it so it is disposed with the activity.
    public <T> void subscribe(Observable<T> observable, DisposableObserver<T> observer) {
        // retry(2) resubscribes to the source after an error, so a failing request is sent up to
        // three times before onError runs; the observer sees only the last error. Each retry keeps
        // the io and main-thread scheduling.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).retry(2L).subscribeWith(observer);
        // The container holds the same observer that receives the results, so clearing it cuts off
        // callbacks once the page is gone.
        disposables.add(observer);
    }

    public <T> void request(Observable<T> observable, DisposableObserver<T> observer) {
        subscribe(observable, observer);
    }

    public <T> void execute(Observable<T> observable, DisposableObserver<T> observer) {
        subscribe(observable, observer);
    }

    // Closes the page once the request is answered or has failed.
    public <T> void finishAfter(Observable<T> observable) {
        subscribe(observable, new DisposableObserver<T>() {
            @Override
            public void onNext(T result) {
                // Runs for each item; a request with a single answer closes the page once.
                finish();
            }

            @Override
            public void onError(Throwable t) {
                finish();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // Hands an OK answer's data on; otherwise shows the server's message or the error.
    public <T> void request(Observable<PeriBaseBean<T>> observable, Consumer<T> onOk) {
        subscribe(observable, new DisposableObserver<PeriBaseBean<T>>() {
            @Override
            public void onNext(PeriBaseBean<T> bean) {
                if (bean.codeOk()) {
                    // Code 200 with no payload hands null to onOk; PeriUserInfoAct, for one, never
                    // reads it.
                    onOk.accept(bean.getData());
                } else {
                    // Any non-200 code ends here and never reaches onOk.
                    CommonUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Reached only after the two retries in subscribe have failed; the throwable's
                // message is shown as it is.
                CommonUtils.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public <T extends ViewModel> T getActivityViewModel(Class<T> type) {
        // The provider is tied to this activity, so repeated calls for one class return the same
        // ViewModel for as long as the activity lives.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(type);
    }

    public <T extends ViewModel> T viewModelOf(Class<T> type) {
        return getActivityViewModel(type);
    }

    // Shows the title in the page's title bar (R.id.title_bar); its back image goes back.
    public void initTitleBar(CharSequence title) {
        PeriTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.getTitle_bar_center_text().setText(title);
        titleBar.setListener((view, action, text) -> {
            // Other title-bar actions are ignored here.
            if (action == PeriTitleBar.ACTION_BACK) {
                onBackPressed();
            }
        });
    }

    public void closePage() {
        finish();
    }

    public void finishPage() {
        closePage();
    }

    // Puts the user's answer and the other side's reply into the chat with response.getUid(),
    // telling the listeners of each inserted message.
    public void insertResponseMessage(PeriMessageExtraResponse response) {
        // One callback serves both inserts, so each inserted message is posted on
        // pr_message_insert_receive_success on its own; a failed insert posts nothing.
        RongIMClient.ResultCallback<Message> inserted = new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                LiveEventBus.get("pr_message_insert_receive_success").post(message);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        };
        RongIMClient client = RongIMClient.getInstance();
        String uid = response.getUid();
        // The answer is inserted as an outgoing message already marked sent, and then the reply as
        // an incoming message from uid, which is both target and sender. Neither call waits for
        // the other to finish.
        client.insertOutgoingMessage(Conversation.ConversationType.PRIVATE, uid, Message.SentStatus.SENT,
                TextMessage.obtain(response.getAnswer()), inserted);
        client.insertIncomingMessage(Conversation.ConversationType.PRIVATE, uid, uid, new Message.ReceivedStatus(0),
                TextMessage.obtain(response.getReply()), inserted);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every pending request so no answer reaches a destroyed page; unlike
        // dispose, it leaves the container usable.
        disposables.clear();
    }
}
