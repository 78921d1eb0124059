/*
 * Validates mobile numbers by pattern, and 18-character ID numbers by format, a strictly parsed
 * birth date and a weighted check character.
 */
package com.cyberia.common.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 手机号与身份证号校验
 */
public class FormatUtil {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    //11 位、以 1 开头的手机号
    public static boolean isMobileNO(String mobile) {
        // matches() tests the whole string: "1" followed by exactly ten digits, so 10 or 12
        // characters fail.
        return mobile != null && mobile.matches("^1\\d{10}$");
    }

    /**
     * 18 位身份证号校验：格式、出生日期、校验位
     * 出生日期无法解析时抛出 ParseException
     */
    public static boolean IDCardValidate(String idCard) throws ParseException {
        if (idCard == null || !idCard.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        //出生日期
        String birthday = idCard.substring(6, 14);
        // Characters at index 6 to 13 hold the birth date as yyyyMMdd.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing throws for impossible dates such as February 30 instead of rolling
        // them into March.
        format.setLenient(false);
        Date birthDate = format.parse(birthday);
        int year = Integer.parseInt(birthday.substring(0, 4));
        // Rejects birth years before 1900 and dates later than the current time.
        if (year < 1900 || birthDate.getTime() > System.currentTimeMillis()) {
            return false;
        }
        //校验位
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex has already guaranteed that the first 17 characters are digits, so each
            // char minus '0' is its value.
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The remainder of the weighted sum picks the expected check character, for example sum
        // 200 gives 200 % 11 = 2, which is 'X'.
        char check = ID_CHECK_CODES[sum % 11];
        // Upper-casing lets a lower-case x match 'X'.
        return Character.toUpperCase(idCard.charAt(17)) == check;
    }
}
