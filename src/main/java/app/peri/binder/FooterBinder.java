package app.peri.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.common.PeriFooterTips;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The last row of a list that has no more pages. With showText false it is a plain spacer.
 */
public class FooterBinder extends ItemViewBinder<PeriFooterTips, FooterBinder.Holder> {

    private final boolean showText;

    public FooterBinder() {
        this(true);
    }

    public FooterBinder(boolean showText) {
        this.showText = showText;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_footer, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PeriFooterTips item) {
        holder.itemView.findViewById(R.id.footer_text).setVisibility(showText ? View.VISIBLE : View.INVISIBLE);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
