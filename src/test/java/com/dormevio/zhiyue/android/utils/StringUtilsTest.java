/*
 * Checks money formatting and phone number validation in StringUtils.
 */
package com.dormevio.zhiyue.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void moneyIsShownWithTwoDecimalsAndLargeAmountsIn10k() {
        // A whole amount drops its decimals and prints as 3, while any fraction keeps two places,
        // so 3.5 becomes 3.50.
        assertEquals("3", StringUtils.formatTwoDecimalsTrimmed(3));
        assertEquals("3.50", StringUtils.formatTwoDecimalsTrimmed(3.5));
        // 12345 is shown in units of ten thousand as 1.23, and a negative amount comes out as
        // 0.00.
        assertEquals("1.23万", StringUtils.formatCompactNumber(12345));
        assertEquals("0.00", StringUtils.formatCompactNumber(-1));
    }

    @Test
    public void phoneNumberIsElevenDigitsStartingWithOne() {
        // A number passes only with eleven digits and a leading 1. A wrong first digit, ten digits
        // or a blank all fail.
        assertTrue(StringUtils.isPhoneNumber("13812345678"));
        assertFalse(StringUtils.isPhoneNumber("23812345678"));
        assertFalse(StringUtils.isPhoneNumber("1381234567"));
        assertFalse(StringUtils.isPhoneNumber(" "));
    }
}
