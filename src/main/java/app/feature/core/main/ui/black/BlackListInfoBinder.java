package app.feature.core.main.ui.black;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.user.PeriBlackListInfo;
import com.lorsalin.pusa.base.tool.img.PeriImageLoadUtil;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A blocked user: avatar, name and an unblock button.
 */
public class BlackListInfoBinder extends ItemViewBinder<PeriBlackListInfo, BlackListInfoBinder.Holder> {

    public interface OnUnblockListener {
        void onUnblock(long uid);
    }

    private OnUnblockListener listener;

    public void setOnUnblockListener(OnUnblockListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(inflater.inflate(R.layout.item_black_list_info, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PeriBlackListInfo item) {
        View view = holder.itemView;
        PeriImageLoadUtil.loadUrlCircle(view.getContext(), item.getAvatar(), (ImageView) view.findViewById(R.id.black_avatar));
        ((TextView) view.findViewById(R.id.black_nick)).setText(item.getNickName());
        view.findViewById(R.id.black_unblock).setOnClickListener(v -> {
            if (listener != null) {
                listener.onUnblock(item.getBlackUid());
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
