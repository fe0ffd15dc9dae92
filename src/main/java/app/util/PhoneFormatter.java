/*
 * Reformats a phone number into (XXX) XXX-XXXX form through formatPhoneNumber on the companion
 * singleton.
 */
package app.util;

import kotlin.text.StringsKt;

import kotlin.text.Regex;

public final class PhoneFormatter {
    public static final PhoneFormatter.PhoneFormatterCompanion companion;

    static {
        companion = new PhoneFormatter.PhoneFormatterCompanion();
    }

    public static final class PhoneFormatterCompanion {

        private PhoneFormatterCompanion() {
        }


        /**
         * Strips dashes, parentheses and spaces, then rebuilds: 5551234567 becomes (555) 123-4567,
         * 55512 becomes (555) 12, and three or fewer characters come back bare. Nothing caps the
         * length, so extra characters stay in the last group.
         */
        public final String formatPhoneNumber(String data) {
            String phoneNumber = new Regex("-").replace(data, "");
            phoneNumber = StringsKt.replace(phoneNumber, "(", "", false);
            phoneNumber = StringsKt.replace(phoneNumber, ")", "", false);
            phoneNumber = StringsKt.replace(phoneNumber, " ", "", false);
            if (phoneNumber.length() > 3) {
                String areaCode = "(" + phoneNumber.substring(0, 3) + ")";
                if (phoneNumber.length() > 6) {
                    return areaCode + " " + phoneNumber.substring(3, 6) + "-"
                            + phoneNumber.substring(6, phoneNumber.length());
                }
                return areaCode + " " + phoneNumber.subSequence(3, phoneNumber.length());
            }

            return phoneNumber;

        }
    }
}
