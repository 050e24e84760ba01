package app.peri.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.common.PeriPlaceholderBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A blank gap at the top of a list, as high as its bean says (in dp).
 */
public class PlaceholderBinder extends ItemViewBinder<PeriPlaceholderBean, PlaceholderBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_placeholder, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PeriPlaceholderBean item) {
        float density = holder.itemView.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.height = (int) (item.getHeight() * density);
        holder.itemView.setLayoutParams(params);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
