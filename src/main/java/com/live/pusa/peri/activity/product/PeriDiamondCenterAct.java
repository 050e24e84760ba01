/*
 * Lists the diamond products from the global gear info in a three-column grid and buys the one the
 * user picked. The list is copied once in onCreate, and the adapter and binder share it. The
 * binder holds the selected position; onProductSelected moves it and redraws every cell. The buy
 * button reads that position and hands the matching product to PayHelper.
 */
package com.live.pusa.peri.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.model.paymsg.PeriProductInfo;

import app.generated.binder.ProductItemBinder;
import app.generated.ui.PayHelper;
import app.generated.util.GlobalDataUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Diamond shop: the balance, the diamond products (one selected) and a buy button that pays for
 * the selected product.
 */
@Route(path = "/DiamondCenterAct/ActivityUrl_DiamondCenterAct")
public class PeriDiamondCenterAct extends PeriBaseActivity {

    public static void start() {
        PeriApp.instance.startActivity(new Intent(PeriApp.instance, PeriDiamondCenterAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Filled once in onCreate; the adapter keeps this same list, so later changes need a notify
     * call to show.
     */
    public final List<PeriProductInfo> products = new ArrayList<>();

    public MultiTypeAdapter adapter;

    /**
     * Holds the selection; the constructor's second argument 0 preselects the first product.
     */
    public ProductItemBinder binder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_diamond_center_act);
        initTitleBar(getText(R.string.title_diamond_center));
        ((TextView) findViewById(R.id.diamond_balance)).setText(String.valueOf(GlobalDataUtil.getInstance().getUserInfo().getBalance()));
        // Missing gear info or a missing diamond list leaves the list empty; the page still opens
        // and buy does nothing.
        if (GlobalDataUtil.getInstance().getGearInfo() != null && GlobalDataUtil.getInstance().getGearInfo().getDiamonds() != null) {
            products.addAll(GlobalDataUtil.getInstance().getGearInfo().getDiamonds());
        }
        adapter = new MultiTypeAdapter(products);
        binder = new ProductItemBinder(this::onProductSelected, 0);
        adapter.register(PeriProductInfo.class, binder);
        RecyclerView list = findViewById(R.id.diamond_products);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
        findViewById(R.id.diamond_buy).setOnClickListener(v -> {
            // With an empty list the initial position 0 is not below size 0, so no payment starts;
            // with 6 products and position 2, the third product is paid for.
            if (binder.getSelectedPosition() < products.size()) {
                PayHelper.getInstance().pay(this, products.get(binder.getSelectedPosition()), false);
            }
        });
    }

    private void onProductSelected(int position) {
        binder.setSelectedPosition(position);
        // Rebinds the whole list, so the old selection's cell drops its mark while the new one
        // gains it.
        adapter.notifyDataSetChanged();
    }
}
