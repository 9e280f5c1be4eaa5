package com.elvonix.Live_IPLscore.live_cricket_score.utils;

import com.elvonix.Live_IPLscore.live_cricket_score.modelClasses.ModelFallOfWickets;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MyDeserializer<T> implements JsonDeserializer<T> {

    @Override
    public T deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = element.getAsJsonObject();

        // If the key "tfallofwks" is absent, fallOfWickets is null and isJsonArray throws
        // NullPointerException.
        JsonElement fallOfWickets = jsonObject.get("tfallofwks");
        // A plain Gson without this deserializer, so parsing the array case does not come back
        // here.
        Gson gson = new Gson();
        if(fallOfWickets.isJsonArray()) {
            return gson.fromJson(jsonObject, type);
        } else {
            // a single entry arrives as a plain string instead of an array
            ArrayList<String> list = new ArrayList<>();
            list.add(fallOfWickets.getAsString());
            ModelFallOfWickets wickets = new ModelFallOfWickets(list);
            // Unchecked cast that only holds when T is ModelFallOfWickets. Otherwise the caller
            // gets a ClassCastException.
            return (T) wickets;
        }
    }
}
