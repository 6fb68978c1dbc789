/*
 * Combines region and calling-code lookup in one interface.
 */
package phone.metadata;

public interface PhoneMetadataSource extends RegionLookup, CallingCodeLookup {
}
