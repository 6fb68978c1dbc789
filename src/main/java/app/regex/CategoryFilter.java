/*
 * Two checks on libphonenumber region codes; both reject the code "001".
 */
package app.regex;

import com.google.i18n.phonenumbers.CountryCodeToRegionCodeMap;

import java.util.List;

public final class CategoryFilter {

  public static boolean isAllowedCategory(int category) {
    // The int is used as a country calling code; an unknown code has no list and returns false.
    List<String> codes = CountryCodeToRegionCodeMap.getCountryCodeToRegionCodeMap().get(category);
    return codes != null && !codes.contains("001");
  }

  public static boolean isNotDefaultValue(String value) {
    // A null value throws NullPointerException rather than returning a result.
    return !value.equals("001");
  }
}
