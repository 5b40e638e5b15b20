/*
 * Write-only request body for rating a branch. The constructor sets the card hash, branch id,
 * message and rating, and Gson serializes them under the annotated keys; there are no getters.
 */
package de.calrorix.meinbudni.model.feedback;

import com.google.gson.annotations.SerializedName;

public class BranchRatingFeedbackBody {

    @SerializedName("cardHash")
    private String mCardHash;

    @SerializedName("branchId")
    private String mBranchId;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("rating")
    private int mRating;

    public BranchRatingFeedbackBody(String cardHash, String branchId, String message, int rating) {
        this.mCardHash  = cardHash;
        this.mBranchId = branchId;
        this.mMessage   = message;
        this.mRating    = rating;
    }
}
