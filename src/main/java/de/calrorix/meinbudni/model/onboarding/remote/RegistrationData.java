/*
 * Mutable form data for a new account, filled field by field through setters and serialized by
 * Gson under the annotated JSON keys, including optional Google or Facebook access tokens. The
 * constructor fixes the source id to Auth.SOURCE_APP and no setter changes it, so every instance
 * sends the app source.
 */
package de.calrorix.meinbudni.model.onboarding.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.calrorix.meinbudni.model.budnicard.Gender;

public class RegistrationData {

    /**
     * Final and set only in the constructor; see Auth.SOURCE_APP.
     */
    @SerializedName("sourceId")
    private final int mSourceId;

    @SerializedName("salutationId")
    private String mSalutationId;

    /**
     * Gender is an enum, so Gson writes its constant name unless Gender's constants carry other
     * serialized names.
     */
    @SerializedName("gender")
    private Gender mGender;

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("street")
    private String mStreet;

    @SerializedName("houseNumber")
    private String mHouseNumber;

    @SerializedName("addition")
    private String mAddtion;

    @SerializedName("zipCode")
    private String mZipCode;

    @SerializedName("city")
    private String mCity;

    /**
     * The date of birth is sent as text in whatever format the caller stores; no parsing happens
     * here.
     */
    @SerializedName("dateOfBirth")
    private String mBirthday;

    /**
     * The JSON key is eMail with a capital M, unlike the email key used by EmailRegistration.
     */
    @SerializedName("eMail")
    private String mEmail;

    @Expose
    private String mPasswordConfirmation;

    @SerializedName("password")
    private String mPassword;

    /**
     * The two access tokens are independent fields. With Gson's default settings, a null token is
     * left out of the JSON.
     */
    @SerializedName("googleAccessToken")
    private String mGoogleAccessToken;

    @SerializedName("fbAccessToken")
    private String mFbAccessToken;

    /**
     * This is the only constructor, and all other fields start null until they are set.
     */
    public RegistrationData() {
        mSourceId = Auth.SOURCE_APP;
    }

    public String getAddtion() {
        return mAddtion;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public String getCity() {
        return mCity;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFbAccessToken() {
        return mFbAccessToken;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public Gender getGender() {
        return mGender;
    }

    public String getGoogleAccessToken() {
        return mGoogleAccessToken;
    }

    public String getHouseNumber() {
        return mHouseNumber;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getPasswordConfirmation() {
        return mPasswordConfirmation;
    }

    public String getSalutationId() {
        return mSalutationId;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getZipCode() {
        return mZipCode;
    }

    public void setAddtion(String addtion) {
        mAddtion = addtion;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setFbAccessToken(String fbAccessToken) {
        mFbAccessToken = fbAccessToken;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setGender(Gender gender) {
        mGender = gender;
    }

    public void setGoogleAccessToken(String googleAccessToken) {
        mGoogleAccessToken = googleAccessToken;
    }

    public void setHouseNumber(String houseNumber) {
        mHouseNumber = houseNumber;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setPasswordConfirmation(String passwordConfirmation) {
        mPasswordConfirmation = passwordConfirmation;
    }

    public void setSalutationId(String salutationId) {
        mSalutationId = salutationId;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    public void setZipCode(String zipCode) {
        mZipCode = zipCode;
    }
}
