package ru.obrotec.astemirlib.client.bedrock.model.render.uv;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.obrotec.astemirlib.common.math.AVector2f;

/**
 * Class holding UV coords of side
 * First field is holding UV coord for side
 * Second field is holding side size
 */
public record UVFace(AVector2f uv, AVector2f size) {
    /**
     * This reads a face from the "uv" and "uv_size" keys. The input must be a JSON object, or
     * getAsJsonObject throws IllegalStateException.
     */
    public static class Deserializer implements JsonDeserializer<UVFace> {

        @Override
        public UVFace deserialize(JsonElement jsonIn, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject json = jsonIn.getAsJsonObject();
            // If a key is missing, json.get returns null, and that component of the UVFace ends up
            // null.
            AVector2f uv = context.deserialize(json.get("uv"),AVector2f.class);
            AVector2f size = context.deserialize(json.get("uv_size"),AVector2f.class);
            return new UVFace(uv,size);
        }
    }
}
