/*
 * Gson response model whose "Output" array becomes a list of agency records. Each record keeps the
 * agency, contact and site fields as strings that start empty. Two helpers turn those fields into
 * display text: a comma-joined site address and a call line built from a string resource plus the
 * operator phone. getOutput and getPSAP return the same stored list.
 */
package com.android.consumerapp.vehicleRecovery.model;

import android.content.Context;

import com.spireon.kahu.R;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class PSAPApiResponseModel {
    public static final int $stable = 8;

    /**
     * Maps the JSON key "Output" onto this list; the empty list is the value until Gson or
     * setOutput replaces it.
     */
    @SerializedName("Output")
    private ArrayList<PSAPModel> output = new ArrayList<>();

    /**
     * Non-static inner class, so each record is tied to an instance of the enclosing response. Its
     * capitalized field names carry no annotation, so Gson matches them to JSON keys exactly as
     * written.
     */
    public final class PSAPModel {

        private String Agency = "";

        private String ContactPrefix = "";

        private String ContactFirstName = "";

        private String ContactLastName = "";

        private String ContactTitle = "";

        private String ContactPhone = "";

        private String OperatorPhone = "";

        private String ContactEmail = "";

        private String SiteStreet = "";

        private String SiteCity = "";

        private String SiteState = "";

        private String SiteZip = "";

        /**
         * Joins the four site fields with ", " without skipping blanks, so when every field is
         * empty the result is ", , , ".
         */
        public final String getAddress() {
            return SiteStreet + ", " + SiteCity + ", " + SiteState + ", " + SiteZip;
        }

        public final String getAgency() {
            return Agency;
        }

        /**
         * Reads the call_police string from the given context's resources and appends a space and
         * OperatorPhone; an empty OperatorPhone leaves only the text and a trailing space.
         */
        public final String getContact(Context context) {
            return context.getString(R.string.call_police) + " " + OperatorPhone;
        }

        public final String getContactEmail() {
            return ContactEmail;
        }

        public final String getContactFirstName() {
            return ContactFirstName;
        }

        public final String getContactLastName() {
            return ContactLastName;
        }

        public final String getContactPhone() {
            return ContactPhone;
        }

        public final String getContactPrefix() {
            return ContactPrefix;
        }

        public final String getContactTitle() {
            return ContactTitle;
        }

        public final String getOperatorPhone() {
            return OperatorPhone;
        }

        public final String getSiteCity() {
            return SiteCity;
        }

        public final String getSiteState() {
            return SiteState;
        }

        public final String getSiteStreet() {
            return SiteStreet;
        }

        public final String getSiteZip() {
            return SiteZip;
        }

        public final void setAgency(String str) {
            Agency = str;
        }

        public final void setContactEmail(String str) {
            ContactEmail = str;
        }

        public final void setContactFirstName(String str) {
            ContactFirstName = str;
        }

        public final void setContactLastName(String str) {
            ContactLastName = str;
        }

        public final void setContactPhone(String str) {
            ContactPhone = str;
        }

        public final void setContactPrefix(String str) {
            ContactPrefix = str;
        }

        public final void setContactTitle(String str) {
            ContactTitle = str;
        }

        public final void setOperatorPhone(String str) {
            OperatorPhone = str;
        }

        public final void setSiteCity(String str) {
            SiteCity = str;
        }

        public final void setSiteState(String str) {
            SiteState = str;
        }

        public final void setSiteStreet(String str) {
            SiteStreet = str;
        }

        public final void setSiteZip(String str) {
            SiteZip = str;
        }
    }

    public final ArrayList<PSAPModel> getOutput() {
        return output;
    }

    /**
     * Returns the same list reference as getOutput, so changes made through either getter are seen
     * by the other.
     */
    public final ArrayList<PSAPModel> getPSAP() {
        return output;
    }

    public final void setOutput(ArrayList<PSAPModel> arrayList) {
        output = arrayList;
    }
}
