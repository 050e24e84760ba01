/*
 * Sets the item_placeholder row's height from the bean's dp value, converted to pixels.
 */
package app.peri.binder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.common.PeriPlaceholderBean;

/**
 * A blank gap at the top of a list, as high as its bean says (in dp).
 */
public class PlaceholderBinder extends LayoutBinder<PeriPlaceholderBean> {

    public PlaceholderBinder() {
        super(R.layout.item_placeholder);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PeriPlaceholderBean item) {
        float density = holder.itemView.getResources().getDisplayMetrics().density;
        // The params already exist here, because the row was inflated with a parent.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // dp times density, cut to an int: 12 dp at density 2.75 is 33 px, and 13 dp is 35.75, cut
        // to 35.
        params.height = (int) (item.getHeight() * density);
        holder.itemView.setLayoutParams(params);
    }
}
