/*
 * Builds file keys from the prefix, an underscore and the key's text, after checking that the text
 * contains only letters and digits.
 */
package phone.metadata;

import java.util.regex.Pattern;

public final class PrefixedKeyFormatter implements KeyFormatter {

    private static final Pattern validKeyPattern = Pattern.compile("^[\\p{L}\\p{N}]+$");

    private final String prefix;

    public PrefixedKeyFormatter(String prefix) {
        this.prefix = prefix + "_";
    }

    @Override
    public String format(Object key) {
        String keyString = key.toString();
        // For example, prefix P with key 44 gives P_44, while 4-4 throws; a null key throws when
        // toString is called on it.
        if (!validKeyPattern.matcher(keyString).matches()) {
            throw new IllegalArgumentException("Invalid key: " + keyString);
        }
        return prefix + key;
    }
}
