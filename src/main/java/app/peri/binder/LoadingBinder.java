package app.peri.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.common.PeriLoadingBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The last row of a list while more pages may follow: a spinner.
 */
public class LoadingBinder extends ItemViewBinder<PeriLoadingBean, LoadingBinder.Holder> {

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_loading, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PeriLoadingBean item) {
        holder.itemView.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
