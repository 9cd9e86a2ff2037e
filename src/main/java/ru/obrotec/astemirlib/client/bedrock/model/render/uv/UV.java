package ru.obrotec.astemirlib.client.bedrock.model.render.uv;

import java.util.Map;

import net.minecraft.core.Direction;

import ru.obrotec.astemirlib.common.math.AVector2f;
import ru.obrotec.astemirlib.common.math.AVector3f;

/**
 * In Bedrock Edition UV map is a bit confusing to work with.
 *
 * UV interface is used for mapping cubes side uvs.
 */
public interface UV {

    /**
     * One of most basic UV map, Vanilla UV, which has UV's on all six sides of the cube.
     * uv is starting point where render cube starts to building sides.
     * But there is simple formula to convert UV starting point of this UV mapping to faced UV starting point locating at Direction.NORTH
     * faceUV = vanillaUV.u + depth, vanillaUV.v + depth
     * @param uv Start coordinates
     * @param size vanilla cube size (width, height, depth)
     */
    public record Box(AVector2f uv, AVector3f size) implements UV {

        /**
         * Box slices one texture region into six faces. Example: uv (0,0) and size (4,8,2) give
         * width 4, height 8, depth 2. So EAST is (0,2,2,10), NORTH is (2,2,6,10), WEST is
         * (6,2,8,10), SOUTH is (8,2,12,10) and UP is (2,0,6,2).
         */
        @Override
        public Sized get(Direction direction) {
            switch (direction) {
                case EAST -> {
                    return Sized.create(uv.x,uv.y+depth(), uv.x+depth(), uv.y+depth()+height());
                }
                case WEST -> {
                    return Sized.create(uv.x+depth()+width(), uv.y+depth(), uv.x+depth()+width()+depth(), uv.y+depth()+height());
                }
                // For uv (0,0) and size (4,8,2), DOWN is (6,2,10,0), so v2 is smaller than v1
                // here.
                case DOWN -> {
                    return Sized.create(uv.x+depth()+width(), uv.y+depth(), uv.x+depth()+width()+width(),uv.y);
                }
                case UP -> {
                    return Sized.create(uv.x+depth(), uv.y, uv.x+depth()+width(),uv.y+depth());
                }
                case NORTH -> {
                    return Sized.create(uv.x+depth(), uv.y+depth(), uv.x+depth()+width(),uv.y+depth()+height());
                }
                case SOUTH -> {
                    return Sized.create(uv.x+depth()+width()+depth(), uv.y+depth(), uv.x+depth()+width()+depth()+width(),uv.y+depth()+height());
                }
            }
            throw new IllegalStateException("Wrong direction");
        }

        /**
         * The size components are cut to whole numbers by the (int) cast. Only the start uv keeps
         * its fraction, and Sized.create later rounds that up.
         */
        public int width(){
            return (int)size.x;
        }

        public int height(){
            return (int)size.y;
        }

        public int depth(){
            return (int)size.z;
        }
    }

    /**
     * UV map with a separate mapping for each cube face.
     * @param mappings face mappings
     */
    public record Faced(Map<Direction,UVFace> mappings) implements UV {

        /**
         * A direction with no entry in mappings leaves uvDefinition null, and the next line then
         * throws NullPointerException.
         */
        @Override
        public Sized get(Direction direction) {
            UVFace uvDefinition = mappings.get(direction);
            // The values are cut by the (int) cast rather than rounded up as in Sized.create. So
            // 2.7 becomes 2 here, but 3 in Box.
            return new Sized((int)uvDefinition.uv().x, (int)uvDefinition.uv().y,(int)(uvDefinition.uv().x + uvDefinition.size().x),(int)(uvDefinition.uv().y + uvDefinition.size().y));
        }
    }

    public record Sized(int u1,int v1,int u2,int v2){
        /**
         * Each corner is rounded up on its own. For example, 0.5 becomes 1 and 2.5 becomes 3.
         */
        public static Sized create(float u1,float v1,float u2,float v2){
            return new Sized((int)Math.ceil(u1),(int)Math.ceil(v1),(int)Math.ceil(u2),(int)Math.ceil(v2));
        }
    }

    public Sized get(Direction direction);
}
