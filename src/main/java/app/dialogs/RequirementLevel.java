/*
 * Three levels of need for a field; FieldDefaults picks REQUIRED.
 */
package app.dialogs;

public enum RequirementLevel {
    REQUIRED,
    OPTIONAL,
    NONE;
}
