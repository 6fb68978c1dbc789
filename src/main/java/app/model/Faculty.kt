/*
 * Describes a person record whose fields Gson maps from JSON keys, which Realm stores and which is
 * passed as a Parcelable. Helpers build a display name and decide whether the record has content.
 * writeToParcel and the Parcel constructor share one fixed field sequence, and CREATOR hands
 * unparceling to that constructor. organization, order, active and notes carry no JSON names, and
 * hasSubtitle, isFavorite and hasContent read only those fields.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

open class Faculty(
        @SerializedName("Num") var num: String? = null,
        @SerializedName("Title") var title: String? = null,
        @SerializedName("Lastname") var lastName: String? = null,
        @SerializedName("Firstname") var firstName: String? = null,
        @SerializedName("City") var city: String? = null,
        @SerializedName("Country") var country: String? = null,
        @SerializedName("LogoUrl") var logoUrl: String? = null,
        @SerializedName("CV") var cv: String? = null,
        @SerializedName("Sessions") var sessions: RealmList<SessionRating>? = null,
        @SerializedName("Interventions") var interventions: RealmList<SpeakerTag>? = null,
        var organization: String? = null,
        var order: Int = 0,
        var active: Boolean = false,
        var notes: String? = null
) : RealmObject(), Parcelable, ExhibitorInfo {

    override fun hasSubtitle(): Boolean = !organization.isNullOrEmpty()

    override fun isFavorite(): Boolean = active

    /**
     * True when order is positive or notes has text, so order 0 with null notes gives false. The
     * method is open, so subclasses may replace the test.
     */
    open fun hasContent(): Boolean {
        return (order > 0 || !notes.isNullOrEmpty())
    }

    /**
     * Prefers "last, first" when both names are present. For example, firstName "Ana" and lastName
     * "Ruiz" give "Ruiz, Ana". With only one name, that name is returned alone, and with neither
     * the result is null.
     */
    fun getFullName(): String? {
        if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
            return String.format("%s, %s", lastName, firstName)
        } else if (!firstName.isNullOrEmpty()) {
            return firstName
        } else if (!lastName.isNullOrEmpty()) {
            return lastName
        } else {
            return null
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the Parcel constructor field for field. A null sessions or
     * interventions list reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(num)
        writeString(title)
        writeString(lastName)
        writeString(firstName)
        writeString(city)
        writeString(country)
        writeString(logoUrl)
        writeString(cv)
        writeTypedList(sessions)
        writeTypedList(interventions)
        writeString(organization)
        writeInt(order)
        // active is stored as 1 or 0, and any nonzero byte reads back as true.
        writeByte(if (active) 1 else 0)
        writeString(notes)
    }

    /**
     * Typed lists are rebuilt through the SessionRating and SpeakerTag creators, then copied into
     * new RealmLists.
     */
    constructor(parcel: Parcel) : this(
            num = parcel.readString(),
            title = parcel.readString(),
            lastName = parcel.readString(),
            firstName = parcel.readString(),
            city = parcel.readString(),
            country = parcel.readString(),
            logoUrl = parcel.readString(),
            cv = parcel.readString(),
            sessions = parcel.createTypedArrayList(SessionRating.CREATOR)?.let { RealmList(*it.toTypedArray()) },
            interventions = parcel.createTypedArrayList(SpeakerTag.CREATOR)?.let { RealmList(*it.toTypedArray()) },
            organization = parcel.readString(),
            order = parcel.readInt(),
            active = parcel.readByte() != 0.toByte(),
            notes = parcel.readString())

    companion object CREATOR : Parcelable.Creator<Faculty> {
        override fun createFromParcel(parcel: Parcel): Faculty {
            return Faculty(parcel)
        }

        override fun newArray(size: Int): Array<Faculty?> {
            return arrayOfNulls(size)
        }
    }
}
