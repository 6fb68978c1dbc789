/*
 * Holds one exhibitor record and stores it as a Realm object. Twenty-four fields are mapped to
 * JSON keys by SerializedName; subtitle, sortOrder, starred and notes are not, and are changed
 * through the assign... methods. Each constructor ends in the twenty-eight-argument one, which
 * injects the Realm object context for proxy instances and then applies each setter. The public
 * getters, the ExhibitorInfo methods and writeToParcel all read through the letter-named
 * accessors, so an overriding subclass supplies the values. writeToParcel and the Parcel
 * constructor must keep the same value order, and CREATOR rebuilds instances from a Parcel.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.model_ExhibitorRealmProxyInterface;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.Nullable;

/**
 * Realm model for an exhibitor that can also be written to and read from a Parcel. The
 * letter-named accessors implement model_ExhibitorRealmProxyInterface and return their matching
 * fields.
 */
public class Exhibitor extends RealmObject implements Parcelable, ExhibitorInfo, model_ExhibitorRealmProxyInterface {

    /**
     * Android finds a Parcelable factory through a public static field that must be named CREATOR.
     * The null argument only selects the public constructor, which ignores it.
     */
    public static final ExhibitorCreator CREATOR = new ExhibitorCreator(null);

    @SerializedName("ExhibitorId")
    @Nullable
    private Integer exhibitorId;

    @Nullable
    @SerializedName("Firm")
    private String firm;

    @Nullable
    @SerializedName("ContactLastname")
    private String contactLastName;

    @Nullable
    @SerializedName("ContactFirstname")
    private String contactFirstName;

    @Nullable
    @SerializedName("ContactEmail")
    private String contactEmail;

    @Nullable
    @SerializedName("ContactAddress")
    private String contactAddress;

    @Nullable
    @SerializedName("ContactZipCode")
    private String contactZipCode;

    @Nullable
    @SerializedName("ContactCity")
    private String contactCity;

    @Nullable
    @SerializedName("ContactCountry")
    private String contactCountry;

    @Nullable
    @SerializedName("ContactPhone")
    private String contactPhone;

    @Nullable
    @SerializedName("StandName")
    private String standName;

    /**
     * Stand coordinates are kept as strings exactly as received; nothing in this class parses
     * them.
     */
    @Nullable
    @SerializedName("StandX")
    private String standX;

    @Nullable
    @SerializedName("StandY")
    private String standY;

    @Nullable
    @SerializedName("LogoUrl")
    private String logoUrl;

    @Nullable
    @SerializedName("LegalName")
    private String legalName;

    /**
     * Kept as a String here, while Speaker maps the same JSON key to a Boolean.
     */
    @Nullable
    @SerializedName("rateSyncStatus")
    private String rateSyncStatus;

    @Nullable
    @SerializedName("Type")
    private String type;

    @Nullable
    @SerializedName("TypeOrder")
    private String typeOrder;

    /**
     * Gson matches the annotation string exactly as written, so it is that string, not the field
     * name, that decides which JSON value lands here.
     */
    @Nullable
    @SerializedName("TypeBackgroudColor")
    private String typeBackgroundColor;

    @Nullable
    @SerializedName("TypeForegroundColor")
    private String typeForegroundColor;

    @Nullable
    @SerializedName("MapID")
    private String mapId;

    @Nullable
    @SerializedName("Description")
    private String description;

    @Nullable
    @SerializedName("Parcours")
    private String parcours;

    @Nullable
    @SerializedName("Url")
    private String url;

    /**
     * This field and the three after it have no SerializedName, so under default settings Gson
     * matches them only by their own field names.
     */
    @Nullable
    private String subtitle;

    /**
     * Zero means no position; hasOrderOrNotes counts only values above zero.
     */
    private int sortOrder;

    private boolean starred;

    @Nullable
    private String notes;

