/*
 * Home fragment that shows a fixed image; a tap on it opens the login screen, but only for a user
 * who is not logged in.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;

import app.login.LoginHelper;
import app.generated.util.CommonUtils;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.tool.img.PeriImageLoadUtil;

public class ClickableImageFragment extends BaseHomeFragment {

    public ImageView imageView;

    @Override
    public void initView(View view) {
        // Base setup runs first, because the lookups below search the same inflated view.
        super.initView(view);
        view.findViewById(R.id.r3).setVisibility(View.VISIBLE);
        imageView = view.findViewById(R.id.lr);
        PeriImageLoadUtil.loadImage(getActivity(), imageView, R.mipmap.b2);
        // The click only reacts when CommonUtils.isLoggedIn() returns false.
        imageView.setOnClickListener(this::onImageClick);
    }

    private void onImageClick(View view) {
        if (!CommonUtils.isLoggedIn()) {
            LoginHelper.openLogin(getActivity(), true);
        }
    }
}
