package app.callhome;

import com.lorsalin.pusa.match.activity.PeriMatchingAct;

import g.p.a.a;

import java.util.List;

/**
 * Stateless callback that ignores the permission list and closes the matching screen.
 */
public final class CloseMatchingAction<T> implements a<List<String>> {
    public static final CloseMatchingAction INSTANCE = new CloseMatchingAction<>();
    @Override
    public final void a(List<String> list) {
        PeriMatchingAct.Companion.closeMatching();
    }
}
