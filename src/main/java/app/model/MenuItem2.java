/*
 * Holds one menu entry as a Realm object. Its fields are an order, type, icon, label, web link,
 * document id, background and foreground colours, a column span, a login flag and a last-update
 * string, all mapped by Gson from the JSON keys in its SerializedName annotations. Each public
 * getter returns a short-named interface accessor, which in turn returns the field, while the
 * setters write the fields directly. It is not Parcelable.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.model_MenuItem2RealmProxyInterface;

public class MenuItem2 extends RealmObject implements model_MenuItem2RealmProxyInterface {

    @SerializedName("Order")
    private Integer order;

    @SerializedName("MenuType")
    private String menuType;

    @SerializedName("IconUrl")
    private String iconUrl;

    @SerializedName("Label")
    private String label;

    @SerializedName("WebUrl")
    private String webUrl;

    @SerializedName("DocumentID")
    private String documentId;

    @SerializedName("BackgroundUrl")
    private String backgroundUrl;

    @SerializedName("BackgroundColor")
    private String backgroundColor;

    @SerializedName("ForegroundColor")
    private String foregroundColor;

    /**
     * A primitive int, so it is never null. A JSON object without ColumnsColspan leaves whatever
     * value the constructor set.
     */
    @SerializedName("ColumnsColspan")
    private int columnsColspan;

    @SerializedName("AuthRequired")
    private boolean authRequired;

    @SerializedName("Lastupdate")
    private String lastUpdate;

    /**
     * Sets columnsColspan to 1 and authRequired to false. When Gson builds the object through this
     * no-argument constructor, an entry whose JSON lacks ColumnsColspan keeps a span of 1 instead
     * of 0.
     */
    public MenuItem2() {
        this(null, null, null, null, null, null, null, null, null, 1, false, null);
    }

    /**
     * Takes seven consecutive String parameters, from iconUrl through foregroundColor, plus
     * menuType and lastUpdate. Swapped arguments compile and only show up as wrong data, so
     * callers must keep the order shown.
     */
    public MenuItem2(Integer order,
                     String menuType,
                     String iconUrl,
                     String label,
                     String webUrl,
                     String documentId,
                     String backgroundUrl,
                     String backgroundColor,
                     String foregroundColor,
                     int columnsColspan,
                     boolean authRequired,
                     String lastUpdate) {
        setOrder(order);
        setMenuType(menuType);
        setIconUrl(iconUrl);
        setLabel(label);
        setWebUrl(webUrl);
        setDocumentId(documentId);
        setBackgroundUrl(backgroundUrl);
        setBackgroundColor(backgroundColor);
        setForegroundColor(foregroundColor);
        setColumnsColspan(columnsColspan);
        setAuthRequired(authRequired);
        setLastUpdate(lastUpdate);
    }

    //region Getters and setters
    public final Integer getOrder() {
        return h();
    }

    public final String getMenuType() {
        return u0();
    }

    public final String getIconUrl() {
        return G0();
    }

    public final String getLabel() {
        return e();
    }

    public final String getWebUrl() {
        return Y0();
    }

    /**
     * Returns E1, which returns authRequired; the no-argument constructor leaves it false.
     */
    public final boolean isAuthRequired() {
        return E1();
    }

    public final String getBackgroundColor() {
        return E();
    }

    public final String getBackgroundUrl() {
        return I0();
    }

    public final int getColumnsColspan() {
        return H0();
    }

    public final String getForegroundColor() {
        return u();
    }

    /**
     * Returns h0, which returns documentId as a String, unlike the Integer order.
     */
    public final String getDocumentId() {
        return h0();
    }

    @Override
    public Integer h() {
        return order;
    }

    @Override
    public String u0() {
        return menuType;
    }

    @Override
    public String G0() {
        return iconUrl;
    }

    @Override
    public String e() {
        return label;
    }

    @Override
    public String Y0() {
        return webUrl;
    }

    /**
     * lastUpdate has no public getter. It can be read only through its interface accessor, r().
     */
    @Override
    public String h0() {
        return documentId;
    }

    @Override
    public String I0() {
        return backgroundUrl;
    }

    @Override
    public String E() {
        return backgroundColor;
    }

    @Override
    public String u() {
        return foregroundColor;
    }

    @Override
    public int H0() {
        return columnsColspan;
    }

    @Override
    public boolean E1() {
        return authRequired;
    }

    /**
     * Returns lastUpdate, which is filled from the JSON key Lastupdate with a lowercase u. Gson
     * matches keys by exact case, so a payload spelled LastUpdate would leave it null.
     */
    @Override
    public String r() {
        return lastUpdate;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setForegroundColor(String foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public void setColumnsColspan(int columnsColspan) {
        this.columnsColspan = columnsColspan;
    }

    public void setAuthRequired(boolean authRequired) {
        this.authRequired = authRequired;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
    //endregion
}
