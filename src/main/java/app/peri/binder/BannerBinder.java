/*
 * Binds a PeriBannersJson's content into the item_banner row, and offers two static helpers that
 * write into an AnchorBannerFragment's bannerView and actionView.
 */
package app.peri.binder;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.home.PeriBannersJson;

import app.callhome.AnchorBannerFragment;

/**
 * The banner row of the region user grid, and the binding of the call banner's count and notice.
 */
public class BannerBinder extends LayoutBinder<PeriBannersJson> {

    public BannerBinder() {
        super(R.layout.item_banner);
    }

    // Shows the anchor of this tick in the floating banner.
    public static void bindCount(AnchorBannerFragment fragment, Integer count) {
        // Returns when the count is null, the view is not created or there are no anchors; the
        // empty check also keeps the modulo below from dividing by zero.
        if (count == null || fragment.bannerView == null || fragment.getAnchors() == null || fragment.getAnchors().isEmpty()) {
            return;
        }
        // The count wraps around the anchor list: with 3 anchors, counts 0 to 5 show anchors 0, 1,
        // 2, 0, 1, 2.
        fragment.bannerView.addUserBanner(fragment.getAnchors().get(count % fragment.getAnchors().size()));
    }

    // Shows the notice as the text of the call button.
    public static void bindNotice(AnchorBannerFragment fragment, String text) {
        if (fragment.actionView != null && text != null) {
            fragment.actionView.setText(text);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PeriBannersJson item) {
        ((TextView) holder.itemView.findViewById(R.id.banner_text)).setText(item.getContent());
    }
}
