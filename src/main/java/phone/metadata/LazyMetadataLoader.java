/*
 * Loads metadata files on demand, one per key, into one shared target. get checks loadedKeys
 * without locking and, on a miss, calls the synchronized load. load checks again, parses the
 * stream from source, feeds each entry to target, and marks the key as loaded only at the end. get
 * returns the same target for every key, so its contents grow as more keys are loaded.
 */
package phone.metadata;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.metadata.init.MetadataParser;

import java.io.InputStream;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads the metadata for a key the first time that key is requested and passes every entry to the target consumer.
 */
final class LazyMetadataLoader<T extends MetadataConsumer> implements MetadataLoader<T> {

    private final com.google.i18n.phonenumbers.MetadataLoader source;

    private final MetadataParser parser;

    private final T target;

    private final Map<String, String> loadedKeys;

    LazyMetadataLoader(com.google.i18n.phonenumbers.MetadataLoader source, MetadataParser parser, T target) {
        this.source = source;
        this.parser = parser;
        this.target = target;
        loadedKeys = new ConcurrentHashMap<>();
    }

    private synchronized void load(String key) {
        // This second check, made inside the lock, stops two threads that both missed in get from
        // loading the same file twice.
        if (loadedKeys.containsKey(key)) {
            return;
        }
        for (PhoneMetadata metadata : readMetadata(key)) {
            target.accept(metadata);
        }
        // The key is marked only after every entry has been accepted, so a read that throws leaves
        // it unloaded and the next get tries again.
        loadedKeys.put(key, key);
    }

    private Collection<PhoneMetadata> readMetadata(String key) {
        try {
            InputStream stream = source.loadMetadata(key);
            return parser.parse(stream);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // Failures of these two kinds are wrapped with the key in the message; any other
            // exception passes through unchanged.
            throw new IllegalStateException("Failed to read file " + key, e);
        }
    }

    @Override
    public T get(String key) {
        // Keys that are already loaded return here without taking the lock.
        if (!loadedKeys.containsKey(key)) {
            load(key);
        }
        return target;
    }
}
