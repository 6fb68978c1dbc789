package app.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * State of the abstract list on the server, kept as a single row: the abstracts are fetched again
 * when sessionId differs from the saved one and count is above 0.
 */
open class AbstractSummary(
        @SerializedName("SessionId") var sessionId: String? = null,
        @SerializedName("Count") var count: Int? = null
) : RealmObject()
