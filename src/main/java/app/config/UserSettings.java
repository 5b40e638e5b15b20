/*
 * Declares the stored profile of the app user: tokens, the customer's card, the chosen shop and
 * its capabilities, push and tracking consents, onboarding flags and feature flags. Most state is
 * an abstract getter/setter pair for the implementation to store, and many default methods only
 * forward to one pair, so several names read or write the same value. CustomerProfileHelpers holds
 * the derived logic that defaults such as isEmployee and hasActiveCard delegate to, working from
 * getUserShopType, getCustomerTypeId and getBelreniaCardState. getUser and isSessionExpired both
 * work from the same stored JWT.
 */
package app.config;

import app.deeplink.AuthTokens;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import de.calrorix.meinbudni.model.account.remote.CustomerSegment;
import de.calrorix.meinbudni.model.authentication.remote.AuthData;
import de.calrorix.meinbudni.model.authentication.remote.JWTokenPayload;
import de.calrorix.meinbudni.model.budnicard.SalutationItem;
import de.calrorix.meinbudni.model.common.Coupon;
import de.calrorix.meinbudni.model.common.remote.CustomerType;
import de.calrorix.meinbudni.model.shop.remote.BranchType;
import de.calrorix.meinbudni.model.shop.remote.Operator;

import core.OnBoardingStep;

import kotlin.text.StringsKt;

import ui.extensions.AuthHeaderFactory;

public interface UserSettings {

    /**
     * Static helpers that receive the settings as self; the interface's defaults call them, so a
     * rule changed here changes every default that forwards to it.
     */
    public abstract class CustomerProfileHelpers {
        /**
         * Each of the three flag helpers reads one flag of the shop's BranchType, so a null
         * getUserShopType makes them throw NullPointerException.
         */
        public static boolean hasPointsMultiplier(UserSettings self) {
            return self.getUserShopType().getHasPointsMultiplier();
        }

        public static boolean hasSmaragdCi(UserSettings self) {
            return self.getUserShopType().getHasSmaragdCi();
        }

        public static boolean hasSmaragdFeatureSet(UserSettings self) {
            return self.getUserShopType().getHasSmaragdFeatureSet();
        }

        /**
         * True only when the customer type id converts to a number equal to EMPLOYEE_BHSG's value.
         * A null conversion gives false.
         */
        public static boolean isEmployee(UserSettings self) {
            int employeeType = CustomerType.Type.EMPLOYEE_BHSG.getValue();
            // toIntOrNull gives null for a non-numeric id such as "abc", which the null check
            // turns into false; "3" converts to 3 and is compared with the employee value.
            Integer customerType = StringsKt.toIntOrNull(self.getCustomerTypeId());
            return customerType != null && employeeType == customerType.intValue();
        }

        public static boolean hasActiveCard(UserSettings self) {
            // Unlike isLoggedIn, which calls hasNumber on the card state directly, this passes the
            // state through AuthHeaderFactory.unwrapOrEmpty first.
            return AuthHeaderFactory.unwrapOrEmpty(self.getBelreniaCardState()).hasNumber();
        }

        /**
         * Follows the default-arguments calling form: a non-null superCall is rejected, and bit 1
         * of defaultsMask marks cardNumber as omitted, so -1 is stored in its place, the value
         * getBelreniaCardNumber reports when no card is stored.
         */
        public static void setCardNumber(UserSettings self, long cardNumber, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setCardNumber");
            }
            if ((defaultsMask & 1) != 0) {
                cardNumber = -1;
            }

            self.setBelreniaCardNumber(cardNumber);
        }

