/*
 * Computes a RecyclerView DiffUtil result between two multitype Items lists and sends it straight
 * to the adapter. applyDiff does the work, and dispatch, dispatchUpdates and update only call it.
 * The callback copies the old rows into an array but reads the new list directly, so the new list
 * must not change until the calculation returns.
 */
package app.peri.util;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Sends the difference between the rows on screen and the next rows to the adapter as item
 * inserts, removes, moves and changes. Callers replace the adapter's items right after the call.
 */
public final class ListDiffUtil {

    private ListDiffUtil() {
    }

    /**
     * The diff is computed on the calling thread before any update reaches the adapter.
     */
    public static void applyDiff(Items oldItems, Items newItems, MultiTypeAdapter adapter) {
        DiffUtil.calculateDiff(new ItemsCallback(oldItems, newItems)).dispatchUpdatesTo(adapter);
    }

    public static void dispatch(Items oldItems, Items newItems, MultiTypeAdapter adapter) {
        applyDiff(oldItems, newItems, adapter);
    }

    public static void dispatchUpdates(Items oldItems, Items newItems, MultiTypeAdapter adapter) {
        applyDiff(oldItems, newItems, adapter);
    }

    public static void update(Items oldItems, Items newItems, MultiTypeAdapter adapter) {
        applyDiff(oldItems, newItems, adapter);
    }

    /**
     * Rows are the same item when they are the same object or equal; a copy of the old list is
     * taken, because the caller clears it while the adapter still reads it.
     */
    private static final class ItemsCallback extends DiffUtil.Callback {
        private final Object[] oldRows;
        private final List<Object> newRows;

        ItemsCallback(List<Object> oldRows, List<Object> newRows) {
            this.oldRows = oldRows.toArray();
            this.newRows = newRows;
        }

        @Override
        public int getOldListSize() {
            return oldRows.length;
        }

        @Override
        public int getNewListSize() {
            return newRows.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            Object oldRow = oldRows[oldPosition];
            Object newRow = newRows.get(newPosition);
            // Identity is checked first, so two null rows match, and equals decides the rest. For
            // example, an old row equal to a new row at another index becomes a move, not a remove
            // plus an insert.
            return oldRow == newRow || (oldRow != null && oldRow.equals(newRow));
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            // Matching items always count as unchanged, so no change notifications are sent; a row
            // replaced by an unequal one shows up as a remove and an insert.
            return areItemsTheSame(oldPosition, newPosition);
        }
    }
}
