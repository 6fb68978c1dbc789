package app.model

import io.realm.RealmObject

/**
 * Type of Abstract.details; it holds nothing.
 */
open class Details : RealmObject()
