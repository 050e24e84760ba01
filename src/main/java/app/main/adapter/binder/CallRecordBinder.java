/*
 * Binds a PeriCallRecord to the item_call_record row: avatar, nick, start time, duration, online
 * state, and a click that opens the other party's profile through Navigator. The peer is chosen by
 * comparing the signed-in uid with the caller id, so a signed-in user must be present whenever a
 * row binds.
 */
package app.main.adapter.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.vcall.PeriCallRecord;
import com.lorsalin.pusa.base.tool.img.PeriImageLoadUtil;

import app.generated.Navigator;
import app.generated.util.CommonUtils;
import app.generated.util.GlobalDataUtil;
import app.peri.binder.LayoutBinder;
import app.peri.binder.UserShowBinder;

/**
 * A row of the call history: the other party, when the call started and how long it lasted
 * (duration in seconds). The row opens the other party's page.
 */
public class CallRecordBinder extends LayoutBinder<PeriCallRecord> {

    public CallRecordBinder() {
        super(R.layout.item_call_record);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PeriCallRecord record) {
        View view = holder.itemView;
        PeriImageLoadUtil.loadUrl(view.getContext(), record.getAvatar(), (ImageView) view.findViewById(R.id.record_avatar));
        ((TextView) view.findViewById(R.id.record_nick)).setText(record.getNickName());
        ((TextView) view.findViewById(R.id.record_time)).setText(CommonUtils.formatTime(record.getStartTime()));
        // A null duration shows as zero; the seconds are multiplied by 1000 before formatting, so
        // a 90-second call passes 90000 to CommonUtils.formatTime.
        long duration = record.getDuration() == null ? 0L : record.getDuration();
        ((TextView) view.findViewById(R.id.record_duration)).setText(CommonUtils.formatTime(duration * 1000L));
        UserShowBinder.bindOnline(view.findViewById(R.id.record_online), record.getOnline());
        // The other party: the callee when the current user placed the call, else the caller.
        Long peerId = GlobalDataUtil.getInstance().getUserInfo().getUid().equals(record.getCallerId()) ? record.getCalleeId() : record.getCallerId();
        // peerId is captured at bind time and the listener is replaced on every bind, so a
        // recycled row opens the peer of its current record.
        view.setOnClickListener(v -> Navigator.instance.openUserSelf(peerId, record.getOnline(), record.getAvatar(),
                record.getNickName(), record.getCountry(), record.getAvatarFrameId()));
    }
}