    /**
     * Realm requires a public no-argument constructor. 268435455 is 2^28 - 1, twenty-eight set
     * bits, one per argument, so object fields start null, sortOrder starts at 0 and starred at
     * false.
     */
    public Exhibitor() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, false, null, 268435455, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The argument order here is the order in which the Parcel constructor passes its values, so
     * the two must change together.
     */
    public Exhibitor(@Nullable Integer exhibitorId, @Nullable String firm, @Nullable String contactLastName, @Nullable String contactFirstName, @Nullable String contactEmail, @Nullable String contactAddress, @Nullable String contactZipCode, @Nullable String contactCity, @Nullable String contactCountry, @Nullable String contactPhone, @Nullable String standName, @Nullable String standX, @Nullable String standY, @Nullable String logoUrl, @Nullable String legalName, @Nullable String rateSyncStatus, @Nullable String type, @Nullable String typeOrder, @Nullable String typeBackgroundColor, @Nullable String typeForegroundColor, @Nullable String mapId, @Nullable String description, @Nullable String parcours, @Nullable String url, @Nullable String subtitle, int sortOrder, boolean starred, @Nullable String notes) {
        super();
        // The proxy check comes first, so the object context is in place before any setter runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setExhibitorId(exhibitorId);
        this.setFirm(firm);
        this.setContactLastName(contactLastName);
        this.setContactFirstName(contactFirstName);
        this.setContactEmail(contactEmail);
        this.setContactAddress(contactAddress);
        this.setContactZipCode(contactZipCode);
        this.setContactCity(contactCity);
        this.setContactCountry(contactCountry);
        this.setContactPhone(contactPhone);
        this.setStandName(standName);
        this.setStandX(standX);
        this.setStandY(standY);
        this.setLogoUrl(logoUrl);
        this.setLegalName(legalName);
        this.setRateSyncStatus(rateSyncStatus);
        this.setType(type);
        this.setTypeOrder(typeOrder);
        this.setTypeBackgroundColor(typeBackgroundColor);
        this.setTypeForegroundColor(typeForegroundColor);
        this.setMapId(mapId);
        this.setDescription(description);
        this.setParcours(parcours);
        this.setUrl(url);
        this.setSubtitle(subtitle);
        this.setSortOrder(sortOrder);
        this.setStarred(starred);
        this.setNotes(notes);
    }

    @Nullable
    @Override
    public Integer a() {
        return exhibitorId;
    }

