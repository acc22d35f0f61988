/*
 * Parses the raw response text of the main-area check from DistrictHeadView.checkMainArea and
 * records in the model whether the location is in the main area. The model is only updated when
 * the result field is 0 and a data object is present. A mainArea value of 1 sets true, and any
 * other value, including a missing field read as 0, sets false.
 */
package com.dormevio.zhiyue.android.view.widget;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class MainAreaCallback extends com.okhttplib.a.e {
    final DistrictHeadView header;

    MainAreaCallback(DistrictHeadView header) {
        this.header = header;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response.awm()) {
            try {
                JSONObject jsonObject = new JSONObject(response.awn());
                if (jsonObject != null) {
                    int resultcode = jsonObject.optInt("result");
                    if (resultcode == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (null != data) {
                            int isMainArea = data.optInt("mainArea");
                            if (1 == isMainArea) {
                                header.model.setIsMainArea(true);
                            } else {
                                header.model.setIsMainArea(false);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed text or a missing data object ends here, and the model keeps its
                // previous value.
                e.printStackTrace();
            }
        }
    }
}
