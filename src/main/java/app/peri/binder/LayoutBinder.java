/*
 * Base class for the MultiType list binders: each subclass passes a layout id, this class inflates
 * it into a plain Holder, and the subclass's onBindViewHolder fills in the views.
 */
package app.peri.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A list row inflated from one layout; the binder finds the row's views itself.
 */
public abstract class LayoutBinder<T> extends ItemViewBinder<T, LayoutBinder.Holder> {

    private final int layoutId;

    protected LayoutBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot false, the RecyclerView adds the row itself, while the parent still
        // supplies the row's layout params.
        return new Holder(inflater.inflate(layoutId, parent, false));
    }

    /**
     * Adds nothing to ViewHolder; binders look up their views from itemView on each bind.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
