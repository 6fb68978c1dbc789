/*
 * Models a person or exhibitor entry that Realm stores, filled by Gson from the keys named in
 * @SerializedName. sponsors, biography, order, featured and portraitUrl carry no annotation and
 * are left to field-name keys. Besides plain getters and setters, it exposes the record through a
 * broader vocabulary: getBio returns biography, getAvatar returns portraitUrl, and getRegion
 * returns num. hasSubtitle calls hasBio, which calls getBio; isFavorite calls isFeatured, which
 * calls getFeatured. Because of this chain, overriding one getter changes every answer built on
 * it. Constructors end in the 17-argument one, which stores each value through its setter.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.model_Exhibitor2RealmProxyInterface;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class Exhibitor2 extends RealmObject implements ExhibitorInfo, model_Exhibitor2RealmProxyInterface {
    @SerializedName("Id")
    private Integer exhibitorId;

    @SerializedName("InterventionId")
    private String interventionId;

    @SerializedName("Quality")
    private String quality;

    @SerializedName("Lastname")
    private String lastname;

    @SerializedName("Firstname")
    private String firstname;

    @SerializedName("Num")
    private String num;

    @SerializedName("City")
    private String city;

    @SerializedName("Country")
    private String country;

    /**
     * Unlike the other keys, this one is lower camel case, so the JSON must spell it
     * rateSyncStatus exactly. It is a nullable Boolean, so null stays apart from false.
     */
    @SerializedName("rateSyncStatus")
    private Boolean rateSyncStatus;

    @SerializedName("Title")
    private String title;

    @SerializedName("LogoUrl")
    private String logoUrl;

    @SerializedName("CV")
    private String cv;
    /**
     * Holds Session entries in list order. Its JSON key, if any, comes from the field name.
     */
    private RealmList<Session> sponsors;
    private String biography;
    /**
     * order and featured are primitives, so they default to 0 and false instead of null.
     */
    private int order;
    private boolean featured;
    private String portraitUrl;

    public Exhibitor2() {
        // Mask 131071 is 2^17 − 1, with all 17 bits set, so every field takes its default. That
        // gives null for the strings, the Boolean, the id and the list, 0 for order, and false for
        // featured.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, false, null, 131071, null);
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Exhibitor2(Integer exhibitorId, String interventionId, String quality, String lastname, String firstname, String num, String city, String country, Boolean rateSyncStatus, String title, String logoUrl, String cv, RealmList<Session> sponsors, String biography, int order, boolean featured, String portraitUrl) {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        setExhibitorId(exhibitorId);
        setInterventionId(interventionId);
        setQuality(quality);
        setLastname(lastname);
        setFirstname(firstname);
        setNum(num);
        setCity(city);
        setCountry(country);
        setRateSyncStatus(rateSyncStatus);
        setTitle(title);
        setLogoUrl(logoUrl);
        setCv(cv);
        setSponsors(sponsors);
        setBiography(biography);
        setOrder(order);
        setFeatured(featured);
        setPortraitUrl(portraitUrl);
    }

    // Default-arguments constructor: each set bit in mask selects the default for that parameter
    public Exhibitor2(Integer exhibitorId, String interventionId, String quality, String lastname, String firstname, String num, String city, String country, Boolean rateSyncStatus, String title, String logoUrl, String cv, RealmList sponsors, String biography, int order, boolean featured, String portraitUrl, int mask, DefaultConstructorMarker marker) {
        // Bit 16384 selects 0 for order and bit 32768 selects false for featured; every other bit
        // selects null. For example, mask 81920 (16384 + 65536) resets order to 0 and portraitUrl
        // to null and keeps the other fifteen arguments.
        this((mask & 1) != 0 ? null : exhibitorId, (mask & 2) != 0 ? null : interventionId, (mask & 4) != 0 ? null : quality, (mask & 8) != 0 ? null : lastname, (mask & 16) != 0 ? null : firstname, (mask & 32) != 0 ? null : num, (mask & 64) != 0 ? null : city, (mask & 128) != 0 ? null : country, (mask & 256) != 0 ? null : rateSyncStatus, (mask & 512) != 0 ? null : title, (mask & 1024) != 0 ? null : logoUrl, (mask & 2048) != 0 ? null : cv, (mask & 4096) != 0 ? null : sponsors, (mask & 8192) != 0 ? null : biography, (mask & 16384) != 0 ? 0 : order, (mask & 32768) != 0 ? false : featured, (mask & 65536) != 0 ? null : portraitUrl);
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the stored list itself, so changes made through it change this entry.
     */
    @Override
    public RealmList getSponsors() {
        return this.sponsors;
    }

    /**
     * Tests the value from getBio, not the field, so an overriding getter decides the result. null
     * gives false and "" gives false; any string of length 1 or more, even a single space, gives
     * true.
     */
    @Override
    public boolean hasBio() {
        CharSequence bio = getBio();
        return !(bio == null || bio.length() == 0);
    }

    @Override
    public Integer getExhibitorId() {
        return this.exhibitorId;
    }

    @Override
    public String getBio() {
        return this.biography;
    }

    /**
     * The avatar is the portrait URL; logoUrl is a separate field with its own getter.
     */
    @Override
    public String getAvatar() {
        return this.portraitUrl;
    }

    @Override
    public boolean getFeatured() {
        return this.featured;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public int getOrder() {
        return this.order;
    }

    @Override
    public String getLogoUrl() {
        return this.logoUrl;
    }

    /**
     * Delegates to getFeatured rather than reading the field, so isFeatured and isFavorite follow
     * any getter override.
     */
    @Override
    public boolean isFeatured() {
        return getFeatured();
    }

    @Override
    public String getCountry() {
        return this.country;
    }

    /**
     * Returns num, the value Gson reads from the key Num; no field here is named region.
     */
    @Override
    public String getRegion() {
        return this.num;
    }

    /**
     * May return null. Unboxing the result into a boolean then throws a NullPointerException.
     */
    @Override
    public Boolean getRateSyncStatus() {
        return this.rateSyncStatus;
    }

    @Override
    public String getQuality() {
        return this.quality;
    }

    @Override
    public String getInterventionId() {
        return this.interventionId;
    }

    @Override
    public String getCity() {
        return this.city;
    }

    @Override
    public String getLastname() {
        return this.lastname;
    }

    @Override
    public String getFirstname() {
        return this.firstname;
    }

    @Override
    public String getCv() {
        return this.cv;
    }

    /**
     * The biography plays the subtitle and the featured flag the favourite.
     */
    @Override
    public boolean hasSubtitle() {
        return hasBio();
    }

    @Override
    public boolean isFavorite() {
        return isFeatured();
    }

    /**
     * Setters store values unchecked. An empty biography is kept as "", and hasBio then reports
     * false for it.
     */
    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setCv(String cv) {
        this.cv = cv;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    /**
     * No range check; any int, including a negative one, is stored as the order.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRateSyncStatus(Boolean rateSyncStatus) {
        this.rateSyncStatus = rateSyncStatus;
    }

    public void setExhibitorId(Integer exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public void setInterventionId(String interventionId) {
        this.interventionId = interventionId;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSponsors(RealmList sponsors) {
        this.sponsors = sponsors;
    }
}
