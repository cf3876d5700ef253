/*
 * Chooses one formatter at class load, the GsonFormatter.buildIfSupported result if non-null, else
 * this base class; formatJSON delegates to it and returns an empty string on any exception.
 */
package com.zalrelin.tv.model.retrofit.LogInterceptor.formatter;

public class JSONFormatter {
  static final JSONFormatter FORMATTER = findJSONFormatter();

  public static String formatJSON(String data) {
    try {
      return FORMATTER.format(data);
    } catch (Exception e) {
      return "";
    }
  }

  private static JSONFormatter findJSONFormatter() {
    JSONFormatter formatter = GsonFormatter.buildIfSupported();
    if (formatter != null) {
      return formatter;
    }
    return new JSONFormatter();
  }

  String format(String data) {
    return "";
  }
}
