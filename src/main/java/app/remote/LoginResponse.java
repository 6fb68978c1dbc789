/*
 * Carries the reply to a login request. It holds an Integer under "Number", first and last name,
 * email, culture, a sign hash, a picture URL, and two message strings under "MSG" and "ERRORMSG".
 * Gson fills the nine fields from the JSON keys in the annotations, and the constructors only
 * supply starting values. Getters return the stored values with no defaults, so a key missing from
 * the reply reads as null.
 */
package app.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginResponse {
    @com.google.gson.annotations.SerializedName("Number")
    private Integer number;
    @com.google.gson.annotations.SerializedName("Firstname")
    private String firstName;
    @com.google.gson.annotations.SerializedName("Lastname")
    private String lastName;
    @com.google.gson.annotations.SerializedName("Email")
    private String email;
    @com.google.gson.annotations.SerializedName("Culture")
    private String culture;
    @com.google.gson.annotations.SerializedName("SignHash")
    private String signHash;
    @com.google.gson.annotations.SerializedName("PictureUrl")
    private String pictureUrl;
    @com.google.gson.annotations.SerializedName("MSG")
    private String msg;
    @com.google.gson.annotations.SerializedName("ERRORMSG")
    private String errorMsg;

    public LoginResponse() {
        // 511 is binary 111111111, one bit for each of the nine parameters, so every value
        // resolves to null.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    public LoginResponse(Integer number, String firstName, String lastName, String email, String culture, String signHash, String pictureUrl, String msg, String errorMsg) {
        this.number = number;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.culture = culture;
        this.signHash = signHash;
        this.pictureUrl = pictureUrl;
        this.msg = msg;
        this.errorMsg = errorMsg;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching value with null.
    public LoginResponse(Integer number, String firstName, String lastName, String email, String culture, String signHash, String pictureUrl, String msg, String errorMsg, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 up to 256 map to the parameters in order. For example, mask 384 (128 + 256)
        // nulls msg and errorMsg and keeps the other seven values.
        this((mask & 1) != 0 ? null : number, (mask & 2) != 0 ? null : firstName, (mask & 4) != 0 ? null : lastName, (mask & 8) != 0 ? null : email, (mask & 16) != 0 ? null : culture, (mask & 32) != 0 ? null : signHash, (mask & 64) != 0 ? null : pictureUrl, (mask & 128) != 0 ? null : msg, (mask & 256) != 0 ? null : errorMsg);
    }

    public final String getCulture() {
        return this.culture;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getErrorMsg() {
        return this.errorMsg;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final Integer getNumber() {
        return this.number;
    }

    public final String getPictureUrl() {
        return this.pictureUrl;
    }

    public final String getSignHash() {
        return this.signHash;
    }

    @Override
    public boolean equals(Object obj) {
        // Fields are compared in declaration order with null-safe equality, so the check stops at
        // the first mismatch and two nulls count as equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginResponse)) {
            return false;
        }
        LoginResponse loginResponse = (LoginResponse) obj;
        if (!Intrinsics.areEqual(this.number, loginResponse.number)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, loginResponse.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, loginResponse.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, loginResponse.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.culture, loginResponse.culture)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.signHash, loginResponse.signHash)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pictureUrl, loginResponse.pictureUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.msg, loginResponse.msg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMsg, loginResponse.errorMsg)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer number = this.number;
        int i = 0;
        // Each field's hash, or 0 for null, is added and the total multiplied by 31 before the
        // next one. If only number = 7 is set, that 7 gets multiplied by 31 eight times, and the
        // product overflows and wraps as int arithmetic does.
        int hashCode = (number != null ? number.hashCode() : 0)*31;
        // One String local is reused for each string field in turn, which keeps the field order
        // identical to equals.
        String value = this.firstName;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0))*31;
        value = this.lastName;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0))*31;
        value = this.email;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0))*31;
        value = this.culture;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0))*31;
        value = this.signHash;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0))*31;
        value = this.pictureUrl;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0))*31;
        value = this.msg;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0))*31;
        value = this.errorMsg;
        // The last field is added with no trailing multiply by 31, so errorMsg contributes its
        // plain hash.
        if (value != null) {
            i = value.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Null fields print as "null", and signHash is included as-is in the output text.
        return "LoginResponse(number=" + this.number + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", email=" + this.email + ", culture=" + this.culture + ", signHash=" + this.signHash + ", pictureUrl=" + this.pictureUrl + ", msg=" + this.msg + ", errorMsg=" + this.errorMsg + ')';
    }
}
