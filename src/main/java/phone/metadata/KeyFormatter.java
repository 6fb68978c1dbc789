/*
 * Maps a lookup code to the key under which its metadata is loaded.
 */
package phone.metadata;

public interface KeyFormatter {
    String format(Object key);
}
