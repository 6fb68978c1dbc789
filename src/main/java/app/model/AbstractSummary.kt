package app.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * State of the abstract list on the server, kept as a single row: the abstracts are fetched again
 * when sessionId differs from the saved one and count is above 0. It also names the sections of
 * every abstract: the title of each abstract's Area1 to Area10 text, under the same keys.
 */
open class AbstractSummary(
        @SerializedName("SessionId") var sessionId: String? = null,
        @SerializedName("Count") var count: Int? = null,
        @SerializedName("Area1") var firstSectionTitle: String? = null,
        @SerializedName("Area2") var secondSectionTitle: String? = null,
        @SerializedName("Area3") var thirdSectionTitle: String? = null,
        @SerializedName("Area4") var fourthSectionTitle: String? = null,
        @SerializedName("Area5") var fifthSectionTitle: String? = null,
        @SerializedName("Area6") var sixthSectionTitle: String? = null,
        @SerializedName("Area7") var seventhSectionTitle: String? = null,
        @SerializedName("Area8") var eighthSectionTitle: String? = null,
        @SerializedName("Area9") var ninthSectionTitle: String? = null,
        @SerializedName("Area10") var tenthSectionTitle: String? = null
) : RealmObject()
