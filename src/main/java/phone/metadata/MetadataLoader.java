/*
 * Returns the consumer that holds the metadata loaded for the given key.
 */
package phone.metadata;

public interface MetadataLoader<T extends MetadataConsumer> {
    T get(String key);
}
