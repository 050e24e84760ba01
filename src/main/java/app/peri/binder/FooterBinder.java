/*
 * Binds the item_footer row; the showText flag, fixed at construction, decides whether its text
 * view can be seen.
 */
package app.peri.binder;

import android.view.View;

import androidx.annotation.NonNull;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.common.PeriFooterTips;

/**
 * The last row of a list that has no more pages. With showText false it is a plain spacer.
 */
public class FooterBinder extends LayoutBinder<PeriFooterTips> {

    private final boolean showText;

    public FooterBinder() {
        this(true);
    }

    public FooterBinder(boolean showText) {
        super(R.layout.item_footer);
        this.showText = showText;
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PeriFooterTips item) {
        // INVISIBLE rather than GONE, so the footer keeps the text's height when it serves as a
        // spacer.
        holder.itemView.findViewById(R.id.footer_text).setVisibility(showText ? View.VISIBLE : View.INVISIBLE);
    }
}
