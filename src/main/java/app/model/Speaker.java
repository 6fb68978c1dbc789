/*
 * Holds one speaker record stored as a Realm object. Twelve fields are mapped to JSON keys by
 * SerializedName; subtitle, sortOrder, starred and notes are not. Each constructor ends in the
 * sixteen-argument one, which injects the Realm object context for proxy instances and then
 * applies each setter. hasSubtitle and isFavorite read through the letter-named accessors, so an
 * overriding subclass supplies what they report. Unlike Exhibitor, this class has no Parcel
 * support.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.model_SpeakerRealmProxyInterface;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.Nullable;

/**
 * Realm model for a speaker that is also exposed through ExhibitorInfo. The accessors named by
 * letters implement model_SpeakerRealmProxyInterface, and each returns its matching field
 * unchanged.
 */
public class Speaker extends RealmObject implements ExhibitorInfo, model_SpeakerRealmProxyInterface {

    @SerializedName("Id")
    @Nullable
    private Integer speakerId;

    @SerializedName("SessionId")
    @Nullable
    private String sessionId;

    @Nullable
    @SerializedName("Quality")
    private String quality;

    @Nullable
    @SerializedName("Lastname")
    private String lastName;

    @Nullable
    @SerializedName("Firstname")
    private String firstName;

    @Nullable
    @SerializedName("Num")
    private String number;

    @Nullable
    @SerializedName("City")
    private String city;

    @Nullable
    @SerializedName("Country")
    private String country;

    /**
     * Exhibitor keeps the same JSON key as a String; here it is a Boolean, so it can be null, true
     * or false.
     */
    @Nullable
    @SerializedName("rateSyncStatus")
    private Boolean rateSynced;

    @Nullable
    @SerializedName("Title")
    private String title;

    @Nullable
    @SerializedName("LogoUrl")
    private String logoUrl;

    @Nullable
    @SerializedName("CV")
    private String cv;

    /**
     * This field and the three after it have no SerializedName, so under default settings Gson
     * matches them only by their own field names.
     */
    @Nullable
    private String subtitle;

    private int sortOrder;

    private boolean starred;

    @Nullable
    private String notes;

    /**
     * Realm requires a public no-argument constructor. 65535 is 2^16 - 1, sixteen set bits, one
     * per argument, so object fields start null, sortOrder starts at 0 and starred at false.
     */
    public Speaker() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, 0, false, null, 65535, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Arguments follow the field declaration order, and every value is stored unchanged, nulls
     * included.
     */
    public Speaker(@Nullable Integer speakerId, @Nullable String sessionId, @Nullable String quality, @Nullable String lastName, @Nullable String firstName, @Nullable String number, @Nullable String city, @Nullable String country, @Nullable Boolean rateSynced, @Nullable String title, @Nullable String logoUrl, @Nullable String cv, @Nullable String subtitle, int sortOrder, boolean starred, @Nullable String notes) {
        super();
        // The proxy context is injected before the setters run.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setSpeakerId(speakerId);
        this.setSessionId(sessionId);
        this.setQuality(quality);
        this.setLastName(lastName);
        this.setFirstName(firstName);
        this.setNumber(number);
        this.setCity(city);
        this.setCountry(country);
        this.setRateSynced(rateSynced);
        this.setTitle(title);
        this.setLogoUrl(logoUrl);
        this.setCv(cv);
        this.setSubtitle(subtitle);
        this.setSortOrder(sortOrder);
        this.setStarred(starred);
        this.setNotes(notes);
    }

    @Nullable
    @Override
    public String c() {
        return notes;
    }

    public void setNotes(@Nullable String notes) {
        this.notes = notes;
    }

    @Override
    public int g() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public boolean d() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    @Nullable
    @Override
    public Integer a() {
        return speakerId;
    }

    public void setSpeakerId(@Nullable Integer speakerId) {
        this.speakerId = speakerId;
    }

    @Nullable
    @Override
    public String H() {
        return sessionId;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    @Nullable
    @Override
    public String m() {
        return quality;
    }

    public void setQuality(@Nullable String quality) {
        this.quality = quality;
    }

    @Nullable
    @Override
    public String o() {
        return lastName;
    }

    public void setLastName(@Nullable String lastName) {
        this.lastName = lastName;
    }

    @Nullable
    @Override
    public String p() {
        return firstName;
    }

    public void setFirstName(@Nullable String firstName) {
        this.firstName = firstName;
    }

    @Nullable
    @Override
    public String k() {
        return number;
    }

    public void setNumber(@Nullable String number) {
        this.number = number;
    }

    @Nullable
    @Override
    public String n() {
        return city;
    }

    public void setCity(@Nullable String city) {
        this.city = city;
    }

    @Nullable
    @Override
    public String j() {
        return country;
    }

    public void setCountry(@Nullable String country) {
        this.country = country;
    }

    /**
     * Returns the Boolean as stored, possibly null, so a caller must check for null before
     * unboxing it.
     */
    @Nullable
    @Override
    public Boolean l() {
        return rateSynced;
    }

    public void setRateSynced(@Nullable Boolean rateSynced) {
        this.rateSynced = rateSynced;
    }

    @Nullable
    @Override
    public String f() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    @Override
    public String i() {
        return logoUrl;
    }

    public void setLogoUrl(@Nullable String logoUrl) {
        this.logoUrl = logoUrl;
    }

    @Nullable
    @Override
    public String q() {
        return cv;
    }

    public void setCv(@Nullable String cv) {
        this.cv = cv;
    }

    @Nullable
    @Override
    public String b() {
        return subtitle;
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    @Override // app.model.ExhibitorInfo
    public boolean isFavorite() {
        // Reports the starred flag through d(), so an override of that accessor also changes the
        // favourite state.
        return d();
    }

    @Override // app.model.ExhibitorInfo
    public boolean hasSubtitle() {
        // Only length is tested, so null and "" give false, while a subtitle of spaces counts as
        // present.
        CharSequence subtitle = b();
        return !(subtitle == null || subtitle.length() == 0);
    }

    // Each set bit in mask replaces the matching argument with its default value
    public Speaker(Integer speakerId, String sessionId, String quality, String lastName, String firstName, String number, String city, String country, Boolean rateSynced, String title, String logoUrl, String cv, String subtitle, int sortOrder, boolean starred, String notes, int mask, DefaultConstructorMarker marker) {
        // Bit values run in argument order, from 1 for speakerId to 32768 (2^15) for notes, and
        // the primitives reset to 0 and false. For example, mask 4096 + 32768 = 36864 nulls
        // subtitle and notes and keeps the rest. The subtitle test is written the other way round
        // but gives the same result. The marker is never read.
        this((mask & 1) != 0 ? null : speakerId, (mask & 2) != 0 ? null : sessionId, (mask & 4) != 0 ? null : quality, (mask & 8) != 0 ? null : lastName, (mask & 16) != 0 ? null : firstName, (mask & 32) != 0 ? null : number, (mask & 64) != 0 ? null : city, (mask & 128) != 0 ? null : country, (mask & 256) != 0 ? null : rateSynced, (mask & 512) != 0 ? null : title, (mask & 1024) != 0 ? null : logoUrl, (mask & 2048) != 0 ? null : cv, (mask & 4096) == 0 ? subtitle : null, (mask & 8192) != 0 ? 0 : sortOrder, (mask & 16384) != 0 ? false : starred, (mask & 32768) != 0 ? null : notes);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
