/*
 * Builds the pages of one bottom tab from tabIndex, which must be set before initView runs.
 * initView fills parallel lists of fragments and title string ids, hands the fragments to a
 * RecordPagerAdapter on the child fragment manager, links the TabLayout to the pager, and then
 * writes the titles into the tabs.
 */
package app.module.peri.home.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.pusa.peri.R;

import app.callhome.AnchorBannerFragment;
import app.callhome.CallRecordFragment;
import app.client.modules.base.ui.adapter.RecordPagerAdapter;
import app.discover.feed.DiscoverFeedFragment;
import app.home.feed.UserShowFragment;
import app.home.recommend.RecommendFragment;
import app.peri.ui.BaseFragment;
import app.user.ui.MineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the main screen: its pages in a ViewPager, with page tabs when there are several.
 * Tab 1 Recommend + Follow, tab 2 call banner + recent calls, tab 3 Discover, tab 4 Mine.
 */
public class HomeTabFragment extends BaseFragment {

    /**
     * Set through setTabIndex; values 1 to 4 choose the pages, and any other value leaves the
     * pager empty.
     */
    public int tabIndex;

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_tab_fragment;
    }

    @Override
    public void initView(View view) {
        List<Fragment> pages = new ArrayList<>();
        List<Integer> titles = new ArrayList<>();
        switch (tabIndex) {
            case 1:
                addPage(pages, titles, new RecommendFragment(), R.string.tab_recommend);
                addPage(pages, titles, new UserShowFragment(), R.string.tab_follow);
                break;
            case 2:
                addPage(pages, titles, new AnchorBannerFragment(), R.string.tab_call);
                addPage(pages, titles, new CallRecordFragment(), R.string.tab_recent);
                break;
            case 3:
                addPage(pages, titles, new DiscoverFeedFragment(), R.string.tab_discover);
                break;
            case 4:
                addPage(pages, titles, new MineFragment(), R.string.tab_mine);
                break;
            // An unknown index gives no pages, and the tab row is then hidden below.
            default:
                break;
        }
        ViewPager pager = view.findViewById(R.id.homePager);
        // The child fragment manager keeps the pages inside this fragment; the behavior flag is
        // the one under which pages receive setUserVisibleHint calls.
        pager.setAdapter(new RecordPagerAdapter(getChildFragmentManager(), pages,
                RecordPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT));
        TabLayout tabs = view.findViewById(R.id.homeTabs);
        tabs.setupWithViewPager(pager);
        // Titles are written after setupWithViewPager, because that call rebuilds the tabs from
        // the adapter; index i matches because pages and titles were filled in step.
        for (int i = 0; i < titles.size(); i++) {
            tabs.getTabAt(i).setText(titles.get(i));
        }
        // A single page needs no page tabs.
        tabs.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds to both lists together, so a title's index always matches its page's index.
     */
    private void addPage(List<Fragment> pages, List<Integer> titles, Fragment page, int titleRes) {
        pages.add(page);
        titles.add(titleRes);
    }

    @Override
    public void lazyLoad() {
        // The pages load themselves when they are shown.
    }
}
