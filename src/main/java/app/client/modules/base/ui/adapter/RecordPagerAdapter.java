package app.client.modules.base.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Shows a fixed list of fragments, one per page. A new adapter with new fragments replaces the
 * old pages, so a reloaded list shows its new fragments. Pages get setUserVisibleHint, which the
 * timed refresh of RefreshFragment listens to.
 */
public class RecordPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> pages;

    public RecordPagerAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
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
