/*
 * A mutable holder. Gson fills the annotated fields from JSON, and each later step of the chain
 * stores its result through a setter for the next step to read. Reads come in two styles, getX and
 * bare x(), which return the same fields; customer() and getCustomer() are interchangeable.
 */
package login;

import com.google.gson.annotations.SerializedName;

import de.calrorix.meinbudni.model.account.remote.Customer;
import de.calrorix.meinbudni.model.account.remote.CustomerSegment;

/**
 * Result of a login or registration, gathered step by step along the login chain: the customer,
 * the card found for it, the partner flag, the SO1 token and the customer segment.
 */
public class ActionCodeResult {
    /**
     * Primitive, so it reads 0 when the JSON has no customerId.
     */
    @SerializedName("customerId")
    private long customerId;
    @SerializedName("accessToken")
    private String accessToken;
    /**
     * Boxed, so unlike the primitive fields it stays null when the JSON lacks it.
     */
    @SerializedName("newsletter")
    private Boolean newsletter;
    @SerializedName("customer")
    private Customer customer;
    @SerializedName("pushToken")
    private String pushToken;
    private int shopId;
    /**
     * Stays 0 until setCardId is called, and getCardNumber then yields "0".
     */
    private long cardId;
    private boolean partner;
    private String so1Token;
    /**
     * Null until setCustomerSegment is called.
     */
    private CustomerSegment.CustomerSegmentId customerSegment;
    /**
     * False until setRegistered(true) is called.
     */
    private boolean registered;

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(final long customerId) {
        this.customerId = customerId;
    }

    public String accessToken() {
        return accessToken;
    }

    public void setAccessToken(final String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Like pushToken, it has no setter, so within this class its value comes only from parsing.
     */
    public Boolean newsletter() {
        return newsletter;
    }

    public String pushToken() {
        return pushToken;
    }

    /** The shop the customer's account was set to along the login chain (getShopDetailHandler). */
    public int shopId() {
        return shopId;
    }

    public void setShopId(final int shopId) {
        this.shopId = shopId;
    }

    public Customer customer() {
        return customer;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(final Customer customer) {
        this.customer = customer;
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(final long cardId) {
        this.cardId = cardId;
    }

    /** The card id as the card number text the card lookups take. */
    public String getCardNumber() {
        // Decimal text of the id with no padding: a cardId of 4711 gives "4711".
        return String.valueOf(cardId);
    }

    public boolean isPartner() {
        return partner;
    }

    public void setPartner(final boolean partner) {
        this.partner = partner;
    }

    public String getSo1Token() {
        return so1Token;
    }

    public void setSo1Token(final String so1Token) {
        this.so1Token = so1Token;
    }

    public CustomerSegment.CustomerSegmentId getCustomerSegment() {
        return customerSegment;
    }

    public void setCustomerSegment(final CustomerSegment.CustomerSegmentId customerSegment) {
        this.customerSegment = customerSegment;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(final boolean registered) {
        this.registered = registered;
    }
}
