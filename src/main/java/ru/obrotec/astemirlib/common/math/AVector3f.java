package ru.obrotec.astemirlib.common.math;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Float vector. The operations return new vectors and never change the receiver, since callers
 * apply them to stored transforms and default rotations every frame.
 */
public class AVector3f {
    public float x;
    public float y;
    public float z;

    public AVector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public AVector3f(AVector3f vector) {
        this(vector.x, vector.y, vector.z);
    }

    public AVector3f add(AVector3f other) {
        return new AVector3f(x + other.x, y + other.y, z + other.z);
    }

    public AVector3f sub(AVector3f other) {
        return new AVector3f(x - other.x, y - other.y, z - other.z);
    }

    public AVector3f mul(float x, float y, float z) {
        return new AVector3f(this.x * x, this.y * y, this.z * z);
    }

    /**
     * Radians to degrees.
     */
    public AVector3f deg() {
        return new AVector3f((float) Math.toDegrees(x), (float) Math.toDegrees(y), (float) Math.toDegrees(z));
    }

    /**
     * Degrees to radians.
     */
    public AVector3f rad() {
        return new AVector3f((float) Math.toRadians(x), (float) Math.toRadians(y), (float) Math.toRadians(z));
    }

    public AVector3f copy() {
        return new AVector3f(this);
    }

    /**
     * Reads a JSON array [x, y, z].
     */
    public static class Deserializer implements JsonDeserializer<AVector3f> {

        @Override
        public AVector3f deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonArray array = json.getAsJsonArray();
            return new AVector3f(array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat());
        }
    }
}
