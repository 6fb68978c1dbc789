/*
 * Matches input against the national number pattern of a phone-number description, compiling each
 * distinct pattern once through this instance's 100-entry cache.
 */
package app.regex;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneNumberDesc;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A strategy that uses a platform regular-expression library. */
public final class RegexMatchStrategy implements MatchStrategy {

  private final PatternCache patternCache = new PatternCache(100);

  private RegexMatchStrategy() {}

  public static MatchStrategy create() {
    return new RegexMatchStrategy();
  }

  /**
   * lookingAt requires a match from the start; after that, a full match succeeds, or any prefix
   * match when partial is set. For \d{3} and input "12345", lookingAt succeeds and matches fails,
   * so the result equals partial.
   */
  private static boolean matchesPattern(
      CharSequence input, Pattern pattern, boolean partial) {
    Matcher matcher = pattern.matcher(input);
    if (!matcher.lookingAt()) {
      return false;
    }
    return matcher.matches() || partial;
  }

  @Override
  public boolean matches(CharSequence input, PhoneNumberDesc pattern, boolean partial) {
    String patternStr = pattern.getNationalNumberPattern();
    // An empty pattern never matches, not even empty input.
    if (patternStr.length() == 0) {
      return false;
    }
    return matchesPattern(input, patternCache.getPattern(patternStr), partial);
  }
}
