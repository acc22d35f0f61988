/*
 * Builds a scrolling page in code for one service provider, found by the id passed to start.
 * onCreate lays out empty rows for the name, address and phone plus a product list, then calls
 * load. load fetches the provider and its first product page together on a background thread and
 * fills the rows on the main thread. The address row becomes a link to ServiceRoadmapActivity only
 * once the provider data has arrived.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.ServiceProviderManager;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Detail page of a local service (service provider), by id: the provider's name, address and
 * phone, then its products with their prices.
 */
public class ServiceDetailInfoActivity extends FrameActivity {

    TextView nameView;
    /** The address: a tap opens the route map to the provider. */
    TextView addressView;
    TextView infoView;
    LinearLayout productsView;

    /**
     * The title is shown at once as a placeholder name, and serviceId is the key that load
     * fetches. Both travel as intent extras.
     */
    public static void start(Activity activity, String title, String serviceId) {
        Intent intent = new Intent(activity, ServiceDetailInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("serviceId", serviceId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        String title = getIntent().getStringExtra("title");
        // Without a title extra, a generic label stands in until the provider's name arrives.
        nameView = text(title == null ? "服务" : title);
        body.addView(nameView);
        addressView = text("");
        body.addView(addressView);
        infoView = text("");
        body.addView(infoView);
        productsView = new LinearLayout(this);
        productsView.setOrientation(LinearLayout.VERTICAL);
        body.addView(productsView);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(body);
        setContentView(scroll);
        // Loading begins only after every row exists, because onPostExecute writes into these
        // views.
        load(getIntent().getStringExtra("serviceId"));
    }

    /**
     * Each row is a plain TextView padded 32 px horizontally and 16 px vertically.
     */
    TextView text(String value) {
        TextView text = new TextView(this);
        text.setPadding(32, 16, 32, 16);
        text.setText(value);
        return text;
    }

    /** Loads the provider and the first page of its products, then shows them. */
    void load(final String serviceId) {
        final ServiceProviderManager manager = ((ZhiyueApplication) getApplication()).getModelDelegate()
                .getServiceProviderManager();
        // Both requests run in one task, so the page updates only once and one result array
        // carries both answers. Index 0 is the provider and index 1 is the products.
        new AsyncTask<Void, Void, Object[]>() {
            @Override
            protected Object[] doInBackground(Void... params) {
                try {
                    return new Object[]{manager.getProvider(null, serviceId),
                            manager.loadFirstProviderProducts(serviceId, null, null, 0)};
                } catch (Exception e) {
                    // An exception from either request discards both answers, and the page then
                    // shows only the failure toast.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Object[] result) {
                if (result == null) {
                    showShortToastRes(R.string.action_fail);
                    return;
                }
                ProviderRespMeta provider = (ProviderRespMeta) result[0];
                // Provider and product blocks are checked separately, so products still appear
                // when the provider came back empty, and the other way round.
                if (provider != null && provider.getData() != null) {
                    final ProviderMeta meta = provider.getData();
                    // A blank server name keeps the title from the intent rather than clearing the
                    // heading.
                    if (StringUtils.isNotBlank(meta.getName())) {
                        nameView.setText(meta.getName());
                    }
                    addressView.setText("地址 " + (meta.getAddress() == null ? "" : meta.getAddress()));
                    // The click reads nameView at tap time, so the map gets whichever name is
                    // shown then: the server's name, or the intent title as a fallback.
                    addressView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ServiceRoadmapActivity.openRoadmap(ServiceDetailInfoActivity.this,
                                    meta.getLat(), meta.getLng(), nameView.getText().toString());
                        }
                    });
                    infoView.setText("电话 " + (meta.getTel() == null ? "" : meta.getTel()));
                }
                ProductMetas products = (ProductMetas) result[1];
                if (products != null && products.getData() != null) {
                    // Each product becomes one row of its name, two spaces and its price. Rows are
                    // appended, and load runs once per onCreate.
                    for (ProductMeta product : products.getData()) {
                        productsView.addView(text(product.getName() + "  " + product.getPrice()));
                    }
                }
            }
        }.execute();
    }
}
