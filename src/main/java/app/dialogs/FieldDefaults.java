package app.dialogs;

/**
 * Defaults for fields. Defaults to a {@link RequirementLevel#REQUIRED}
 */
public final class FieldDefaults {
    /**
     * REQUIRED is the fallback requirement level for fields.
     */
    public static final FieldDefaults INSTANCE = new FieldDefaults();

    public static final RequirementLevel defaultRequirement = RequirementLevel.REQUIRED;

    private FieldDefaults() {
    }

    public final RequirementLevel getDefaultRequirement() {
        return defaultRequirement;
    }
}
