/*
 * Fills a LocationPickerDialog city list from a network response parsed as CityMetaBean. The items
 * reach the adapter only when response.awm() is true and the bean's code is 0.
 */
package com.dormevio.zhiyue.android.view.widget;

import com.dormevio.zhiyue.android.model.meta.region.CityMetaBean;

import java.io.IOException;

class AreaResponseCallback extends com.okhttplib.a.e {
    final LocationPickerDialog owner;
    final LocationPickerDialog.CityListAdapter adapter;

    AreaResponseCallback(LocationPickerDialog owner, LocationPickerDialog.CityListAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // The base handling runs first. On a failed check or a nonzero code the adapter keeps what
        // it held, so on a first load the list stays empty.
        if (response.awm()) {
            CityMetaBean data = (CityMetaBean) response.getData();
            if (data.getCode() == 0)
                adapter.setData(data.getData());
        }
    }

    @Override
    public Class parserResultBean() {
        // This is the same type that onResponse casts the response data to.
        return CityMetaBean.class;
    }
}
