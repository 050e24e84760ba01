/*
 * Serves a fragment list to a ViewPager, one fragment per position, with the page count taken from
 * the list size.
 */
package app.client.modules.base.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Shows a fixed list of fragments, one per page. A new adapter with new fragments replaces the
 * old pages, so a reloaded list shows its new fragments. The call record cards take their selected
 * look from the page listener alone; tab pages ask for setUserVisibleHint, which the timed refresh
 * of RefreshFragment listens to.
 */
public class RecordPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The list is stored as given; the pager learns of changes only through notifyDataSetChanged.
     */
    private final List<Fragment> pages;

    public RecordPagerAdapter(FragmentManager fm, List<Fragment> pages) {
        // With this behavior only the current page's fragment is resumed, while the others stay at
        // most started.
        this(fm, pages, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public RecordPagerAdapter(FragmentManager fm, List<Fragment> pages, int behavior) {
        super(fm, behavior);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
