// Stand-in for Forge's net.minecraftforge.client.ChunkRenderTypeSet (not the real class): only the empty set is needed.
package net.minecraftforge.client;

public class ChunkRenderTypeSet {
    private static final ChunkRenderTypeSet NONE = new ChunkRenderTypeSet();

    public static ChunkRenderTypeSet none() {
        return NONE;
    }
}
