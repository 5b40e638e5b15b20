package app.config;

import de.calrorix.meinbudni.model.account.remote.CustomerSegment;
import de.calrorix.meinbudni.model.budnicard.SalutationItem;
import de.calrorix.meinbudni.model.common.Coupon;
import de.calrorix.meinbudni.model.common.remote.CustomerType;
import de.calrorix.meinbudni.model.shop.remote.BranchType;
import de.calrorix.meinbudni.model.shop.remote.Operator;

import kotlin.text.StringsKt;

import ui.extensions.AuthHeaderFactory;

/**
 * Account and profile state. CustomerProfileHelpers holds shared logic that takes the
 * implementation as self.
 */
public interface UserSettings {

    /**
     * Static helpers that receive the instance explicitly and read only through this interface.
     */
    public abstract class CustomerProfileHelpers {
        /**
         * These three helpers dereference getBranchType() directly, so a null branch type throws
         * NullPointerException.
         */
        public static boolean hasPointsMultiplier(UserSettings self) {
            return self.getBranchType().getHasPointsMultiplier();
        }

        public static boolean hasSmaragdCi(UserSettings self) {
            return self.getBranchType().getHasSmaragdCi();
        }

        public static boolean hasSmaragdFeatureSet(UserSettings self) {
            return self.getBranchType().getHasSmaragdFeatureSet();
        }

        /**
         * True only when the salutation code converts to a number equal to EMPLOYEE_BHSG's value.
         * A null conversion gives false.
         */
        public static boolean isEmployee(UserSettings self) {
            int employeeType = CustomerType.Type.EMPLOYEE_BHSG.getValue();
            Integer customerType = StringsKt.i(self.getSalutationCode());
            return customerType != null && employeeType == customerType.intValue();
        }

        /**
         * Card presence comes from hasNumber() on the consent state after unwrapOrEmpty.
         */
        public static boolean hasActiveCard(UserSettings self) {
            return AuthHeaderFactory.unwrapOrEmpty(self.getConsentState()).hasNumber();
        }

        /**
         * Bit 1 of defaultsMask means cardNumber was omitted, and it then becomes -1. A non-null
         * superCall is always rejected.
         */
        public static void setCardNumber(UserSettings self, long cardNumber, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setCardNumber");
            }
            if ((defaultsMask & 1) != 0) {
                cardNumber = -1;
            }

            self.setCardNumber(cardNumber);
        }

        /**
         * Bit value 4 marks checkedIn as omitted, which passes null. id and name are always
         * forwarded, and a non-null superCall is rejected.
         */
        public static void setScoCheckedInData(UserSettings self, int id, String name, Boolean checkedIn, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setScoCheckedInBelreniaShopData");
            }
            self.setScoCheckedInData(id, name, (defaultsMask & 4) != 0 ? null : checkedIn);
        }
    }

    boolean isAccountVerified();

    void setAccountVerified(boolean value);

    String getAddress();

    String getAddressLine2();

    void setAddressLine(String value);

    /**
     * Must not return null, because the branch helpers call methods on the result.
     */
    BranchType getBranchType();

    void setBranchType(BranchType branchType);

    String getCity();

    Long getCustomerId();

    long getCustomerNumber();

    void setCustomerNumber(long value);

    boolean isBlocked();

    void setBlocked(boolean value);

    boolean isExpired();

    void setExpired(boolean value);

    void setRetryCount(int value);

    String getCountryCode();

    void setCountry(String value);

    CardNumber getConsentState();

    boolean isCardHolder();

    void setCardHolder(boolean value);

    /**
     * -1 is the value passed when the helper's cardNumber is omitted.
     */
    void setCardNumber(long value);

    boolean isPremium();

    String getEmail();

    boolean isEmailOptIn();

    void setEmailOptIn(boolean value);

    boolean isNewsletterEnabled();

    void setNewsletterEnabled(boolean value);

    void setCoupon(Coupon coupon);

    void setCouponCode(String value);

    String getFirstName();

    void setConsent(boolean value);

    boolean isConsentOptIn();

    String getLanguage();

    String getLastName();

    void setLastName(String value);

    int getLoyaltyPoints();

    void setLoyaltyLevel(int value);

    boolean isMarketingConsent();

    String getMobileNumber();

    void setMobileNumber(String value);

    String getNickname();

    void setNickname(String value);

    void setOperator(Operator operator);

    Operator getOperator();

    boolean isOptedIn();

    boolean isVerifiedByPhone();

    boolean isCompany();

    void setCompanyName(String value);

    void setDisabled(boolean value);

    void setEnabled(boolean value);

    void setTrusted(boolean value);

    void setCardBlocked(boolean value);

    void setDirectMailOptIn(boolean value);

    boolean isDirectMailOptIn();

    boolean isEligibleForBonus();

    void setCustomerIdValue(Long value);

    boolean isEmailVerified();

    boolean isPhoneVerified();

    void setPrivacyAccepted(boolean value);

    String getPhoneNumber();

    void setPhoneNumber(String value);

    void setPromoOptIn(boolean value);

    boolean isReadOnly();

    void setReadOnly(boolean value);

    void setReferralCode(String value);

    boolean isShopRegistered();

    boolean isDeleted();

    /**
     * checkedIn may be null. The helper passes null when it is omitted.
     */
    void setScoCheckedInData(int id, String name, Boolean checkedIn);

    void setSegmentData(CustomerSegment.CustomerSegmentId customerSegmentId);

    CustomerSegment.CustomerSegmentId getSegmentData();

    void setSessionToken(String value);

    String getSessionToken();

    void setShopCard(boolean value);

    boolean isShopCard();

    String getSource();

    void setSource(String value);

    int getBonusLevel();

    void setSalutation(SalutationItem salutationItem);

    void setCustomerType(String value);

    /**
     * isEmployee compares this code numerically with the employee customer type.
     */
    String getSalutationCode();

    SalutationItem getSalutationItem();

    String getStreetNumber();

    void setStreet(String value);

    boolean isTestAccount();

    void setTestAccount(boolean value);

    String getTitle();

    void setTitle(String value);

    boolean isTrusted();

    boolean isUnlocked();

    void setUnlocked(boolean value);

    void setValidityTimestamp(long value);

    long getValidityTimestamp();

    Coupon getWelcomeCoupon();

    String getZipCode();

    void setZipCode(String value);

    boolean isLoggedIn();

    void setLoggedIn(boolean value);

    boolean isVerified();

    void setVerified(boolean value);

    boolean isSeen();

    void setSeen(boolean value);

    boolean isTermsAccepted();

    void setTermsAccepted(boolean value);

    boolean isSmsOptIn();

    void setSmsOptIn(boolean value);

    boolean isRegistered();

    void setRegistrationComplete(boolean value);

    boolean isNewsletterOptIn();

    void setSubscribedFlag(boolean value);
}
