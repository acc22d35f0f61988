/*
 * Fills the weather views of both the inflated header and the host header from the reply to
 * DistrictHeadView.loadWeather. Replies are dropped if the activity is gone or finishing, or if
 * the user, re-read into the header's shared field, is anonymous. When response.awm() is true and
 * the code is 0, a data object shows temperature, description and icon, and a missing one hides
 * those views. A non-zero code leaves every view unchanged.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dormevio.zhiyue.android.api.model.meta.WeatherMeta;
import com.dormevio.zhiyue.android.api.model.meta.WeatherMetaData;

import java.io.IOException;

class WeatherCallback extends com.okhttplib.a.e {
    final DistrictHeadView header;

    WeatherCallback(DistrictHeadView header) {
        this.header = header;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (header.activity == null || header.activity.isFinishing()) {
            return;
        }
        // Refreshing the shared user field here also updates it for the header's later calls.
        header.user = header.model.getUser();
        if (header.user.isAnonymous()) {
            return;
        }

        if (response.awm()) {
            WeatherMeta weatherMeta = (WeatherMeta) response.getData();
            if (weatherMeta != null && weatherMeta.getCode() == 0) {
                WeatherMetaData data = weatherMeta.getData();
                if (data != null) {
                    String temperature = data.getTemperature();
                    // An empty temperature leaves the old temperature text in place, but the
                    // description and icon below are still updated.
                    if (!TextUtils.isEmpty(temperature)) {// 强化温度和天气文本
                        int tempLen = temperature.length();
                        Spannable spannableStringt = new SpannableString(temperature + "°C");
                        // The unit suffix is shrunk separately: temperature "23" gives "23°C",
                        // tempLen 2, so the 16 dp span covers indices 2 to 4, which is just "°C".
                        spannableStringt.setSpan(new AbsoluteSizeSpan(16, true), tempLen, tempLen + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        header.temperatureText.setText(spannableStringt);
                        Spannable spannableStringt2 = new SpannableString(temperature + "°C");
                        // The host header uses the same text with a smaller 10 dp unit.
                        spannableStringt2.setSpan(new AbsoluteSizeSpan(10, true), tempLen, tempLen + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        header.mainTemperatureText.setText(spannableStringt2);
                    }
                    header.temperatureDescText.setText(data.getWeather());
                    header.mainTemperatureDescText.setText(data.getWeather());
                    // Glide keeps the downloaded source image in its disk cache and skips the
                    // fade-in, so the icon appears at once on later loads.
                    Glide.with(header.activity).load(data.getWeatherImg()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(header.weatherIcon);
                    header.temperatureText.setVisibility(View.VISIBLE);
                    header.temperatureDescText.setVisibility(View.VISIBLE);
                    header.weatherIcon.setVisibility(View.VISIBLE);
                } else {
                    // With a zero code but no data, the weather views are hidden, as they are for
                    // anonymous users in refreshHeader.
                    header.temperatureText.setVisibility(View.GONE);
                    header.temperatureDescText.setVisibility(View.GONE);
                    header.weatherIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return WeatherMeta.class;
    }
}
