package sections

/**
 * The app's sections; each one's action is the local broadcast sent when its data was synced.
 */
enum class AbstractSection(val action: String) {
    /**
     * Each string is the broadcast action that senders and receivers must share; changing one
     * changes both sides.
     */
    ABSTRACTS("com.drareren.fenvebex.agm2022.action.ABSTRACTS"),
    EXHIBITORS("com.drareren.fenvebex.agm2022.action.EXHIBITORS"),
    FACULTIES("com.drareren.fenvebex.agm2022.action.FACULTIES"),
    INTERVENTIONS("com.drareren.fenvebex.agm2022.action.INTERVENTIONS"),
    MY_VISITS("com.drareren.fenvebex.agm2022.action.MY_VISITS"),
    NETWORKING("com.drareren.fenvebex.agm2022.action.NETWORKING"),
    PDF_FILES("com.drareren.fenvebex.agm2022.action.PDF_FILES"),
    SESSIONS("com.drareren.fenvebex.agm2022.action.SESSIONS"),
    SETTINGS("com.drareren.fenvebex.agm2022.action.SETTINGS")
}
