/*
 * Holds a customer's postal address as exchanged in JSON, with camelCase keys mapped onto
 * m-prefixed fields. Two getters join the parts for display.
 */
package de.calrorix.meinbudni.model.account.remote;

import com.google.gson.annotations.SerializedName;

public class Address {

    @SerializedName("customerId")
    private String mCustomerId;

    @SerializedName("street")
    private String mStreet;

    @SerializedName("houseNumber")
    private String mHouseNumber;

    @SerializedName("addition")
    private String mAddition;

    @SerializedName("zipCode")
    private String mZipCode;

    @SerializedName("city")
    private String mCity;

    public Address(String customerId, String street, String houseNumber, String addition, String zipCode, String city) {
        mCustomerId = customerId;
        mStreet = street;
        mHouseNumber = houseNumber;
        mAddition = addition;
        mZipCode = zipCode;
        mCity = city;
    }

    public String getAddition() {
        return mAddition;
    }

    public String getCity() {
        return mCity;
    }

    /**
     * Prefixes the zip code only when both parts exist. Zip "12345" and city "Town" give "12345
     * Town", while a null zip returns the city alone, which may itself be null.
     */
    public String getCityWithZipPrefix() {
        if (mCity != null && mZipCode != null) {
            return mZipCode + " " + mCity;
        }
        return mCity;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public String getHouseNumber() {
        return mHouseNumber;
    }

    public String getStreet() {
        return mStreet;
    }

    /**
     * Street "S" with house number "7" gives "S 7". The addition is never included, and if either
     * the number or the street is null, the street is returned as it is.
     */
    public String getStreetWithHouseNumber() {
        if (mHouseNumber != null && mStreet != null) {
            return mStreet + " " + mHouseNumber;
        }
        return mStreet;
    }

    public String getZipCode() {
        return mZipCode;
    }
}
