package app.peri.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.home.PeriBannersJson;

import app.callhome.AnchorBannerFragment;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The banner row of the region user grid, and the binding of the call banner's count and notice.
 */
public class BannerBinder extends ItemViewBinder<PeriBannersJson, BannerBinder.Holder> {

    // Shows the anchor of this tick in the floating banner.
    public static void bindCount(AnchorBannerFragment fragment, Integer count) {
        if (count == null || fragment.bannerView == null || fragment.getAnchors() == null || fragment.getAnchors().isEmpty()) {
            return;
        }
        fragment.bannerView.addUserBanner(fragment.getAnchors().get(count % fragment.getAnchors().size()));
    }

    // Shows the notice as the text of the call button.
    public static void bindNotice(AnchorBannerFragment fragment, String text) {
        if (fragment.actionView != null && text != null) {
            fragment.actionView.setText(text);
        }
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_banner, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PeriBannersJson item) {
        ((TextView) holder.itemView.findViewById(R.id.banner_text)).setText(item.getContent());
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
