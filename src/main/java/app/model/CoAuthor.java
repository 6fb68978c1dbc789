/*
 * Holds one co-author record whose seven nullable fields are mapped by SerializedName to JSON keys
 * and stored as a Realm object. Each constructor ends in the seven-argument one. That one first
 * injects the Realm object context when the instance is a RealmObjectProxy, then assigns every
 * field through its setter. The final get...Label methods read through the realmGet$ accessors
 * rather than the fields, so a subclass that overrides an accessor decides what callers see.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.model_CoAuthorRealmProxyInterface;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.Nullable;

/**
 * Realm model for a co-author. Unlike Speaker and Exhibitor, it is neither Parcelable nor an
 * ExhibitorInfo. The realmGet$ accessors implement model_CoAuthorRealmProxyInterface and
 * return their matching fields.
 */
public class CoAuthor extends RealmObject implements model_CoAuthorRealmProxyInterface {

    @SerializedName("Id")
    @Nullable
    private Integer participantId;

    @Nullable
    @SerializedName("Firstname")
    private String firstName;

    @Nullable
    @SerializedName("Lastname")
    private String lastName;

    @Nullable
    @SerializedName("Email")
    private String email;

    @Nullable
    @SerializedName("Affiliation")
    private String affiliation;

    @Nullable
    @SerializedName("City")
    private String city;

    @Nullable
    @SerializedName("Country")
    private String country;

    /**
     * Realm requires a public no-argument constructor. The mask 127 is binary 1111111, one set bit
     * for each of the seven arguments, so every field starts as null.
     */
    public CoAuthor() {
        this(null, null, null, null, null, null, null, 127, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Sets the fields in declaration order. A null argument leaves its field null, because no
     * setter checks its input.
     */
    public CoAuthor(@Nullable Integer participantId, @Nullable String firstName, @Nullable String lastName, @Nullable String email, @Nullable String affiliation, @Nullable String city, @Nullable String country) {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setParticipantId(participantId);
        this.setFirstName(firstName);
        this.setLastName(lastName);
        this.setEmail(email);
        this.setAffiliation(affiliation);
        this.setCity(city);
        this.setCountry(country);
    }

    // Each set bit in mask replaces the matching argument with its default value
    public CoAuthor(Integer participantId, String firstName, String lastName, String email, String affiliation, String city, String country, int mask, DefaultConstructorMarker marker) {
        // Bit 1 covers participantId, and each later argument takes the next power of two, up to
        // 64 for country. For example, mask 6 (2 + 4) nulls firstName and lastName and keeps the
        // other five values. The marker argument is never read.
        this((mask & 1) != 0 ? null : participantId, (mask & 2) != 0 ? null : firstName, (mask & 4) != 0 ? null : lastName, (mask & 8) != 0 ? null : email, (mask & 16) != 0 ? null : affiliation, (mask & 32) != 0 ? null : city, (mask & 64) == 0 ? country : null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Nullable
    @Override
    public Integer realmGet$participantId() {
        return participantId;
    }

    public void setParticipantId(@Nullable Integer participantId) {
        this.participantId = participantId;
    }

    @Nullable
    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    public void setFirstName(@Nullable String firstName) {
        this.firstName = firstName;
    }

    @Nullable
    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    public void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
    }

    @Nullable
    @Override
    public String realmGet$email() {
        return email;
    }

    public void setEmail(@Nullable String email) {
        this.email = email;
    }

    @Nullable
    @Override
    public String realmGet$affiliation() {
        return affiliation;
    }

    public void setAffiliation(@Nullable String affiliation) {
        this.affiliation = affiliation;
    }

    @Nullable
    @Override
    public String realmGet$city() {
        return city;
    }

    public void setCity(@Nullable String city) {
        this.city = city;
    }

    @Nullable
    @Override
    public String realmGet$country() {
        return country;
    }

    public void setCountry(@Nullable String country) {
        this.country = country;
    }

    /**
     * Each ...Label getter returns its value through the matching realmGet$ accessor instead of
     * the field, so an overriding subclass supplies the value. Any of them may return null.
     */
    public final Integer getIdLabel() {
        return realmGet$participantId();
    }

    public final String getAffiliationLabel() {
        return realmGet$affiliation();
    }

    public final String getFirstNameLabel() {
        return realmGet$firstName();
    }

    public final String getCityLabel() {
        return realmGet$city();
    }

    public final String getLastNameLabel() {
        return realmGet$lastName();
    }

    public final String getCountryLabel() {
        return realmGet$country();
    }
}
