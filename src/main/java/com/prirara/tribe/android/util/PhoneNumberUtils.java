/*
 * Checks and formats phone numbers with libphonenumber, reading each one as a number of region CN
 * unless it carries its own country code.
 */
package com.prirara.tribe.android.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Phone numbers of mainland China, read and written with libphonenumber.
 */
public class PhoneNumberUtils {

    private static final String REGION = "CN";

    /**
     * A valid mobile number of the region.
     */
    public static boolean isChineseMobile(String number) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber parsed = util.parse(number, REGION);
            // Both tests are needed: a valid fixed-line number passes the first but not the
            // second.
            return util.isValidNumberForRegion(parsed, REGION)
                    && util.getNumberType(parsed) == PhoneNumberUtil.PhoneNumberType.MOBILE;
        } catch (NumberParseException e) {
            // Text that cannot be read as a number counts as not a mobile number.
            return false;
        }
    }

    /**
     * The number in the format given; the number as it was when it cannot be read.
     */
    public static String formatNumber(String number, PhoneNumberUtil.PhoneNumberFormat format) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            return util.format(util.parse(number, REGION), format);
        } catch (NumberParseException e) {
            // Formatting never throws: unreadable input is returned unchanged.
            return number;
        }
    }
}