        /**
         * Bit 4 of defaultsMask marks checkedIn as omitted and passes null in its place, which
         * keeps the stored Smaragd CI flag; bits 1 and 2 are ignored, so id and name are always
         * passed as given, and mask 0 passes checkedIn unchanged.
         */
        public static void setScoCheckedInData(UserSettings self, int id, String name, Boolean checkedIn, int defaultsMask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setScoCheckedInBelreniaShopData");
            }
            self.saveCheckedInShop(id, name, (defaultsMask & 4) != 0 ? null : checkedIn);
        }
    }

    // Deutschland card token, sent as "DC-Token".
    String getDcToken();

    void setDcToken(String value);

    /**
     * Reads the same stored token as getDcToken; this interface stores no separate DeutschlandCard
     * token.
     */
    default String getDeutschlandCardToken() {
        return getDcToken();
    }

    boolean isUserRegistered();

    void setUserRegistered(boolean value);

    /**
     * Writes the flag that isUserRegistered reads.
     */
    default void setRegistrationCompleted(boolean value) {
        setUserRegistered(value);
    }

    boolean isGuestUser();

    void setGuestUser(boolean value);

    boolean isPartnerCard();

    void setPartnerCard(boolean value);

    /**
     * isPartner and setPartner read and write the stored partner-card flag, the same one
     * isPartnerCard exposes.
     */
    default boolean isPartner() {
        return isPartnerCard();
    }

    default void setPartner(boolean value) {
        setPartnerCard(value);
    }

    boolean isCardTypeChecked();

    void setCardTypeChecked(boolean value);

    /**
     * Writes the flag that isCardTypeChecked reads; no separate partner-info value is stored
     * through this interface.
     */
    default void setPartnerInfoStored(boolean value) {
        setCardTypeChecked(value);
    }

    boolean isTorteNiaMember();

    void setTorteNiaMember(boolean value);

    /**
     * hasJoinedTorteNia and getTorteNiaParticipant both report isTorteNiaMember, the latter boxed
     * from a primitive, so it is never null.
     */
    default boolean hasJoinedTorteNia() {
        return isTorteNiaMember();
    }

    default Boolean getTorteNiaParticipant() {
        return isTorteNiaMember();
    }

    /**
     * Boolean.TRUE.equals treats null as false, so passing null clears membership instead of
     * throwing on unboxing.
     */
    default void setTorteNiaParticipant(Boolean value) {
        setTorteNiaMember(Boolean.TRUE.equals(value));
    }

    String getBelreniaCardEmail();

    void setBelreniaCardEmail(String value);

    /**
     * setEmail, saveEmail and setUserEmail all write the BelreniaCard e-mail; no other e-mail is
     * stored through this interface.
     */
    default void setEmail(String value) {
        setBelreniaCardEmail(value);
    }

    default void saveEmail(String value) {
        setBelreniaCardEmail(value);
    }

    default void setUserEmail(String value) {
        setBelreniaCardEmail(value);
    }

    String getUserFirstName();

    void setUserFirstName(String value);

    /**
     * The first-name aliases down to userName all forward to the same stored first name; userName
     * returns only that first name, with no last name added.
     */
    default String getFirstName() {
        return getUserFirstName();
    }

    default void setFirstName(String value) {
        setUserFirstName(value);
    }

    default String firstName() {
        return getUserFirstName();
    }

    default void saveFirstName(String value) {
        setUserFirstName(value);
    }

    default String userName() {
        return getUserFirstName();
    }

    /**
     * The chosen shop; 101 when none was chosen.
     */
    int getUserBelreniaShopId();

    void setUserBelreniaShopId(int value);

    /**
     * This getter and each int getter after it through branchId return getUserBelreniaShopId
     * unchanged, so every one of them yields 101 when no shop was chosen; setShopId, setBranchId
     * and setMyStoreId write that same id.
     */
    default int getShopId() {
        return getUserBelreniaShopId();
    }

    default void setShopId(int value) {
        setUserBelreniaShopId(value);
    }

    default int shopId() {
        return getUserBelreniaShopId();
    }

    default int getStoreId() {
        return getUserBelreniaShopId();
    }

    default int getDefaultShopId() {
        return getUserBelreniaShopId();
    }

    /**
     * The point of sale sent to the coupon platform: the chosen shop.
     */
    default int getPosition() {
        return getUserBelreniaShopId();
    }

    default int getHomeStoreId() {
        return getUserBelreniaShopId();
    }

    default int getSelectedBranchId() {
        return getUserBelreniaShopId();
    }

    default int getSelectedShopId() {
        return getUserBelreniaShopId();
    }

    default int branchId() {
        return getUserBelreniaShopId();
    }

    default void setBranchId(int value) {
        setUserBelreniaShopId(value);
    }

    default void setMyStoreId(int value) {
        setUserBelreniaShopId(value);
    }

    String getUserBelreniaShopName();

    void setUserBelreniaShopName(String value);

    /**
     * setShopName and setDisplayName both write the shop name that shopName and getHomeStoreName
     * read.
     */
    default void setShopName(String value) {
        setUserBelreniaShopName(value);
    }

    default void setDisplayName(String value) {
        setUserBelreniaShopName(value);
    }

    default String shopName() {
        return getUserBelreniaShopName();
    }

    default String getHomeStoreName() {
        return getUserBelreniaShopName();
    }

    String getUserBelreniaShopAddress();

    void setUserBelreniaShopAddress(String value);

    /**
     * The address, region and ZIP aliases below each forward to one stored shop value, in the same
     * way as the shop-name aliases.
     */
    default String getAddress() {
        return getUserBelreniaShopAddress();
    }

    default void setAddress(String value) {
        setUserBelreniaShopAddress(value);
    }

    default void setShopAddress(String value) {
        setUserBelreniaShopAddress(value);
    }

    String getUserBelreniaRegion();

    void setUserBelreniaRegion(String value);

    default String getRegion() {
        return getUserBelreniaRegion();
    }

    default void setRegion(String value) {
        setUserBelreniaRegion(value);
    }

    default void setShopRegion(String value) {
        setUserBelreniaRegion(value);
    }

    String getUserBelreniaZip();

    void setUserBelreniaZip(String value);

    default String getZip() {
        return getUserBelreniaZip();
    }

    /**
     * setPostalCode and setShopPostalCode both write the ZIP that getZip reads.
     */
    default void setPostalCode(String value) {
        setUserBelreniaZip(value);
    }

    default void setShopPostalCode(String value) {
        setUserBelreniaZip(value);
    }

    /**
     * Source of the shop flags that CustomerProfileHelpers reads; storing a different BranchType
     * changes hasSmaragdCi, hasSmaragdFeatureSet, hasPointsMultiplier and isServiceOnly together.
     */
    BranchType getUserShopType();

    void setUserShopType(BranchType branchType);

    default BranchType getBranchType() {
        return getUserShopType();
    }

    default void setBranchType(BranchType branchType) {
        setUserShopType(branchType);
    }

    default void setShopBranchType(BranchType branchType) {
        setUserShopType(branchType);
    }

    /**
     * The onboarding login the customer's card takes, as getBelreniaCardState reads it: the
     * DeutschlandCard one for a DeutschlandCard, else the BelreniaCard one.
     */
    default OnBoardingStep shopType() {
        return getBelreniaCardState() instanceof CardNumber.DeutschlandCard ? OnBoardingStep.CardLogin.INSTANCE : OnBoardingStep.Registration.INSTANCE;
    }

    boolean getHasUserShopBelreniaCard();

    void setHasUserShopBelreniaCard(boolean value);

    /**
     * Each of the four shop capability flags (BelreniaCard, DeutschlandCard, scan and go, card
     * scanner) has two setter aliases that write the same flag its getter reads.
     */
    default void setHasBelreniaCard(boolean value) {
        setHasUserShopBelreniaCard(value);
    }

    default void setShopHasBelreniaCard(boolean value) {
        setHasUserShopBelreniaCard(value);
    }

    boolean getHasUserShopDeutschlandCard();

    void setHasUserShopDeutschlandCard(boolean value);

    default void setHasDeutschlandCard(boolean value) {
        setHasUserShopDeutschlandCard(value);
    }

    default void setShopHasDeutschlandCard(boolean value) {
        setHasUserShopDeutschlandCard(value);
    }

    boolean getHasUserShopScanAndGo();

    void setHasUserShopScanAndGo(boolean value);

    default void setHasScanAndGo(boolean value) {
        setHasUserShopScanAndGo(value);
    }

    default void setShopHasScanAndGo(boolean value) {
        setHasUserShopScanAndGo(value);
    }

    boolean getHasUserShopCardScanner();

    void setHasUserShopCardScanner(boolean value);

    default void setHasCardScanner(boolean value) {
        setHasUserShopCardScanner(value);
    }

    default void setShopHasCardScanner(boolean value) {
        setHasUserShopCardScanner(value);
    }

    // The JWT sent as "Bearer" / "NL-Token".
    String getJwToken();

    void setJwToken(String value);

    /**
     * getAccessToken, getAuthToken and their setters all use the stored JWT, the same one getUser
     * copies into AuthData and isSessionExpired parses, so writing through any of them changes the
     * session check.
     */
    default String getAccessToken() {
        return getJwToken();
    }

    default void setAccessToken(String value) {
        setJwToken(value);
    }

    default String getAuthToken() {
        return getJwToken();
    }

    default void setAuthToken(String value) {
        setJwToken(value);
    }

    /**
     * Kept as a string: isEmployee parses it as an int, and getUser uses it unchanged as the
     * CustomerType key.
     */
    String getCustomerTypeId();

    void setCustomerTypeId(String value);

    String getCustomerTypeDescription();

    void setCustomerTypeDescription(String value);

    /**
     * Returns the type description, not the id that isEmployee and getUser use.
     */
    default String getCustomerType() {
        return getCustomerTypeDescription();
    }

    default void setCustomerType(String value) {
        setCustomerTypeDescription(value);
    }

    String getCustomerId();

    void setCustomerId(String value);

    /**
     * The signed-in customer's auth data, built from the stored token, customer id and customer
     * type id (the type's value left empty).
     */
    default AuthData getUser() {
        // Each call builds a new AuthData from the values stored at that moment.
        AuthData authData = new AuthData();
        authData.setCustomerId(getCustomerId());
        authData.setToken(getJwToken());
        CustomerType customerType = new CustomerType();
        customerType.put(getCustomerTypeId(), "");
        authData.setCustomerType(customerType);
        return authData;
    }

    /**
     * Returns the same freshly built AuthData as getUser.
     */
    default AuthData getAuthData() {
        return getUser();
    }

    /**
     * "-1" when no hash is stored.
     */
    String getSo1Hash();

    void setSo1Hash(String value);

    /**
     * so1Hash and getPushRegistrationId both return the stored So1 hash, so they also yield "-1"
     * when no hash is stored; setSo1Token writes that hash.
     */
    default String so1Hash() {
        return getSo1Hash();
    }

    default void setSo1Token(String value) {
        setSo1Hash(value);
    }

    default String getPushRegistrationId() {
        return getSo1Hash();
    }

    String getPushSubscriptionId();

    void setPushSubscriptionId(String value);

    default String pushConfigId() {
        return getPushSubscriptionId();
    }

    default void setPushConfigId(String value) {
        setPushSubscriptionId(value);
    }

    /**
     * Only null counts as missing; an empty subscription id still gives true.
     */
    default boolean hasPushConfigId() {
        return getPushSubscriptionId() != null;
    }

    boolean isPushDialogShown();

    void setPushDialogShown(boolean value);

    /**
     * Both aliases use the push-dialog-shown flag.
     */
    default boolean isPushPermissionRequested() {
        return isPushDialogShown();
    }

    default void setPushPermissionRequested(boolean value) {
        setPushDialogShown(value);
    }

    boolean isPushEnabled();

    void setPushEnabled(boolean value);

    boolean isPushRegisterPending();

    void setPushRegisterPending(boolean value);

    /**
     * Writes the pending-register flag that isPushRegisterPending reads.
     */
    default void setPushRetryNeeded(boolean value) {
        setPushRegisterPending(value);
    }

    boolean isPushUnregisterFailed();

    void setPushUnregisterFailed(boolean value);

    default boolean isPushRegistered() {
        return isPushUnregisterFailed();
    }

    default void setPushDisabled(boolean value) {
        setPushUnregisterFailed(value);
    }

    boolean isPushFixDone();

    void setPushFixDone(boolean value);

    /**
     * isPushSetUp and setPushSetUp use the push-fix-done flag.
     */
    default boolean isPushSetUp() {
        return isPushFixDone();
    }

    default void setPushSetUp(boolean value) {
        setPushFixDone(value);
    }

    boolean isAtInternetTrackingEnabled();

    void setAtInternetTrackingEnabled(boolean value);

    /**
     * atInternetConsent reads the AT Internet tracking flag; metaPixelConsent and adjustConsent
     * below work the same way for their own flags.
     */
    default boolean atInternetConsent() {
        return isAtInternetTrackingEnabled();
    }

    default boolean getSubscribed() {
        return isAtInternetTrackingEnabled();
    }

    default void setSubscribed(boolean value) {
        setAtInternetTrackingEnabled(value);
    }

    boolean isMetaPixelTrackingEnabled();

    void setMetaPixelTrackingEnabled(boolean value);

    default boolean metaPixelConsent() {
        return isMetaPixelTrackingEnabled();
    }

    default boolean getNewsletterEnabled() {
        return isMetaPixelTrackingEnabled();
    }

    default void setNewsletterEnabled(boolean value) {
        setMetaPixelTrackingEnabled(value);
    }

    boolean isAdjustTrackingEnabled();

    void setAdjustTrackingEnabled(boolean value);

    default boolean adjustConsent() {
        return isAdjustTrackingEnabled();
    }

    default boolean isCardHolder() {
        return isAdjustTrackingEnabled();
    }

    default void setCardHolder(boolean value) {
        setAdjustTrackingEnabled(value);
    }

    long getLastStageImageLoadedTimestamp();

    void setLastStageImageLoadedTimestamp(long value);

    /**
     * getHomeTimestamp and setHomeTimestamp use the last stage image timestamp.
     */
    default long getHomeTimestamp() {
        return getLastStageImageLoadedTimestamp();
    }

    default void setHomeTimestamp(long value) {
        setLastStageImageLoadedTimestamp(value);
    }

    /**
     * Whether the search starts with the favourites filter applied.
     */
    boolean getFilterActive();

    void setFilterActive(boolean value);

    boolean isShoppingListSyncRequired();

    void setShoppingListSyncRequired(boolean value);

    boolean getPointsAcknowledged();

    void setPointsAcknowledged(boolean value);

    int getAcknowledgedPoints();

    void setAcknowledgedPoints(int value);

    String getBonusPointsEntryDate();

    void setBonusPointsEntryDate(String value);

    /**
     * Returns the stored bonus points entry date string unchanged; no parsing happens here.
     */
    default String lastBonusUpdateDate() {
        return getBonusPointsEntryDate();
    }

    String getBonusPoints();

    void setBonusPoints(String value);

    boolean getTorteNiaTeaserClosed();

    void setTorteNiaTeaserClosed(boolean value);

    boolean getShowOnboardingIntro();

    void setShowOnboardingIntro(boolean value);

    /**
     * shouldShowIntro, shouldShowScoOnboarding and shouldShowScoSurvey each return their stored
     * show flag unchanged.
     */
    default boolean shouldShowIntro() {
        return getShowOnboardingIntro();
    }

    boolean getShowCouponOnboardingIntro();

    void setShowCouponOnboardingIntro(boolean value);

    boolean getShowScoTooltip();

    void setShowScoTooltip(boolean value);

    boolean isCameraPermissionRequestDenied();

    void setCameraPermissionRequestDenied(boolean value);

    /**
     * Returns the denied flag, so true means the camera request was denied, not granted.
     */
    default boolean getCameraPermissionState() {
        return isCameraPermissionRequestDenied();
    }

    default void setCameraPermissionDenied(boolean value) {
        setCameraPermissionRequestDenied(value);
    }

    boolean getShowScoOnboarding();

    void setShowScoOnboarding(boolean value);

    default boolean shouldShowScoOnboarding() {
        return getShowScoOnboarding();
    }

    boolean getShowScoSurveyDialog();

    void setShowScoSurveyDialog(boolean value);

    default boolean shouldShowScoSurvey() {
        return getShowScoSurveyDialog();
    }

    default void setShowScoSurvey(boolean value) {
        setShowScoSurveyDialog(value);
    }

    long getScoCheckedInTimestamp();

    void setScoCheckedInTimestamp(long value);

    /**
     * Generated once and kept.
     */
    String getDeviceUuid();

    /**
     * Null when none is stored.
     */
    Long getDateOfBirth();

    void setDateOfBirth(Long dateOfBirth);

    CustomerSegment.CustomerSegmentId getCustomerSegment();

    void setCustomerSegment(CustomerSegment.CustomerSegmentId value);

    default void setCustomerSegmentId(CustomerSegment.CustomerSegmentId value) {
        setCustomerSegment(value);
    }

    /**
     * The customer's card: Belrenia, Deutschland or none.
     */
    CardNumber getBelreniaCardState();

    /**
     * This getter and each CardNumber getter after it through getCustomerCard return
     * getBelreniaCardState unchanged.
     */
    default CardNumber getConsentState() {
        return getBelreniaCardState();
    }

    default CardNumber getCardNumber() {
        return getBelreniaCardState();
    }

    default CardNumber cardNumber() {
        return getBelreniaCardState();
    }

    default CardNumber getCard() {
        return getBelreniaCardState();
    }

    default CardNumber card() {
        return getBelreniaCardState();
    }

    default CardNumber getCustomerCard() {
        return getBelreniaCardState();
    }

    /**
     * Logged-in status is taken from the card state alone: it holds whenever that state has a
     * number, whatever the stored JWT. getHasCard applies the same test, and a null card state
     * makes both throw NullPointerException.
     */
    default boolean isLoggedIn() {
        return getBelreniaCardState().hasNumber();
    }

    default boolean isLoggedOut() {
        return !isLoggedIn();
    }

    default boolean getHasCard() {
        return getBelreniaCardState().hasNumber();
    }

    /**
     * instanceof is false for null, so a missing card state counts as not a DeutschlandCard user
     * here instead of throwing as isLoggedIn does.
     */
    default boolean isDcUser() {
        return getBelreniaCardState() instanceof CardNumber.DeutschlandCard;
    }

    default boolean isDeutschlandCardUser() {
        return isDcUser();
    }

    void setBelreniaCardNumber(long value);

    /** The stored card number whatever card the shop takes, -1 when none is stored. */
    long getBelreniaCardNumber();

    /**
     * Writes the number directly; resetCardNumber below stores -1 through the helper instead.
     */
    default void setCardNumber(long value) {
        setBelreniaCardNumber(value);
    }

    /**
     * Mask 1 marks the number as omitted, so the 0 passed here is never stored and the helper
     * writes -1 instead.
     */
    default void resetCardNumber() {
        CustomerProfileHelpers.setCardNumber(this, 0, 1, null);
    }

    /**
     * These defaults forward to CustomerProfileHelpers, which holds the actual checks.
     */
    default boolean hasSmaragdCi() {
        return CustomerProfileHelpers.hasSmaragdCi(this);
    }

    default boolean hasSmaragdFeatureSet() {
        return CustomerProfileHelpers.hasSmaragdFeatureSet(this);
    }

    /**
     * Without the Smaragd feature set the shop offers no bonus-points entry, so its links lead to
     * the service page only.
     */
    default boolean isServiceOnly() {
        return !hasSmaragdFeatureSet();
    }

    default boolean hasPointsMultiplier() {
        return CustomerProfileHelpers.hasPointsMultiplier(this);
    }

    default boolean isEmployee() {
        return CustomerProfileHelpers.isEmployee(this);
    }

    default boolean hasActiveCard() {
        return CustomerProfileHelpers.hasActiveCard(this);
    }

    void saveCoupon(Coupon coupon);

    Coupon getCoupon();

    void saveOperator(Operator operator);

    Operator getOperator();

    /**
     * setOperator, setShopOperator and shopOperator forward to saveOperator and getOperator.
     */
    default void setOperator(Operator operator) {
        saveOperator(operator);
    }

    default void setShopOperator(Operator operator) {
        saveOperator(operator);
    }

    default Operator shopOperator() {
        return getOperator();
    }

    /**
     * hasSmaragdCI may be null, which keeps the stored value.
     */
    void saveCheckedInShop(int shopId, String shopName, Boolean hasSmaragdCI);

    /**
     * Same as saveCheckedInShop, including that a null hasSmaragdCI keeps the stored flag.
     */
    default void setSelectedBranch(int shopId, String shopName, Boolean hasSmaragdCI) {
        saveCheckedInShop(shopId, shopName, hasSmaragdCI);
    }

    int getScoCheckedInBelreniaShopId();

    /**
     * Forwards to the SCO check-in shop id, not to getUserBelreniaShopId.
     */
    default int getScoBranchId() {
        return getScoCheckedInBelreniaShopId();
    }

    String getScoCheckedInBelreniaShopName();

    boolean getScoCheckedInBelreniaShopHasSmaragdCi();

    void saveSalutation(SalutationItem customerSalutation);

    SalutationItem getSalutation();

    default SalutationItem salutationItem() {
        return getSalutation();
    }

    /**
     * Set when onboarding is closed; until then the app counts as launched for the first time.
     */
    boolean isOnboardingFinished();

    void setOnboardingFinished(boolean value);

    /**
     * isFirstLaunch reads only isOnboardingFinished, not isOnBoardingSkipped.
     */
    default boolean isFirstLaunch() {
        return !isOnboardingFinished();
    }

    /**
     * Onboarding left without finishing it; like a finished one, it is not shown again.
     */
    boolean isOnBoardingSkipped();

    void setOnBoardingSkipped(boolean value);

    /**
     * The identifier (card number or e-mail address) of the last login, offered for the next one;
     * null when none was saved.
     */
    String getSavedIdentifier();

    void setSavedIdentifier(String value);

    /**
     * The chosen shop's opening hours as display text; null when none are stored.
     */
    String shopOpeningHours();

    void setShopOpeningHours(String value);

    /**
     * True once the exp claim (seconds) of the stored JWT has passed; a missing, malformed or
     * unreadable token counts as not expired.
     */
    default boolean isSessionExpired() {
        String token = getJwToken();
        // Without a token there is nothing to expire, so false is returned before any parsing.
        if (token == null) {
            return false;
        }
        JWTokenPayload payload;
        // Only IllegalArgumentException and JsonSyntaxException are turned into false; any other
        // exception from parsing propagates to the caller.
        try {
            payload = AuthTokens.parsePayload(token, new Gson());
        } catch (IllegalArgumentException | JsonSyntaxException e) {
            return false;
        }
        // A null payload also counts as not expired. exp is in seconds and is multiplied by 1000L
        // into a long before the comparison with milliseconds; an exp of 3,000,000 becomes
        // 3,000,000,000 ms, which would overflow an int.
        return payload != null && System.currentTimeMillis() > payload.getExp() * 1000L;
    }

    /**
     * The newsletter choice the customer made; only meaningful once getNewsletterAsked() is true.
     */
    boolean getNewsletter();

    void setNewsletter(boolean value);

    /**
     * True once a newsletter choice was received from the customer.
     */
    boolean getNewsletterAsked();

    void setNewsletterAsked(boolean value);

    /**
     * True once the customer hid the children confirmation on the home page; it is then no longer
     * offered there.
     */
    boolean isChildConfirmationHidden();
    // What the partner card login (OnBoardingViewModel) stores beside the card number and token.

    String getCity();

    void setCity(String value);

    boolean isBlocked();

    void setBlocked(boolean value);

    boolean isExpired();

    void setExpired(boolean value);

    boolean isMarked();

    void setMarked(boolean value);

    boolean getHasConsent();

    void setHasConsent(boolean value);

    String getWeeklyTransactionPreference();

    void setWeeklyTransactionPreference(String value);

    boolean isAgeConfirmed();

    void setAgeConfirmed(boolean value);

    /**
     * Product extras on the product detail page: the guide teaser, the recommendations and the
     * guidance icons on the additional products.
     */
    boolean isProductExtrasEnabled();

    void setProductExtrasEnabled(boolean value);

    /**
     * The guidance system icon and info link above a product's seals.
     */
    boolean isSealGuidanceEnabled();

    void setSealGuidanceEnabled(boolean value);

    /**
     * Marks sustainable products (the doubled DeutschlandCard points badge) on the product page.
     */
    boolean isSustainableMarkingEnabled();

    void setSustainableMarkingEnabled(boolean value);
}
