package data

import android.content.Context
import app.prefs.PreferenceStore

/**
 * Whether the user has given consent: the GDPR notice accepted on the GDPR screen.
 */
class ConsentManager private constructor(private val prefs: PreferenceStore) {

    /**
     * Any non-empty stored GDPR value counts as consent; a missing or empty value means consent is
     * not yet given.
     */
    fun isCompleted(): Boolean = !prefs.get<String>(PreferenceStore.AbstractsField.GDPR).isNullOrEmpty()

    companion object {
        fun getInstance(context: Context): ConsentManager = ConsentManager(PreferenceStore.factory.create(context))
    }
}
