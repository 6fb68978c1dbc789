/*
 * Holds the app-wide configuration record that Gson fills from the JSON keys named in
 * @SerializedName and that Realm stores as a RealmObject. Every constructor ends in the full
 * 17-argument one, which writes each value through its setter, so a subclass that overrides a
 * setter sees every initial value. The short final accessors such as columns() and menu() return
 * the overridable getters rather than the fields, for the same reason on the read side. The data
 * covers a sign-in switch, a column count, two colour strings, image URL and link pairs for three
 * screens, an HTML notice, and a Menu list of MenuItem2.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.model_AppSettingsRealmProxyInterface;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class AppSettings extends RealmObject implements model_AppSettingsRealmProxyInterface {
    private int version;

    /**
     * Primitive, so it can never hold null; every default path leaves it false.
     */
    @SerializedName("SignInOption")
    private boolean signInOption;

    @SerializedName("FirstOpenningPopupUrl")
    private String firstOpenningPopupUrl;

    @SerializedName("GDPRHtmlNotice")
    private String gdprHtmlNotice;

    /**
     * Primitive column count. The defaulting constructor sets 2 when mask bit 16 is set, as the
     * no-argument constructor does.
     */
    @SerializedName("Columns")
    private int columns;

    @SerializedName("HomeBackgroundUrl")
    private String homeBackgroundUrl;

    @SerializedName("HomeBottomImageUrl")
    private String homeBottomImageUrl;

    @SerializedName("HomeBottomImageLink")
    private String homeBottomImageLink;

    @SerializedName("HomeTopImageUrl")
    private String homeTopImageUrl;

    @SerializedName("HomeTopImageLink")
    private String homeTopImageLink;

    @SerializedName("ProgrammeBottomImageUrl")
    private String programmeBottomImageUrl;

    @SerializedName("ProgrammeBottomImageLink")
    private String programmeBottomImageLink;

    @SerializedName("ExhibitorsBottomImageUrl")
    private String exhibitorsBottomImageUrl;

    @SerializedName("ExhibitorsBottomImageLink")
    private String exhibitorsBottomImageLink;

    /**
     * Colours are kept as raw strings; nothing in this class parses or checks their format.
     */
    @SerializedName("TopBackgroundColor")
    private String topBackgroundColor;

    @SerializedName("TopForegroundColor")
    private String topForegroundColor;

    /**
     * Menu entries in list order. Every default path passes null, so a bare instance has no list
     * at all rather than an empty one.
     */
    @SerializedName("Menu")
    private RealmList<MenuItem2> menu;

    /**
     * Mask 131071 is 2^17 − 1, with all 17 bits set, so every argument here is replaced by its
     * default. That gives version 1, signInOption false, columns 2, and null for every string and
     * for the menu.
     */
    public AppSettings() {
        this(0, false, null, null, 0, null, null, null, null, null, null, null, null, null, null, null, null, 131071, null);
        // Only an instance that is a Realm proxy has its object context injected; a plain instance
        // skips this step.
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The proxy context is injected before any setter runs. Values go through the setters rather
     * than straight into the fields, so an overriding setter receives each one.
     */
    public AppSettings(int version, boolean signInOption, String firstOpenningPopupUrl, String gdprHtmlNotice, int columns, String homeBackgroundUrl, String homeBottomImageUrl, String homeBottomImageLink, String homeTopImageUrl, String homeTopImageLink, String programmeBottomImageUrl, String programmeBottomImageLink, String exhibitorsBottomImageUrl, String exhibitorsBottomImageLink, String topBackgroundColor, String topForegroundColor, RealmList<MenuItem2> menu) {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        setVersion(version);
        setSignInOption(signInOption);
        setFirstOpenningPopupUrl(firstOpenningPopupUrl);
        setGdprHtmlNotice(gdprHtmlNotice);
        setColumns(columns);
        setHomeBackgroundUrl(homeBackgroundUrl);
        setHomeBottomImageUrl(homeBottomImageUrl);
        setHomeBottomImageLink(homeBottomImageLink);
        setHomeTopImageUrl(homeTopImageUrl);
        setHomeTopImageLink(homeTopImageLink);
        setProgrammeBottomImageUrl(programmeBottomImageUrl);
        setProgrammeBottomImageLink(programmeBottomImageLink);
        setExhibitorsBottomImageUrl(exhibitorsBottomImageUrl);
        setExhibitorsBottomImageLink(exhibitorsBottomImageLink);
        setTopBackgroundColor(topBackgroundColor);
        setTopForegroundColor(topForegroundColor);
        setMenu(menu);
    }

    // Default-arguments constructor: each set bit in mask selects the default for that parameter
    public AppSettings(int version, boolean signInOption, String firstOpenningPopupUrl, String gdprHtmlNotice, int columns, String homeBackgroundUrl, String homeBottomImageUrl, String homeBottomImageLink, String homeTopImageUrl, String homeTopImageLink, String programmeBottomImageUrl, String programmeBottomImageLink, String exhibitorsBottomImageUrl, String exhibitorsBottomImageLink, String topBackgroundColor, String topForegroundColor, RealmList menu, int mask, DefaultConstructorMarker marker) {
        // Each bit in the mask selects one parameter's default, in parameter order. For example,
        // mask 17 (bits 1 and 16) replaces only version with 1 and columns with 2 and keeps the
        // other fifteen arguments. Bit 65536 alone nulls the menu.
        this((mask & 1) != 0 ? 1 : version, (mask & 2) != 0 ? false : signInOption, (mask & 4) != 0 ? null : firstOpenningPopupUrl, (mask & 8) != 0 ? null : gdprHtmlNotice, (mask & 16) != 0 ? 2 : columns, (mask & 32) != 0 ? null : homeBackgroundUrl, (mask & 64) != 0 ? null : homeBottomImageUrl, (mask & 128) != 0 ? null : homeBottomImageLink, (mask & 256) != 0 ? null : homeTopImageUrl, (mask & 512) != 0 ? null : homeTopImageLink, (mask & 1024) != 0 ? null : programmeBottomImageUrl, (mask & 2048) != 0 ? null : programmeBottomImageLink, (mask & 4096) != 0 ? null : exhibitorsBottomImageUrl, (mask & 8192) != 0 ? null : exhibitorsBottomImageLink, (mask & 16384) != 0 ? null : topBackgroundColor, (mask & 32768) != 0 ? null : topForegroundColor, (mask & 65536) != 0 ? null : menu);
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The final accessors below each return the matching getter, so a getter override also governs
     * these reads. version and firstOpenningPopupUrl have no short accessor and are read through
     * getVersion and getFirstOpenningPopupUrl.
     */
    public final int columns() {
        return getColumns();
    }

    public final String exhibitorsBottomImageLink() {
        return getExhibitorsBottomImageLink();
    }

    public final String exhibitorsBottomImageUrl() {
        return getExhibitorsBottomImageUrl();
    }

    public final String gdprHtmlNotice() {
        return getGdprHtmlNotice();
    }

    public final String homeBackgroundUrl() {
        return getHomeBackgroundUrl();
    }

    public final String homeBottomImageLink() {
        return getHomeBottomImageLink();
    }

    public final String homeBottomImageUrl() {
        return getHomeBottomImageUrl();
    }

    public final String homeTopImageLink() {
        return getHomeTopImageLink();
    }

    public final String homeTopImageUrl() {
        return getHomeTopImageUrl();
    }

    public final RealmList<MenuItem2> menu() {
        return getMenu();
    }

    public final String programmeBottomImageLink() {
        return getProgrammeBottomImageLink();
    }

    public final String programmeBottomImageUrl() {
        return getProgrammeBottomImageUrl();
    }

    public final boolean signInOption() {
        return getSignInOption();
    }

    public final String topBackgroundColor() {
        return getTopBackgroundColor();
    }

    public final String topForegroundColor() {
        return getTopForegroundColor();
    }

    /**
     * The getters return the fields unchanged. On an instance that is not a proxy, they give back
     * exactly what the setters stored, including null.
     */
    @Override
    public String getTopBackgroundColor() {
        return this.topBackgroundColor;
    }

    @Override
    public String getHomeTopImageLink() {
        return this.homeTopImageLink;
    }

    @Override
    public String getTopForegroundColor() {
        return this.topForegroundColor;
    }

    @Override
    public String getHomeTopImageUrl() {
        return this.homeTopImageUrl;
    }

    @Override
    public String getExhibitorsBottomImageUrl() {
        return this.exhibitorsBottomImageUrl;
    }

    @Override
    public String getHomeBottomImageLink() {
        return this.homeBottomImageLink;
    }

    @Override
    public String getExhibitorsBottomImageLink() {
        return this.exhibitorsBottomImageLink;
    }

    @Override
    public int getVersion() {
        return this.version;
    }

    @Override
    public String getGdprHtmlNotice() {
        return this.gdprHtmlNotice;
    }

    @Override
    public boolean getSignInOption() {
        return this.signInOption;
    }

    @Override
    public int getColumns() {
        return this.columns;
    }

    @Override
    public String getFirstOpenningPopupUrl() {
        return this.firstOpenningPopupUrl;
    }

    @Override
    public String getProgrammeBottomImageLink() {
        return this.programmeBottomImageLink;
    }

    @Override
    public String getHomeBottomImageUrl() {
        return this.homeBottomImageUrl;
    }

    @Override
    public String getProgrammeBottomImageUrl() {
        return this.programmeBottomImageUrl;
    }

    /**
     * Returns the stored list itself, so edits made through the result change this object's menu.
     */
    @Override
    public RealmList getMenu() {
        return this.menu;
    }

    @Override
    public String getHomeBackgroundUrl() {
        return this.homeBackgroundUrl;
    }

    /**
     * Setters store the value as given, with no null or format check. An empty string stays empty
     * and is not turned into null.
     */
    public void setFirstOpenningPopupUrl(String firstOpenningPopupUrl) {
        this.firstOpenningPopupUrl = firstOpenningPopupUrl;
    }

    public void setGdprHtmlNotice(String gdprHtmlNotice) {
        this.gdprHtmlNotice = gdprHtmlNotice;
    }

    public void setSignInOption(boolean signInOption) {
        this.signInOption = signInOption;
    }

    public void setTopBackgroundColor(String topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    public void setTopForegroundColor(String topForegroundColor) {
        this.topForegroundColor = topForegroundColor;
    }

    /**
     * No range check: 0 or a negative count is stored as is, and only the defaulting constructor
     * supplies 2.
     */
    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setExhibitorsBottomImageLink(String exhibitorsBottomImageLink) {
        this.exhibitorsBottomImageLink = exhibitorsBottomImageLink;
    }

    public void setExhibitorsBottomImageUrl(String exhibitorsBottomImageUrl) {
        this.exhibitorsBottomImageUrl = exhibitorsBottomImageUrl;
    }

    public void setHomeBackgroundUrl(String homeBackgroundUrl) {
        this.homeBackgroundUrl = homeBackgroundUrl;
    }

    public void setHomeBottomImageLink(String homeBottomImageLink) {
        this.homeBottomImageLink = homeBottomImageLink;
    }

    public void setHomeBottomImageUrl(String homeBottomImageUrl) {
        this.homeBottomImageUrl = homeBottomImageUrl;
    }

    public void setHomeTopImageLink(String homeTopImageLink) {
        this.homeTopImageLink = homeTopImageLink;
    }

    public void setHomeTopImageUrl(String homeTopImageUrl) {
        this.homeTopImageUrl = homeTopImageUrl;
    }

    public void setMenu(RealmList menu) {
        this.menu = menu;
    }

    public void setProgrammeBottomImageLink(String programmeBottomImageLink) {
        this.programmeBottomImageLink = programmeBottomImageLink;
    }

    public void setProgrammeBottomImageUrl(String programmeBottomImageUrl) {
        this.programmeBottomImageUrl = programmeBottomImageUrl;
    }

    /**
     * version is written only here or through a constructor; no other method in this class changes
     * it.
     */
    public void setVersion(int version) {
        this.version = version;
    }
}
