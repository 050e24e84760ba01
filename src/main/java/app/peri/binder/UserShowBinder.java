/*
 * Binds a PeriUserShow card and exposes bindOnline, which maps an online value to one of three
 * status backgrounds and is also used by other rows. A click on the card opens the user's profile,
 * and the call button starts a video call, both through Navigator. A subclass can pass its own
 * layout, which must contain the same view ids.
 */
package app.peri.binder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.diy.PeriGenderAgeView;
import com.lorsalin.pusa.base.model.enums.common.PeriOnlineEnum;
import com.lorsalin.pusa.base.model.home.PeriUserShow;
import com.lorsalin.pusa.base.tool.img.PeriImageLoadUtil;

import app.client.modules.base.StatusDrawableRes;
import app.generated.Navigator;

/**
 * A user card of the region grid: avatar, online state, name, gender and age, price, country.
 * The card opens the user's page and the call button calls the user.
 */
public class UserShowBinder extends LayoutBinder<PeriUserShow> {

    /**
     * May be null; binding then falls back to the row's own context for image loading and the call
     * button.
     */
    public final Activity activity;

    public UserShowBinder(Activity activity, int pageSize) {
        this(activity, pageSize, R.layout.item_user_show);
    }

    // pageSize (users per page of the list) changes nothing in how a card binds.
    protected UserShowBinder(Activity activity, int pageSize, int layoutId) {
        // The layout chosen here is inflated for every card this binder creates.
        super(layoutId);
        this.activity = activity;
    }

    // Background of an online-state view: online, busy, otherwise offline.
    public static void bindOnline(View view, Integer online) {
        // The null check comes first, so the Integer is unboxed only when it holds a value.
        if (online != null && online == PeriOnlineEnum.ONLINE.getValue()) {
            view.setBackgroundResource(StatusDrawableRes.onlineBg);
        } else if (online != null && online == PeriOnlineEnum.BUSY.getValue()) {
            view.setBackgroundResource(StatusDrawableRes.busyBg);
        } else {
            view.setBackgroundResource(StatusDrawableRes.offlineBg);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PeriUserShow item) {
        View view = holder.itemView;
        Context context = activity != null ? activity : view.getContext();
        PeriImageLoadUtil.loadUrl(context, item.getAvatar(), (ImageView) view.findViewById(R.id.user_avatar));
        PeriImageLoadUtil.loadUrl(context, item.getCountryIcon(), (ImageView) view.findViewById(R.id.user_country));
        bindOnline(view.findViewById(R.id.user_online), item.getOnline());
        ((TextView) view.findViewById(R.id.user_nick)).setText(item.getNickName());
        ((PeriGenderAgeView) view.findViewById(R.id.user_gender_age)).setGenderAge(item.getGender(), item.getAge());
        ((TextView) view.findViewById(R.id.user_charge)).setText(String.valueOf(item.getChargePerMin()));
        // Listeners are set again on every bind, so a recycled card acts on its current item.
        view.setOnClickListener(v -> Navigator.instance.openUserSelf(item.getUid(), item.getOnline(),
                item.getAvatar(), item.getNickName(), item.getCountryCode(), item.getAvatarFrameId()));
        // context is the one picked above, so even with a null activity openVideoCaller still gets
        // a context.
        view.findViewById(R.id.user_call).setOnClickListener(v -> Navigator.instance.openVideoCaller(context,
                item.getOnline(), item.getUid(), item.getAvatar(), item.getNickName(), item.getAvatarFrameId()));
    }
}
