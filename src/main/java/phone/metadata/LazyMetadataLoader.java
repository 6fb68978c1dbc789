package phone.metadata;

import java.io.InputStream;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads the metadata for a key the first time that key is requested and passes every entry to the target consumer.
 */
final class LazyMetadataLoader<T extends MetadataConsumer> implements MetadataLoader<T> {

    /**
     * Used only by load(), whose lock keeps one read per key at a time.
     */
    private final c8.b_2 source;

    private final f8.b_2 parser;

    private final T target;

    private final Map<String, String> loadedKeys;

    LazyMetadataLoader(c8.b_2 source, f8.b_2 parser, T target) {
        this.source = source;
        this.parser = parser;
        this.target = target;
        loadedKeys = new ConcurrentHashMap<>();
    }

    /**
     * Synchronized and re-checked because get() tests loadedKeys without the lock. Two threads
     * missing the same key read it once: the second returns here.
     */
    private synchronized void load(String key) {
        if (loadedKeys.containsKey(key)) {
            return;
        }
        for (c8.g_2 metadata : readMetadata(key)) {
            target.accept(metadata);
        }
        // The key is marked only after every entry has reached the target. If reading or accept
        // throws, the key stays unmarked and the next get retries it.
        loadedKeys.put(key, key);
    }

    private Collection<c8.g_2> readMetadata(String key) {
        try {
            InputStream stream = source.a(key);
            return parser.d(stream);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // Adds the key to the message. Other exception types pass through unwrapped.
            throw new IllegalStateException("Failed to read file " + key, e);
        }
    }

    @Override
    public T get(String key) {
        // Lock-free check. Once a key is loaded, get() never blocks.
        if (!loadedKeys.containsKey(key)) {
            load(key);
        }
        return target;
    }
}