    public void setExhibitorId(@Nullable Integer exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    @Nullable
    @Override
    public String k1() {
        return firm;
    }

    public void setFirm(@Nullable String firm) {
        this.firm = firm;
    }

    @Nullable
    @Override
    public String P1() {
        return contactLastName;
    }

    public void setContactLastName(@Nullable String contactLastName) {
        this.contactLastName = contactLastName;
    }

    @Nullable
    @Override
    public String B0() {
        return contactFirstName;
    }

    public void setContactFirstName(@Nullable String contactFirstName) {
        this.contactFirstName = contactFirstName;
    }

    @Nullable
    @Override
    public String F1() {
        return contactEmail;
    }

    public void setContactEmail(@Nullable String contactEmail) {
        this.contactEmail = contactEmail;
    }

    @Nullable
    @Override
    public String F0() {
        return contactAddress;
    }

    public void setContactAddress(@Nullable String contactAddress) {
        this.contactAddress = contactAddress;
    }

    @Nullable
    @Override
    public String a1() {
        return contactZipCode;
    }

    public void setContactZipCode(@Nullable String contactZipCode) {
        this.contactZipCode = contactZipCode;
    }

    @Nullable
    @Override
    public String Q0() {
        return contactCity;
    }

    public void setContactCity(@Nullable String contactCity) {
        this.contactCity = contactCity;
    }

    @Nullable
    @Override
    public String G1() {
        return contactCountry;
    }

    public void setContactCountry(@Nullable String contactCountry) {
        this.contactCountry = contactCountry;
    }

    @Nullable
    @Override
    public String y1() {
        return contactPhone;
    }

    public void setContactPhone(@Nullable String contactPhone) {
        this.contactPhone = contactPhone;
    }

    @Nullable
    @Override
    public String m0() {
        return standName;
    }

    public void setStandName(@Nullable String standName) {
        this.standName = standName;
    }

    @Nullable
    @Override
    public String R() {
        return standX;
    }

    public void setStandX(@Nullable String standX) {
        this.standX = standX;
    }

    @Nullable
    @Override
    public String y0() {
        return standY;
    }

    public void setStandY(@Nullable String standY) {
        this.standY = standY;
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
    public String k0() {
        return legalName;
    }

    public void setLegalName(@Nullable String legalName) {
        this.legalName = legalName;
    }

    @Nullable
    @Override
    public String l() {
        return rateSyncStatus;
    }

    public void setRateSyncStatus(@Nullable String rateSyncStatus) {
        this.rateSyncStatus = rateSyncStatus;
    }

    @Nullable
    @Override
    public String M() {
        return type;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    @Nullable
    @Override
    public String S0() {
        return typeOrder;
    }

    public void setTypeOrder(@Nullable String typeOrder) {
        this.typeOrder = typeOrder;
    }

    @Nullable
    @Override
    public String P0() {
        return typeBackgroundColor;
    }

    public void setTypeBackgroundColor(@Nullable String typeBackgroundColor) {
        this.typeBackgroundColor = typeBackgroundColor;
    }

    @Nullable
    @Override
    public String V() {
        return typeForegroundColor;
    }

    public void setTypeForegroundColor(@Nullable String typeForegroundColor) {
        this.typeForegroundColor = typeForegroundColor;
    }

    @Nullable
    @Override
    public String z() {
        return mapId;
    }

    public void setMapId(@Nullable String mapId) {
        this.mapId = mapId;
    }

    @Nullable
    @Override
    public String T() {
        return description;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    @Nullable
    @Override
    public String A1() {
        return parcours;
    }

    public void setParcours(@Nullable String parcours) {
        this.parcours = parcours;
    }

    @Nullable
    @Override
    public String s() {
        return url;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Nullable
    @Override
    public String b() {
        return subtitle;
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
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
    public String c() {
        return notes;
    }

    public void setNotes(@Nullable String notes) {
        this.notes = notes;
    }

    /**
     * Reports the same starred flag that isStarredValue returns.
     */
    @Override // app.model.ExhibitorInfo
    public boolean isFavorite() {
        return d();
    }

    /**
     * Null and empty subtitles both give false. A string of spaces gives true, since only its
     * length is checked.
     */
    @Override // app.model.ExhibitorInfo
    public boolean hasSubtitle() {
        CharSequence subtitle = b();
        return !(subtitle == null || subtitle.length() == 0);
    }

    /**
     * Each get...Text and ...Value getter below returns its field through the letter-named
     * accessor rather than directly, so an overriding subclass supplies the value. The object
     * results may be null.
     */
    public final Integer getExhibitorIdValue() {
        return a();
    }

    public final String getFirmText() {
        return k1();
    }

    public final String getContactCityText() {
        return Q0();
    }

    public final String getContactCountryText() {
        return G1();
    }

    public final String getContactZipCodeText() {
        return a1();
    }

    public final String getContactEmailText() {
        return F1();
    }

    public final String getContactAddressText() {
        return F0();
    }

    public final String getStandXText() {
        return R();
    }

    public final String getStandYText() {
        return y0();
    }

    public final String getContactPhoneText() {
        return y1();
    }

    public final String getLogoUrlText() {
        return i();
    }

    public final String getStandNameText() {
        return m0();
    }

    public final String getDescriptionText() {
        return T();
    }

    public final String getTypeText() {
        return M();
    }

    public final String getUrlText() {
        return s();
    }

    public final boolean isStarredValue() {
        return d();
    }

    public final String getSubtitleText() {
        return b();
    }

    public final String getNotesText() {
        return c();
    }

    public final int getSortOrderValue() {
        return g();
    }

    /**
     * The assign... methods are the public way to change the four fields that are not mapped to
     * JSON keys; each simply calls its setter.
     */
    public final void assignStarred(boolean b) {
        setStarred(b);
    }

    public final void assignNotes(String updatedNotes) {
        setNotes(updatedNotes);
    }

    public final void assignSubtitle(String updatedSubtitle) {
        setSubtitle(updatedSubtitle);
    }

    public final void assignSortOrder(int updatedSortOrder) {
        setSortOrder(updatedSortOrder);
    }

    /**
     * True when sortOrder is above zero or notes is non-empty. For example, sortOrder 0 with notes
     * "" gives false, sortOrder -1 with notes "x" gives true, and sortOrder 3 with notes null
     * gives true.
     */
    public boolean hasOrderOrNotes() {
        return g() > 0 || !(c() == null || c().length() == 0);
    }

    // Each set bit in mask replaces the matching argument with its default value
    public Exhibitor(Integer exhibitorId, String firm, String contactLastName, String contactFirstName, String contactEmail, String contactAddress, String contactZipCode, String contactCity, String contactCountry, String contactPhone, String standName, String standX, String standY, String logoUrl, String legalName, String rateSyncStatus, String type, String typeOrder, String typeBackgroundColor, String typeForegroundColor, String mapId, String description, String parcours, String url, String subtitle, int sortOrder, boolean starred, String notes, int mask, DefaultConstructorMarker marker) {
        // Bit values run in argument order, from 1 for exhibitorId to 134217728 (2^27) for notes,
        // and the primitives reset to 0 and false instead of null. For example, mask 33554432 +
        // 67108864 = 100663296 resets only sortOrder and starred. The marker argument is never
        // read.
        this((mask & 1) != 0 ? null : exhibitorId, (mask & 2) != 0 ? null : firm, (mask & 4) != 0 ? null : contactLastName, (mask & 8) != 0 ? null : contactFirstName, (mask & 16) != 0 ? null : contactEmail, (mask & 32) != 0 ? null : contactAddress, (mask & 64) != 0 ? null : contactZipCode, (mask & 128) != 0 ? null : contactCity, (mask & 256) != 0 ? null : contactCountry, (mask & 512) != 0 ? null : contactPhone, (mask & 1024) != 0 ? null : standName, (mask & 2048) != 0 ? null : standX, (mask & 4096) != 0 ? null : standY, (mask & 8192) != 0 ? null : logoUrl, (mask & 16384) != 0 ? null : legalName, (mask & 32768) != 0 ? null : rateSyncStatus, (mask & 65536) != 0 ? null : type, (mask & 131072) != 0 ? null : typeOrder, (mask & 262144) != 0 ? null : typeBackgroundColor, (mask & 524288) != 0 ? null : typeForegroundColor, (mask & 1048576) != 0 ? null : mapId, (mask & 2097152) != 0 ? null : description, (mask & 4194304) != 0 ? null : parcours, (mask & 8388608) != 0 ? null : url, (mask & 16777216) != 0 ? null : subtitle, (mask & 33554432) != 0 ? 0 : sortOrder, (mask & 67108864) != 0 ? false : starred, (mask & 134217728) == 0 ? notes : null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads values in the order writeToParcel writes them: the Integer id, twenty-four strings
     * from firm to subtitle, the sortOrder int, the starred byte, then notes. A change on one side
     * must be mirrored on the other, or every later field shifts.
     */
    public Exhibitor(Parcel parcel) {
        // A starred byte of 1 becomes true; any non-zero byte would also read as true.
        this(readExhibitorId(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readByte() != 0, parcel.readString());
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue rather than writeInt keeps a null id apart from every number, so
        // readExhibitorId gets null back.
        parcel.writeValue(a());
        parcel.writeString(k1());
        parcel.writeString(P1());
        parcel.writeString(B0());
        parcel.writeString(F1());
        parcel.writeString(F0());
        parcel.writeString(a1());
        parcel.writeString(Q0());
        parcel.writeString(G1());
        parcel.writeString(y1());
        parcel.writeString(m0());
        parcel.writeString(R());
        parcel.writeString(y0());
        parcel.writeString(i());
        parcel.writeString(k0());
        parcel.writeString(l());
        parcel.writeString(M());
        parcel.writeString(S0());
        parcel.writeString(P0());
        parcel.writeString(V());
        parcel.writeString(z());
        parcel.writeString(T());
        parcel.writeString(A1());
        parcel.writeString(s());
        parcel.writeString(b());
        parcel.writeInt(g());
        // starred travels as one byte, 1 or 0, which the Parcel constructor turns back into a
        // boolean with != 0.
        parcel.writeByte((byte) (d() ? 1 : 0));
        parcel.writeString(c());
    }

    /**
     * Factory the Android framework uses to rebuild Exhibitor objects and arrays from a Parcel.
     * The public constructor only forwards to the private one and ignores its marker.
     */
    public static final class ExhibitorCreator implements Parcelable.Creator<Exhibitor> {
        public ExhibitorCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public Exhibitor createFromParcel(Parcel parcel) {
            return new Exhibitor(parcel);
        }

        @Override
        public Exhibitor[] newArray(int i) {
            // The returned array has length i, with every element null.
            return new Exhibitor[i];
        }

        private ExhibitorCreator() {
        }
    }

    /**
     * Reads the value written by writeValue(a()). Integer.TYPE is int.class, whose class loader is
     * null, so readValue runs with no explicit loader. Anything other than an Integer, including a
     * written null, comes back as null.
     */
    private static final Integer readExhibitorId(Parcel parcel) {
        Object objReadValue = parcel.readValue(Integer.TYPE.getClassLoader());
        if (objReadValue instanceof Integer) {
            return (Integer) objReadValue;
        }
        return null;
    }
}
