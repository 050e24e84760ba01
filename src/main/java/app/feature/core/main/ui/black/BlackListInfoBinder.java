/*
 * Binds a blocked user's avatar and name into item_black_list_info and reports unblock taps
 * through an optional listener that may be set before or after rows bind.
 */
package app.feature.core.main.ui.black;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.user.PeriBlackListInfo;
import com.lorsalin.pusa.base.tool.img.PeriImageLoadUtil;

import app.peri.binder.LayoutBinder;

/**
 * A blocked user: avatar, name and an unblock button.
 */
public class BlackListInfoBinder extends LayoutBinder<PeriBlackListInfo> {

    public BlackListInfoBinder() {
        super(R.layout.item_black_list_info);
    }

    public interface OnUnblockListener {
        void onUnblock(long uid);
    }

    /**
     * Read when the button is tapped, not when the row binds, so setting it later still reaches
     * rows already shown; null makes taps do nothing.
     */
    private OnUnblockListener listener;

    public void setOnUnblockListener(OnUnblockListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PeriBlackListInfo item) {
        View view = holder.itemView;
        PeriImageLoadUtil.loadUrlCircle(view.getContext(), item.getAvatar(), (ImageView) view.findViewById(R.id.black_avatar));
        ((TextView) view.findViewById(R.id.black_nick)).setText(item.getNickName());
        view.findViewById(R.id.black_unblock).setOnClickListener(v -> {
            if (listener != null) {
                // Passes getBlackUid, the blocked user's id, rather than any other id on the item.
                listener.onUnblock(item.getBlackUid());
            }
        });
    }
}
