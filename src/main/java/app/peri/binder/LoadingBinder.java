/*
 * Binds the item_loading row, whose content is fixed by the layout; binding leaves the row
 * unchanged for any PeriLoadingBean.
 */
package app.peri.binder;

import androidx.annotation.NonNull;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.common.PeriLoadingBean;

/**
 * The last row of a list while more pages may follow: a spinner.
 */
public class LoadingBinder extends LayoutBinder<PeriLoadingBean> {

    public LoadingBinder() {
        super(R.layout.item_loading);
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull PeriLoadingBean item) {
        // The spinner shows no data of the bean.
    }
}
