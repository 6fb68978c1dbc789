/*
 * Models a category as a nullable integer id plus a label. Gson fills it from the JSON keys Id and
 * Label, and Realm stores it. Every constructor ends in the two-argument one, which assigns
 * through the setters, and the final categoryId() and label() accessors read back through the
 * overridable getters.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.model_Category3RealmProxyInterface;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class Category3 extends RealmObject implements model_Category3RealmProxyInterface {
    @SerializedName("Id")
    private Integer categoryId;

    @SerializedName("Label")
    private String label;

    public Category3() {
        // Mask 3 sets both bits, so the id and the label both default to null.
        this(null, null, 3, null);
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Category3(Integer categoryId, String label) {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        setCategoryId(categoryId);
        setLabel(label);
    }

    // Default-arguments constructor: each set bit in mask selects the default for that parameter
    public Category3(Integer categoryId, String label, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects null for the id and bit 2 for the label. For example, mask 2 keeps the
        // given id and drops the label.
        this((mask & 1) != 0 ? null : categoryId, (mask & 2) != 0 ? null : label);
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final Integer categoryId() {
        return getCategoryId();
    }

    public final String label() {
        return getLabel();
    }

    @Override
    public Integer getCategoryId() {
        return this.categoryId;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    /**
     * A null id is stored as null; because the field is boxed, it stays distinct from 0.
     */
    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
