package phone.metadata;

/**
 * Looks up metadata by region code.
 */
public interface RegionLookup {
    c8.g_2 getByRegion(String regionCode);
}
