/*
 * Gson adapter that reads a Uri from a JSON string through Uri.parse, undoing UriSerializer; an
 * object or array element makes getAsString throw.
 */
package com.ixdetra.batterywallpaper.app.util.gson;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class UriDeserializer implements JsonDeserializer<Uri>
{
   @Override
   public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
   {
      return Uri.parse(json.getAsString());
   }
}
