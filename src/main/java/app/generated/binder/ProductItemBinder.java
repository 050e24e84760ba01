/*
 * Binds a product's diamond count and price text into item_product_item and marks one cell
 * selected by comparing each holder's position with selectedPosition. The owner changes the
 * selection with setSelectedPosition after a tap and must rebind the list for the highlight to
 * move, since the selected state is set only during binding.
 */
package app.generated.binder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.paymsg.PeriProductInfo;

import app.peri.binder.LayoutBinder;

/**
 * A product cell (diamonds and price); the cell at the selected position is shown selected, and a
 * tap reports its position.
 */
public class ProductItemBinder extends LayoutBinder<PeriProductInfo> {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private final OnItemSelectedListener listener;

    private int selectedPosition;

    public ProductItemBinder(OnItemSelectedListener listener, int selectedPosition) {
        super(R.layout.item_product_item);
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PeriProductInfo item) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.product_name)).setText(String.valueOf(item.getDiamond()));
        ((TextView) view.findViewById(R.id.product_price)).setText(item.getPrice());
        view.findViewById(R.id.product_root).setSelected(getPosition(holder) == selectedPosition);
        // The position is read when tapped, not captured at bind, so an insert above the cell
        // still reports its current index.
        view.setOnClickListener(v -> listener.onItemSelected(getPosition(holder)));
    }
}
