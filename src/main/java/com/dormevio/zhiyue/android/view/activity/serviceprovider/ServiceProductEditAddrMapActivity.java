/*
 * Lets the user name an address and returns it with the device's current coordinates to the caller
 * of startForResult. onCreate enables the base activity's location handling and builds a text
 * field with a confirm button. confirm reads the latest fix from getLocation and packs the name
 * and coordinates into the result.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks an address: its name as typed, at the user's current position. The choice comes back
 * as the "LOCATION_ADDRESS_INFO" extra of a RESULT_OK, a JSON object with name, lat and lng.
 */
public class ServiceProductEditAddrMapActivity extends ZhiyueActivity {

    EditText nameEdit;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ServiceProductEditAddrMapActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location is switched on at creation so that a fix has a chance to arrive before the user
        // confirms.
        setLocationEnabled(true);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        nameEdit = new EditText(this);
        nameEdit.setHint("地址名称");
        body.addView(nameEdit);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        body.addView(confirm);
        setContentView(body);
    }

    void confirm() {
        // Surrounding spaces are trimmed, so a name of only spaces counts as blank, and the page
        // stays open with a prompt.
        String name = nameEdit.getText().toString().trim();
        if (StringUtils.isBlank(name)) {
            showMessage("请填写地址名称");
            return;
        }
        // With no fix yet the result is still returned, but lat and lng are empty strings. Callers
        // must handle that case.
        AMapLocation location = getLocation();
        JSONObject info = new JSONObject();
        try {
            info.put("name", name);
            // Coordinates are stored as strings, not numbers. For example, name "Gate", latitude
            // 31.2 and longitude 121.5 give {"name":"Gate","lat":"31.2","lng":"121.5"}.
            info.put("lat", location == null ? "" : String.valueOf(location.getLatitude()));
            info.put("lng", location == null ? "" : String.valueOf(location.getLongitude()));
        } catch (JSONException e) {
            // If building the JSON fails, no result is set and the activity stays open.
            return;
        }
        Intent data = new Intent();
        data.putExtra("LOCATION_ADDRESS_INFO", info.toString());
        setResult(RESULT_OK, data);
        finish();
    }
}
