/*
 * Session2 is a Realm-stored session record that Gson fills from JSON through the SerializedName
 * keys, that travels between Android components as a Parcelable, and that answers the
 * ExhibitorInfo questions. The Parcel constructor and writeToParcel must list the fields in the
 * same order and with matching read and write calls. Nullable Ints go through writeValue and
 * readValue so that null survives the trip, and booleans travel as one byte.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

/**
 * Every primary-constructor parameter has a default, so Kotlin also generates the no-argument
 * constructor that Realm needs to build instances. The class is open so that Realm can subclass
 * it.
 */
open class Session2(
        @SerializedName("Id") var sessionId: String? = null,
        @SerializedName("LabelTypeSession") var typeLabel: String? = null,
        @SerializedName("Title") var title: String? = null,
        @SerializedName("Date") var date: String? = null,
        @SerializedName("Start") var startTime: String? = null,
        @SerializedName("Finish") var endTime: String? = null,
        @SerializedName("RoomID") var roomId: Int = 0,
        @SerializedName("Room") var roomName: String? = null,
        @SerializedName("Number") var number: String? = null,
        @SerializedName("Summary") var summary: String? = null,
        @SerializedName("Tags") var tags: RealmList<Category2>? = null,
        @SerializedName("InteractiveUrl") var interactiveUrl: String? = null,
        @SerializedName("IdCategorySession") var categoryId: Int? = null,
        @SerializedName("LabelCategorySession") var categoryLabel: String? = null,
        @SerializedName("IdTypeSession") var typeId: Int? = null,
        @SerializedName("IdThemeSession") var themeId: Int? = null,
        @SerializedName("LabelThemeSession") var themeLabel: String? = null,
        @SerializedName("LogoUrl") var logoUrl: String? = null,
        @SerializedName("Ordre") var order: Int? = null,
        @SerializedName("BackgroundColor") var backgroundColor: String? = null,
        @SerializedName("ForegroundColor") var foregroundColor: String? = null,
        @SerializedName("rateSyncStatus") var rateSyncStatus: String? = null,
        @SerializedName("IsSendQuestionButtonVisible") var sendQuestionButtonVisible: Boolean = false,
        @SerializedName("PoolStartDate") var poolStartDate: String? = null,
        @SerializedName("PoolEndDate") var poolEndDate: String? = null,
        @SerializedName("PoolUrl") var poolUrl: String? = null,
        var questionUrl: String? = null,
        var position: Int = 0,
        var bookmarked: Boolean = false,
        var streamUrl: String? = null
) : RealmObject(), Parcelable, ExhibitorInfo {

    // track sits outside the primary constructor and writeToParcel never writes it, so a session
    // rebuilt from a Parcel has a null track.
    var track: MapLocation? = null

    // The companion is named CREATOR so that Android's Parcel machinery finds the static CREATOR
    // field when it unparcels a Session2.
    companion object CREATOR : Parcelable.Creator<Session2> {

        override fun createFromParcel(parcel: Parcel): Session2 {
            return Session2(parcel)
        }

        override fun newArray(size: Int): Array<Session2?> {
            return arrayOfNulls(size)
        }
    }

    // Each read matches the write at the same position in writeToParcel. If one field moves in
    // only one of the two methods, every later field is read shifted. A null tags list comes back
    // as null, and a non-null one is copied into a new RealmList.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(Category2.CREATOR)?.let { RealmList(*it.toTypedArray()) },
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            parcel.readString())

    // Returns true only when the note in questionUrl has at least one character, so both null and
    // "" give false.
    override fun hasSubtitle(): Boolean = !questionUrl.isNullOrEmpty()

    override fun isFavorite(): Boolean = bookmarked

    // A session counts as scheduled when it has a positive rating or a non-empty comment. For
    // example, position 0 with streamUrl "" gives false, and position 3 gives true whatever the
    // comment is.
    open val isScheduled
        get() = position > 0 || !streamUrl.isNullOrEmpty()

    // The names the programme screens read the fields by. The user's note, rating and comment are
    // kept in questionUrl, position and streamUrl (DataRepository.updateSessionRecord).
    val start get() = startTime
    val finish get() = endTime
    val room get() = roomName
    val mapLocation get() = track
    val sessionOrder get() = order
    val description get() = typeLabel
    val details get() = summary
    val color get() = foregroundColor
    val imageUrl get() = logoUrl
    val surveyUrl get() = poolUrl
    val categories get() = tags
    val isSpeakerLinkEnabled get() = sendQuestionButtonVisible
    val isHighlighted get() = bookmarked
    // isPinned and hasNotes both delegate to hasSubtitle, so they always agree with each other.
    val isPinned get() = hasSubtitle()
    val note get() = questionUrl
    val rating get() = position
    val comment get() = streamUrl

    // A session's speakers are faculty records, not a field of the session, so this sort key
    // never tells two sessions apart.
    val speakerName: String? get() = null

    fun hasNotes(): Boolean = hasSubtitle()

    // Mirrors isScheduled, so a session is evaluated exactly when it has a positive rating or a
    // non-empty comment.
    fun isEvaluated(): Boolean = isScheduled

    // Returns 0 because the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        parcel.writeString(typeLabel)
        parcel.writeString(title)
        parcel.writeString(date)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeInt(roomId)
        parcel.writeString(roomName)
        parcel.writeString(number)
        parcel.writeString(summary)
        // writeTypedList marks a null list so that createTypedArrayList in the Parcel constructor
        // reads it back as null.
        parcel.writeTypedList(tags)
        parcel.writeString(interactiveUrl)
        // writeValue stores a type tag before the value, which lets a null categoryId round-trip.
        // The matching readValue then goes through as? Int.
        parcel.writeValue(categoryId)
        parcel.writeString(categoryLabel)
        parcel.writeValue(typeId)
        parcel.writeValue(themeId)
        parcel.writeString(themeLabel)
        parcel.writeString(logoUrl)
        parcel.writeValue(order)
        parcel.writeString(backgroundColor)
        parcel.writeString(foregroundColor)
        parcel.writeString(rateSyncStatus)
        // A true value is written as 1 and read back as true, because the Parcel constructor tests
        // the byte with != 0.
        parcel.writeByte(if (sendQuestionButtonVisible) 1 else 0)
        parcel.writeString(poolStartDate)
        parcel.writeString(poolEndDate)
        parcel.writeString(poolUrl)
        parcel.writeString(questionUrl)
        // This slot is read back with readInt, so the rating cannot be null.
        parcel.writeInt(position)
        parcel.writeByte(if (bookmarked) 1 else 0)
        parcel.writeString(streamUrl)
    }
}
