package app.util;

import fi.m_2;

import kotlin.text.Regex;

public final class PhoneFormatter {
    public static final PhoneFormatter.Companion companion;

    static {
        companion = new PhoneFormatter.Companion();
    }

    public static final class Companion {

        private Companion() {
        }


        /**
         * Works on text with dashes, parentheses and spaces removed.
         */
        public final String formatPhoneNumber(String data) {
            String phoneNumber = new Regex("-").e(data, "");
            phoneNumber = m_2.C(phoneNumber, "(", "", false, 4, null);
            phoneNumber = m_2.C(phoneNumber, ")", "", false, 4, null);
            phoneNumber = m_2.C(phoneNumber, " ", "", false, 4, null);
            // For example, "5551234567" becomes "(555) 123-4567" and "55512" becomes "(555) 12".
            // Three characters or fewer come back unchanged.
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
