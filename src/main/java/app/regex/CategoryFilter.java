package app.regex;

import metadata.CategoryTable;

import java.util.List;

public final class CategoryFilter {

  public static boolean isAllowedCategory(int category) {
    List<String> codes = CategoryTable.getTable().get(category);
    // False for categories with no table entry and for any list that contains "001".
    return codes != null && !codes.contains("001");
  }

  public static boolean isNotDefaultValue(String value) {
    return !value.equals("001");
  }
}
