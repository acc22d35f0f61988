/*
 * Checks that DateUtils.formatTime turns a past time into a relative label. Thirty seconds ago
 * reads as just now, a few minutes ago as a count of minutes, one day back as yesterday with the
 * hour and minute, and years back as a plain date.
 */
package com.dormevio.zhiyue.android.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void formatTimeSaysHowLongAgo() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtils.formatTime(now - 30 * 1000L));
        // The extra second keeps the value clear of the five-minute edge, so the label reads five
        // minutes.
        assertEquals("5分钟前", DateUtils.formatTime(now - 5 * 60 * 1000L - 1000L));
        long yesterday = now - 24 * 60 * 60 * 1000L;
        assertEquals("昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(yesterday)),
                DateUtils.formatTime(yesterday));
        Calendar old = Calendar.getInstance();
        old.set(2015, Calendar.MAY, 1, 8, 30);
        // A time years back shows only the date, so the 08:30 set here does not appear.
        assertEquals("2015-05-01", DateUtils.formatTime(old.getTimeInMillis()));
    }
}
