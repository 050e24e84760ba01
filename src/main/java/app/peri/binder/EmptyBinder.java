package app.peri.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.common.PeriEmptyViewBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The row a list shows when it has nothing; its retry button asks the list to load again.
 */
public class EmptyBinder extends ItemViewBinder<PeriEmptyViewBean, EmptyBinder.Holder> {

    public interface OnRetryListener {
        void onRetry();
    }

    private final OnRetryListener listener;

    public EmptyBinder(OnRetryListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_empty, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PeriEmptyViewBean item) {
        holder.itemView.findViewById(R.id.empty_retry).setOnClickListener(v -> listener.onRetry());
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
