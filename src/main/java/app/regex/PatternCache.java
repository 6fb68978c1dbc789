/*
 * Compiles regular-expression strings on demand and keeps at most maxSize compiled patterns,
 * evicting the least recently used.
 */
package app.regex;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PatternCache {

  private LruCache<String, Pattern> cache;

  public PatternCache(int maxSize) {
    cache = new LruCache<>(maxSize);
  }

  /**
   * A miss compiles and then stores. get and put lock separately, so two callers missing at once
   * may both compile, and the later put wins. An invalid string throws PatternSyntaxException, and
   * nothing is cached for it.
   */
  public Pattern getPattern(String patternStr) {
    Pattern p = cache.get(patternStr);
    if (p == null) {
      p = Pattern.compile(patternStr);
      cache.put(patternStr, p);
    }
    return p;
  }

  // Access-ordered map that drops the least recently used entry once it grows past maxSize.
  private static class LruCache<K, V> {
    private int maxSize;
    private LinkedHashMap<K, V> map;
    public LruCache(int maxSize) {
      this.maxSize = maxSize;
      // At load factor 0.75, a capacity of maxSize*4/3+1 holds maxSize entries without a resize:
      // 100 gives 134, and 134*0.75 is 100.5. The true flag orders entries by access, so get
      // refreshes an entry.
      this.map = new LinkedHashMap<K, V>((maxSize * 4 / 3) + 1, 0.75f, true) {
        protected boolean removeEldestEntry(Map.Entry eldest) {
          return size() > LruCache.this.maxSize;
        }
      };
    }

    public synchronized V get(K key) {
      return map.get(key);
    }

    public synchronized void put(K key, V value) {
      map.put(key, value);
    }
  }
}
