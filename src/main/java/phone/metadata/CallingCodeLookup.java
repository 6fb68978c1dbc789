package phone.metadata;

/**
 * Looks up metadata by a numeric country calling code.
 */
public interface CallingCodeLookup {
    c8.g_2 getByCallingCode(int callingCode);
}
