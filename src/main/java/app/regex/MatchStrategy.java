package app.regex;

import com.google.i18n.phonenumbers.Phonemetadata.PhoneNumberDesc;

/** A strategy interface for matching an input sequence against a regular expression. */
public interface MatchStrategy {

  /**
   * Evaluate a regular expression against a given {@code input} string.
   *
   * @param input A sequence whose assertion is made about whether or not it matches.
   * @param pattern A regular expression representing a pattern to match against the input.
   * @param partial If {@code true}, a match of a prefix of the input is enough.
   * @return Whether the input is a full match, or a prefix match when {@code partial} is set.
   */
  boolean matches(CharSequence input, PhoneNumberDesc pattern, boolean partial);
}
