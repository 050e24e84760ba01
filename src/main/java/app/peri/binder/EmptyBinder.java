/*
 * Binds the item_empty row and wires its retry view to the OnRetryListener given at construction;
 * the bean's data is not read.
 */
package app.peri.binder;

import androidx.annotation.NonNull;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.common.PeriEmptyViewBean;

/**
 * The row a list shows when it has nothing; its retry button asks the list to load again.
 */
public class EmptyBinder extends LayoutBinder<PeriEmptyViewBean> {

    public interface OnRetryListener {
        void onRetry();
    }

    private final OnRetryListener listener;

    public EmptyBinder(OnRetryListener listener) {
        super(R.layout.item_empty);
        // Held for the binder's lifetime, so every bound empty row calls the same listener.
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PeriEmptyViewBean item) {
        holder.itemView.findViewById(R.id.empty_retry).setOnClickListener(v -> listener.onRetry());
    }
}
