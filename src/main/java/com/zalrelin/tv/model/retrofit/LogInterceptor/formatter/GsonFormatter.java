/*
 * Provides a JSONFormatter that parses a JSON string and writes it back indented, created only
 * when a reflective lookup finds Gson on the class path.
 */
package com.zalrelin.tv.model.retrofit.LogInterceptor.formatter;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/** Pretty-prints JSON with Gson, when Gson is on the class path. */
class GsonFormatter extends JSONFormatter {

  static JSONFormatter buildIfSupported() {
    try {
      Class.forName("com.google.gson.Gson");
      return new GsonFormatter();
    } catch (ClassNotFoundException e) {
      // Returning null instead of throwing means every caller must check for null before
      // formatting.
      return null;
    }
  }

  @Override
  String format(String data) {
    return new GsonBuilder().setPrettyPrinting().create().toJson(new JsonParser().parse(data));
  }
}
