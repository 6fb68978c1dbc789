package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored values, on SharedPreferences: one preferences file per key family, keys as
 * plain strings.
 */
class PreferenceStore private constructor(context: Context) {

    /** A stored value's key; its family decides the preferences file. */
    sealed interface PreferenceKey {
        fun get(): String
    }

    /** The update references of the last sync of each section, and the old-database flag. */
    enum class AbstractsSource(private val key: String) : PreferenceKey {
        HOME("home"),
        SESSIONS("sessions"),
        EXHIBITORS("exhibitors"),
        INTERVENTIONS("interventions"),
        FACULTY("faculty"),
        ABSTRACTS("abstracts"),
        MIGRATED("migrated");

        override fun get(): String = key
    }

    /** The signed-in user, as the login answer gave it. */
    enum class SettingsField(private val key: String) : PreferenceKey {
        NUMBER("number"),
        FIRST_NAME("first_name"),
        LAST_NAME("last_name"),
        EMAIL("email"),
        CULTURE("culture"),
        SIGNHASH("sign_hash"),
        PICTURE_URL("picture_url");

        override fun get(): String = key
    }

    /** The splash configuration last loaded. */
    enum class ExhibitorsField(private val key: String) : PreferenceKey {
        DATE("date"),
        BACKGROUND_COLOR("background_color");

        override fun get(): String = key
    }

    /** A family with no keys yet; its file is still read by the callers' key chains. */
    enum class BoolKey(private val key: String) : PreferenceKey {
        /**
         * No constants, so no key of this family exists to read or write.
         */
        ;

        override fun get(): String = key
    }

    /** The notices the user accepted. */
    enum class AbstractsField(private val key: String) : PreferenceKey {
        GDPR("gdpr");

        override fun get(): String = key
    }

    class Factory {
        fun create(context: Context): PreferenceStore = PreferenceStore(context)
    }

    /**
     * These file names are the files on disk; renaming one loses the values already stored.
     */
    private val abstractsSource = context.getSharedPreferences("abstracts_source", Context.MODE_PRIVATE)

    private val settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    private val exhibitors = context.getSharedPreferences("exhibitors", Context.MODE_PRIVATE)

    private val bool = context.getSharedPreferences("bool", Context.MODE_PRIVATE)

    private val abstracts = context.getSharedPreferences("abstracts", Context.MODE_PRIVATE)

    fun abstractsSourcePreferences(): SharedPreferences = abstractsSource

    fun settingsPreferences(): SharedPreferences = settings

    fun exhibitorsPreferences(): SharedPreferences = exhibitors

    fun boolPreferences(): SharedPreferences = bool

    fun abstractsPreferences(): SharedPreferences = abstracts

    /**
     * Published so the inline get can call it. The sealed interface makes this when exhaustive, so
     * a new family fails to compile until it gets a branch.
     */
    @PublishedApi
    internal fun preferencesFor(key: PreferenceKey): SharedPreferences = when (key) {
        is AbstractsSource -> abstractsSourcePreferences()
        is SettingsField -> settingsPreferences()
        is ExhibitorsField -> exhibitorsPreferences()
        is BoolKey -> boolPreferences()
        is AbstractsField -> abstractsPreferences()
    }

    /** Reads a String (null when absent) or a Boolean (false when absent). */
    inline fun <reified T> get(key: PreferenceKey): T? {
        val preferences = preferencesFor(key)
        return when (T::class) {
            // A key must be read with the type it was written with. A Boolean key read as String,
            // or the reverse, throws ClassCastException.
            Boolean::class -> preferences.getBoolean(key.get(), false) as T
            else -> preferences.getString(key.get(), null) as T?
        }
    }

    /** Writes a Boolean, or any other value as its String (null removes the value). */
    fun setValue(key: PreferenceKey, value: Any?) {
        val editor = preferencesFor(key).edit()
        if (value is Boolean) {
            editor.putBoolean(key.get(), value)
        } else {
            // Stores other values as text, e.g. Int 42 as "42", so they read back as String.
            // Putting a null String removes the key.
            editor.putString(key.get(), value?.toString())
        }
        // apply updates memory at once and writes the file in the background.
        editor.apply()
    }

    /** Stores the update references given; the ones left null keep their stored value. */
    fun updateRefs(
        home: String? = null,
        sessions: String? = null,
        exhibitors: String? = null,
        interventions: String? = null,
        faculties: String? = null,
        abstracts: String? = null
    ) {
        // One editor, so all the given references land in a single apply.
        val editor = abstractsSource.edit()
        home?.let { editor.putString(AbstractsSource.HOME.get(), it) }
        sessions?.let { editor.putString(AbstractsSource.SESSIONS.get(), it) }
        exhibitors?.let { editor.putString(AbstractsSource.EXHIBITORS.get(), it) }
        interventions?.let { editor.putString(AbstractsSource.INTERVENTIONS.get(), it) }
        faculties?.let { editor.putString(AbstractsSource.FACULTY.get(), it) }
        abstracts?.let { editor.putString(AbstractsSource.ABSTRACTS.get(), it) }
        editor.apply()
    }

    fun saveSplashConfig(date: String?, backgroundColor: String?) {
        // Unlike updateRefs, a null here removes the stored value.
        exhibitors.edit()
            .putString(ExhibitorsField.DATE.get(), date)
            .putString(ExhibitorsField.BACKGROUND_COLOR.get(), backgroundColor)
            .apply()
    }

    fun saveLogin(
        number: Int?,
        firstName: String?,
        lastName: String?,
        email: String?,
        culture: String?,
        signHash: String?,
        pictureUrl: String?
    ) {
        // Every field is written, so a null removes the old value. The number is kept as text.
        settings.edit()
            .putString(SettingsField.NUMBER.get(), number?.toString())
            .putString(SettingsField.FIRST_NAME.get(), firstName)
            .putString(SettingsField.LAST_NAME.get(), lastName)
            .putString(SettingsField.EMAIL.get(), email)
            .putString(SettingsField.CULTURE.get(), culture)
            .putString(SettingsField.SIGNHASH.get(), signHash)
            .putString(SettingsField.PICTURE_URL.get(), pictureUrl)
            .apply()
    }

    /** Records the accepted notice ("gdpr"), so the GDPR value is no longer empty. */
    fun markAccepted(notice: String) {
        setValue(AbstractsField.GDPR, notice)
    }

    /** Forgets every stored value (logout). */
    fun clear() {
        // Clears all five files, including the migrated flag and the accepted notice.
        for (preferences in listOf(abstractsSource, settings, exhibitors, bool, abstracts)) {
            preferences.edit().clear().apply()
        }
    }

    companion object {
        @JvmField
        val factory = Factory()
    }
}
