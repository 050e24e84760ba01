package app.callhome;

import com.lorsalin.pusa.match.activity.PeriMatchingAct;

import com.yanzhenjie.permission.Action;

import java.util.List;

/**
 * Stateless callback that ignores the permission list and opens the matching screen.
 */
public final class CloseMatchingAction<T> implements Action<List<String>> {
    public static final CloseMatchingAction INSTANCE = new CloseMatchingAction<>();
    @Override
    public final void onAction(List<String> list) {
        PeriMatchingAct.Companion.launch();
    }
}
