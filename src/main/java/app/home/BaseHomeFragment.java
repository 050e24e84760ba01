/*
 * A Home tab fragment that keeps all of HomeTabFragment's behaviour and only supplies its own
 * layout.
 */
package app.home;

import com.live.pusa.peri.R;

import app.module.peri.home.fragment.HomeTabFragment;

/**
 * The Home tab: the tab pages plus the image area (r3 holding lr) that ClickableImageFragment
 * shows and wires.
 */
public class BaseHomeFragment extends HomeTabFragment {

    @Override
    public int getLayoutId() {
        return R.layout.base_home_fragment;
    }
}
