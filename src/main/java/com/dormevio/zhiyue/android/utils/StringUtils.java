/*
 * Null-tolerant string helpers: blank and empty tests, HTML escaping of &, < and >, number and
 * money formatting, masking and grouping of card numbers, a Luhn check for 16- or 19-digit card
 * numbers, a great-circle distance label and small parsers. Many methods treat null or
 * whitespace-only input as blank and return a fixed fallback instead of throwing. isBankCardValid
 * chains isAllDigits, toReversedDigits and isLuhnValid in that order, and the second helper's
 * output is the only input the Luhn step expects.
 */
package com.dormevio.zhiyue.android.utils;

import android.widget.EditText;

import com.dormevio.zhiyue.android.view.utils.PriceTextWatcher;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 *         String 相关工具类
 */
public class StringUtils {

    /**
     * Maps each escapable character to its entity. Only &, < and > are present, so quotes pass
     * through escapeHtml unchanged; the map is only read after the static block.
     */
    private static HashMap<Character, String> charEscapes = new HashMap<Character, String>(6);
    static {
        charEscapes.put(new Character('&'), "&amp;");
        charEscapes.put('<', "&lt;");
        charEscapes.put('>', "&gt;");
    }

    /**
     * A new string is built only when a mapped character appears; otherwise the input is returned
     * as it is. start marks the first character not yet copied. Example: "a<b&c" gives
     * "a&lt;b&amp;c", and null or "" is returned unchanged.
     */
    public static String escapeHtml(String s) {
        if (s != null && s.length() > 0) {
            StringBuilder sb = null;
            int start = 0;
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                String r = charEscapes.get(new Character(c));
                if (r != null) {
                    if (sb == null)
                        sb = new StringBuilder(s.length() + 20);
                    sb.append(s.substring(start, i)).append(r);
                    start = i + 1;
                }
            }

            // start is non-zero only after at least one replacement, so sb exists here; the tail
            // after the last replaced character is then appended.
            if (start != 0) {
                if (start < s.length()) {
                    sb.append(s.substring(start));
                }
                s = sb.toString();
            }
        }
        return s;
    }

    /**
     * Two nulls are equal and one null is not. Strings of different lengths never match; otherwise
     * all but the last suffixCount characters are compared. Example: "abc12" and "abc34" with
     * suffixCount 2 match, and when the length is at most suffixCount the result is true.
     */
    public static boolean equalsExceptSuffix(String s1, String s2, int suffixCount) {
        // if both is null, return true;
        if (s1 == null && s2 == null) {
            return true;
        }

        // if one of them is null, but the other not, return false
        else if (s1 == null || s2 == null) {
            return false;
        } else {
            // if both not null,
            if (s1.length() != s2.length()) {
                return false;
            }

            if (s1.length() > suffixCount) {
                return s1.substring(0, s1.length() - suffixCount).equals(s2.substring(0, s1.length() - suffixCount));
            }
        }

        return true;
    }

    public static boolean equals(String s1, String s2) {
        // if both is null, return true;
        if (s1 == null && s2 == null) {
            return true;
        }

        // if one of them is null, but the other not, return false
        else if (s1 == null || s2 == null) {
            return false;
        } else {
            // if both not null, test if they are equal
            return s1.equals(s2);
        }
    }

    /**
     * Whitespace-only text counts as blank, unlike isEmpty, which checks only for null or zero
     * length.
     */
    public static boolean isBlank(String string) {
        return string == null || string.trim().equals("");
    }

    public static boolean isNotBlank(String string) {
        return string != null && !string.trim().equals("");
    }

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    public static boolean isNotEmpty(String string) {
        return !isEmpty(string);
    }

    public static boolean isAnyBlank(String s1, String s2) {
        return isBlank(s1) || isBlank(s2);
    }

    public static boolean isBothNotBlank(String s1, String s2) {
        return !isAnyBlank(s1, s2);
    }

    /**
     * Cuts the string to at most maxLength characters and appends suffix when something was cut.
     */
    public static String truncate(String string, int maxLength, String suffix) {
        // Example: truncate("abcdef", 4, "...") gives "abcd..."; the suffix is not counted within
        // maxLength.
        if (string == null || string.length() <= maxLength) {
            return string;
        }
        return string.substring(0, maxLength) + suffix;
    }

    /**
     * Returns true when either value is blank or either fails to parse. It returns false only when
     * both values parse and at least one lies 0.01 or more from zero. Example: "0.005" and "0"
     * give true, while "0.5" and "0" give false.
     */
    public static boolean isZeroPair(String string1, String string2) {
        // blank or unparsable values count as zero
        if (!isBlank(string1) && !isBlank(string2)) {
            try {
                double d1 = Double.valueOf(string1);
                double d2 = Double.valueOf(string2);

                if (Math.abs(d1 - 0) < 0.01 && Math.abs(d2 - 0) < 0.01) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                return true;
            }
        }
        return true;
    }

    /**
     * Uses the default locale, so grouping and the decimal mark follow it. At least one and at
     * most two fraction digits are shown; for example, 2 gives "2.0" and 1234.567 gives "1,234.57"
     * in English locales.
     */
    public static String formatMoney(double money) {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(1);
        return numberFormat.format(money);
    }

    /**
     * Keeps the text up to the second dot: "1.2.3" gives "1.2", while "1.2" and "10" are returned
     * unchanged. oriVer must not be null.
     */
    public static String truncateVersion(String oriVer) {
        String result = oriVer;

        // if have the pattern "xxx.xxx.xxx", return "xxx.xxx"
        int firstDotIdx = result.indexOf(".");
        if (firstDotIdx != -1) {
            int secondDotIdx = result.indexOf(".", firstDotIdx + 1);
            if (secondDotIdx != -1) {
                result = result.substring(0, secondDotIdx);
            }
        }

        return result;
    }

    /**
     * True only for exactly 11 ASCII digits that start with 1; blank input gives false.
     */
    public static boolean isPhoneNumber(String input) {
        boolean isDigit = false;

        if (!StringUtils.isBlank(input)) {

            try {
                String reg = "^1\\d{10}$";
                isDigit = Pattern.compile(reg).matcher(input).matches();
            } catch (Exception e) {
                isDigit = false;
            }
        }

        return isDigit;
    }

    /**
     * Accepts strings of at least 3 characters made only of digits, hyphens and spaces, such as
     * "010-1234"; shorter or blank input gives false.
     */
    public static boolean isDigitsOrSpaces(String input) {
        boolean isDigit = false;

        if (!StringUtils.isBlank(input)) {
            if (input.length() < 3) {
                return false;
            }

            try {
                String reg = "^(\\d|-| )+$";
                isDigit = Pattern.compile(reg).matcher(input).matches();
            } catch (Exception e) {
                isDigit = false;
            }
        }

        return isDigit;
    }

    public static boolean hasContent(String string) {
        return !isBlank(string);
    }

    /**
     * Only ASCII '0' to '9' pass, so a sign, dot or space anywhere gives false; blank input also
     * gives false.
     */
    public static boolean isAllDigits(String string) {
        boolean result = false;

        if (!isBlank(string)) {
            for (int i = 0; i < string.length(); ++i) {
                char c = string.charAt(i);
                if (c < '0' || c > '9') {
                    return false;
                }
            }

            result = true;
        }

        return result;
    }

    /**
     * The separator follows every element, including the last, and is skipped entirely when blank;
     * ["a", "b"] with "," gives "a,b,". strings must not be null.
     */
    public static String joinWithSeparator(List<String> strings, String separator) {
        StringBuilder builder = new StringBuilder();
        for (String str : strings) {
            builder.append(str);

            if (StringUtils.isNotBlank(separator)) {
                builder.append(separator);
            }
        }

        return builder.toString();
    }

    /**
     * Returns null rather than an empty array for blank input or a null regex. regex follows
     * String.split rules, so "." must be escaped.
     */
    public static String[] split(String string, String regex) {
        if (isBlank(string) || regex == null) {
            return null;
        }

        return string.split(regex);
    }

    /**
     * 返回字符删打乱后的结果，使用 seed 字符的第一个字符 C charAt(0)，取 C % 5 + 1
     * 为要打乱的长度
     *
     * @return 如果 string 为空，或 seed 为空，或长度不够，返回 null
     */
    public static String rotateByFirstChar(String string, String seed) {
        String result = null;

        if (!isBlank(string) && !isBlank(seed)) {
            char first = seed.charAt(0);
            // The rotation length is the seed's first char code mod 5 plus 1, so it is always 1 to
            // 5. Example: seed "a" (code 97) gives 3, so "abcdef" becomes "defabc". A string
            // shorter than the length gives null, and one of exactly that length comes back
            // unchanged.
            int offset = first % 5 + 1;
            if (offset <= string.length()) {
                result = string.substring(offset) + string.substring(0, offset);
            }
        }

        return result;
    }

    /**
     * Returns whether the second value is larger than the first. defaultValue is kept when the
     * first value is blank or either value fails to parse. Example: ("5", "7", false) gives true,
     * and ("7", "5", true) gives false.
     */
    public static boolean isLongGreater(String string1, String string2, boolean defaultValue) {
        boolean result = defaultValue;

        if (!isBlank(string1)) {
            try {
                long left = Long.parseLong(string1);
                long right = Long.parseLong(string2);

                result = right > left;
            } catch (Exception e) {
                // unparsable values keep the default
            }
        }

        return result;
    }

    public static String maskMiddleDefault(String string) {
        return maskMiddle(string, 4, 4);
    }

    public static String maskBankCard(String string) {
        return maskMiddle(string, 3, 4);
    }

    /**
     * Spaces are removed first. The method keeps prefixCount leading and suffixCount trailing
     * characters and replaces the rest with stars, so "abcdefghijk" with 4 and 4 gives
     * "abcd***hijk". When nothing is left to mask, including for null input, the result is "".
     */
    public static String maskMiddle(String string, int prefixCount, int suffixCount) {
        String result = "";

        if (string == null) {
            string = "";
        } else {
            string = string.replace(" ", "");
        }

        int maskCount = string.length() - prefixCount - suffixCount;

        if (maskCount <= 0) {
            result = "";
        } else {
            String maskStr = "";
            for (int i = 0; i < maskCount; ++i) {
                maskStr += "*";
            }

            result = string.substring(0, prefixCount) + maskStr + string.substring(prefixCount + maskCount);
        }

        return result;
    }

    public static String formatFloat(float source) {
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(source);
    }

    public static String formatTwoDecimals(double source) {
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(source);
    }

    public static String formatTwoDecimalsTrimmed(double source) {
        String value = StringUtils.formatTwoDecimals(source);
        // Drops a whole ".00", so 3.0 gives "3" while 3.5 stays "3.50".
        return value.replace(".00", "");
    }

    /**
     * Values below 10000 keep up to two decimals. Values of 10000 and up are divided by 10000,
     * truncated to two decimals and given the 万 suffix; for example, 12345 gives "1.23万". Zero and
     * negative counts give "0.00".
     */
    public static String formatCompactNumber(double count) {
        if (count > 0 && count < 10000) {
            return new DecimalFormat("##.##").format(count);
        } else if (count >= 10000) {
            DecimalFormat format = new DecimalFormat("##.##");
            format.setRoundingMode(RoundingMode.DOWN);
            count = count / 10000;
            return format.format(count) + "万";
        }

        return "0.00";
    }

    /**
     * Blank input gives "", and four or fewer characters come back whole.
     */
    public static String lastFourDigits(String bankCard) {
        String result = "";

        if (isBlank(bankCard)) {
            result = "";
        } else {
            int length = bankCard.length();
            if (length > 4) {
                result = bankCard.substring(length - 4, length);
            } else {

                result = bankCard;
            }
        }

        return result;
    }

    /**
     * Shows a fixed mask of three four-star groups plus the last four characters, whatever the
     * real length; four or fewer characters come back as they are.
     */
    public static String maskCardNumber(String cardNumber) {
        String result = "";

        if (isBlank(cardNumber)) {
            result = "";
        } else {
            int length = cardNumber.length();
            if (length > 4) {
                result = "**** **** **** " + cardNumber.substring(length - 4, length);
            } else {
                result = cardNumber;
            }
        }

        return result;
    }

    /**
     * Spaces are removed, then the characters are regrouped by four from the left with any
     * remainder last: "1234567890" gives "1234 5678 90". Four or fewer characters are returned
     * without spaces.
     */
    public static String formatCardNumber(String number) {
        String result = "";

        if (isBlank(number)) {
            result = "";
        } else {
            number = number.replace(" ", "");
            result = number;

            int length = result.length();
            if (length > 4) {
                int steps = length / 4;
                int mod = length % 4;
                result = "";
                for (int i = 0; i < steps; ++i) {
                    if (i != 0) {
                        result += " ";
                    }
                    result += number.substring(i * 4, i * 4 + 4);
                }

                if (mod > 0) {
                    result += " ";
                    result += number.substring(length - mod, length);
                }
            }
        }

        return result;
    }

    /**
     * Index 0 holds the rightmost digit, so the Luhn step can double every odd index. The method
     * assumes the input holds only the characters '0' to '9'.
     */
    private static int[] toReversedDigits(String stringNumber) {
        int index = stringNumber.length();
        int[] digits = new int[stringNumber.length()];

        char[] chars = stringNumber.toCharArray();
        for (char ch : chars) {
            --index;
            digits[index] = ch - '0';
        }

        return digits;
    }

    /**
     * Only lengths 16 and 19 are checked, and any other length is invalid. Every second digit from
     * the right is doubled and its two digits are summed (7 becomes 14, then 5), and the total
     * must end in 0. The array is changed in place.
     */
    private static boolean isLuhnValid(int[] digits) {
        boolean result = false;

        if (digits.length == 16 || digits.length == 19) {
            for (int i = 1; i < digits.length; i += 2) {
                digits[i] <<= 1;
                digits[i] = digits[i] / 10 + digits[i] % 10;
            }

            int sum = 0;
            for (int digit : digits) {
                sum += digit;
            }

            result = (sum % 10 == 0);
        }

        return result;
    }

    public static boolean isBankCardValid(String number) {
        boolean result = false;

        // Blank or non-digit input is rejected before the Luhn check.
        if (!isBlank(number) && isAllDigits(number)) {
            result = isLuhnValid(toReversedDigits(number));
        }

        return result;
    }

    /**
     * Formats the int as given with two decimals, so 5 gives "5.00"; no scaling is applied.
     */
    public static String formatIntMoney(int money) {
        return new DecimalFormat("0.00").format(money);
    }

    /**
     * Removes every common Chinese character (U+4E00 to U+9FA5), ASCII letter, digit, hyphen,
     * underscore and whitespace; anything left counts as special. Example: "ab_1" gives false and
     * "a@b" gives true.
     */
    public static boolean hasSpecialChars(String param) {
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]*[a-z]*[A-Z]*\\d*-*_*\\s*");
        String name = pattern.matcher(param).replaceAll("");
        return (name.length() != 0);
    }

    /**
     * Haversine great-circle distance on a sphere of radius 6378137 m. Under 1000 m the label is
     * in whole metres, such as "850m". Up to 100 km it is in kilometres with one decimal, so 1500
     * m gives "1.5km"; beyond that the label is ">100km".
     */
    public static String distanceText(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double distance = 2.0 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2.0), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2.0), 2)));
        distance = distance * 6378137.0;
        // Rounding at four decimals followed by integer division by 10000 leaves whole metres,
        // with the fraction dropped.
        long distanceNum = Math.round(distance * 10000);
        distanceNum = distanceNum / 10000;
        if (distanceNum / 1000 < 1) {
            return (int) distanceNum + "m";
        } else if (distanceNum / 1000.0 <= 100) {
            return new DecimalFormat("#.0").format(distanceNum / 1000.0) + "km";
        } else {
            return ">100km";
        }
    }

    public static String capCount(int count) {
        // Counts above 999 show as "999+"; all other counts, negative ones included, print as they
        // are.
        return count > 999 ? "999+" : String.valueOf(count);
    }

    public static boolean containsUrl(String content) {
        // Only the literal lowercase prefixes are found.
        return isNotBlank(content) && (content.contains("http://") || (content.contains("https://")));
    }

    public static void addTextWatcher(EditText editText) {
        // Attaches a new PriceTextWatcher to the field, so each call adds another watcher.
        editText.addTextChangedListener(new PriceTextWatcher(editText));
    }

    public static String capCountAsString(int count) {
        return count > 999 ? "999+" : "" + count;
    }

}
