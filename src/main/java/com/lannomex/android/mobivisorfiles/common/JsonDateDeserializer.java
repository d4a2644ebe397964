/*
 * Gson deserializer reading a JSON number as epoch milliseconds into a Date, so 1500 becomes 1.5
 * seconds after the epoch; text that is not a number makes getAsLong throw.
 */
package com.lannomex.android.mobivisorfiles.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

public class JsonDateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return json == null ? null : new Date(json.getAsLong());

    }
}
