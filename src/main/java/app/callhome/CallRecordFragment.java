/*
 * Shows the user's recent calls as a swipeable pager with one page fragment per record, plus chat
 * and call buttons that act on the selected record. lazyLoad creates the CallApi service and calls
 * loadRecords, and onRefresh reloads through the same method. A successful response is sorted with
 * CallRecordComparator and passed to showRecords, which rebuilds the pages and adapter; errors and
 * non-ok responses show the empty state instead. selectPage keeps currentIndex in step with the
 * pager, enlarging the selected page and shrinking its neighbours.
 */
package app.callhome;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.vcall.PeriCallRecord;
import com.lorsalin.pusa.base.model.vcall.PeriCallRecordList;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

import app.generated.Navigator;
import app.peri.api.CallApi;
import app.peri.ui.RefreshFragment;
import app.client.modules.base.ui.adapter.RecordPagerAdapter;
import app.generated.util.CommonUtils;
import app.generated.util.GlobalDataUtil;
import app.client.modules.match.LayoutRes;
import app.generated.ViewIds;
import app.client.modules.match.sort.CallRecordComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.observers.DisposableObserver;

public class CallRecordFragment extends RefreshFragment {
    public CallApi callService;
    public List<PeriCallRecord> records;
    public View callView;
    public int currentIndex = 0;
    public TextView emptyText;
    public ImageView emptyImage;
    public ViewPager pager;
    public View chatView;
    public final List<Fragment> pages = new ArrayList<>();
    private void openChat(View view) {
        // Does nothing before any records have loaded; currentIndex is the pager position kept by
        // selectPage.
        if (CommonUtils.isEmpty(records)) {
            return;
        }
        PeriCallRecord record = records.get(currentIndex);
        // The peer is whichever side of the call is not the current user: if the user's uid equals
        // the caller id, the callee id is used, otherwise the caller id.
        Long userId = GlobalDataUtil.getInstance().getUserInfo().getUid().equals(record.getCallerId()) ? record.getCalleeId() : record.getCallerId();
        Navigator.instance.openMessageChat(userId, record.getNickName(), record.getAvatar(), record.getAvatarFrameId());
    }
    private void startCall(View view) {
        if (CommonUtils.isEmpty(records)) {
            return;
        }
        PeriCallRecord record = records.get(currentIndex);
        Long userId = GlobalDataUtil.getInstance().getUserInfo().getUid().equals(record.getCallerId()) ? record.getCalleeId() : record.getCallerId();
        // Uses the same peer choice as openChat and also passes the record's online status.
        Navigator.instance.openVideoCaller(getContext(), record.getOnline(), userId, record.getAvatar(), record.getNickName(), record.getAvatarFrameId());
    }
    @Override
    public int getLayoutId() {
        return LayoutRes.callRecord;
    }
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The service must exist before loadRecords runs, both here and on each onRefresh.
        callService = PeriRetrofitUtil.getRetrofit().create(CallApi.class);
        loadRecords();
    }
    @Override
    public void initView(View view) {
        chatView = view.findViewById(ViewIds.chatButton);
        callView = view.findViewById(ViewIds.callButton);
        pager = view.findViewById(ViewIds.recordPager);
        emptyText = view.findViewById(ViewIds.emptyText);
        emptyImage = view.findViewById(ViewIds.emptyImage);
        view.findViewById(ViewIds.chatButton).setOnClickListener(v -> openChat(v));
        view.findViewById(ViewIds.callButton).setOnClickListener(v -> startCall(v));
        // ViewPager takes this margin in pixels, leaving a 30-pixel gap between pages.
        pager.setPageMargin(30);
    }
    @Override
    public int getRefreshInterval() {
        return 10;
    }
    @Override
    public void onRefresh() {
        loadRecords();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {}
    public final void selectPage(int index) {
        // Only the pages right next to index are reset: with 5 pages, selecting 2 shrinks pages 1
        // and 3 and leaves 0 and 4 as they were.
        currentIndex = index;
        ((CallRecordPageFragment) pages.get(index)).onSelected();
        // These bounds checks keep index - 1 and index + 1 inside the list on the first and last
        // page.
        if (currentIndex != 0) {
            CallRecordPageFragment prev = (CallRecordPageFragment) pages.get(index - 1);
            prev.onDeselected();
        }
        if (currentIndex != pages.size() - 1) {
            CallRecordPageFragment next = (CallRecordPageFragment) pages.get(index + 1);
            next.onDeselected();
        }
    }
    public final void showRecords(List<PeriCallRecord> results) {
        // A null list (error path) or an empty one shows the empty hint and hides both buttons;
        // records and pages from an earlier load are kept.
        if (CommonUtils.isEmpty(results)) {
            emptyText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.VISIBLE);
            callView.setVisibility(View.INVISIBLE);
            chatView.setVisibility(View.INVISIBLE);
            return;
        }
        records = results;
        emptyText.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);
        callView.setVisibility(View.VISIBLE);
        chatView.setVisibility(View.VISIBLE);
        // Old page views and fragments are dropped so the adapter gets a fresh set on every load.
        pager.removeAllViewsInLayout();
        pages.clear();

        for (PeriCallRecord record : results) {
            CallRecordPageFragment page = new CallRecordPageFragment();
            page.setRecord(record);
            pages.add(page);
        }
        RecordPagerAdapter adapter = new RecordPagerAdapter(getChildFragmentManager(), pages);
        pager.setAdapter(adapter);
        // Removes the listener added by the previous load, so selectPage runs once per page
        // change.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {}
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                CallRecordFragment.this.selectPage(position);
            }
        });
        // After a rebuild, the transform is reapplied for the index that was selected before the
        // reload, or for the last record when the reload is shorter; the pager shows that page.
        currentIndex = Math.min(currentIndex, pages.size() - 1);
        pager.setCurrentItem(currentIndex, false);
        selectPage(currentIndex);
    }
    public final void loadRecords() {
        subscribe(callService.callRecords(0L, 30, 2), new DisposableObserver<PeriBaseBean<PeriCallRecordList>>() {
            @Override
            public void onError(Throwable e) {
                CallRecordFragment.this.showRecords(null);
            }
            @Override
            public void onNext(PeriBaseBean<PeriCallRecordList> bean) {
                if (bean.codeOk()) {
                    List<PeriCallRecord> sorted = bean.getData().getCallRecords();
                    // The list is sorted in place before display, so pager positions and
                    // currentIndex follow the comparator's order.
                    Collections.sort(sorted, new CallRecordComparator());
                    CallRecordFragment.this.showRecords(sorted);
                    return;
                }
                // A non-ok response shows the server message as a toast and then the empty state.
                CommonUtils.showToast(bean.getMsg());
                CallRecordFragment.this.showRecords(null);
            }
            @Override
            public void onComplete() {}
        });
    }
}
