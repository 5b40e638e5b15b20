/*
 * Gson-mapped holder of a numeric hash and its string form; only the string has a getter.
 */
package app.push;

import com.google.gson.annotations.SerializedName;

public class PushHashInfo {
    @SerializedName("so1Hash")
    private long so1Hash;

    @SerializedName("so1HashString")
    private String so1HashString;

    public String getSo1HashString() {
        return so1HashString;
    }

}
