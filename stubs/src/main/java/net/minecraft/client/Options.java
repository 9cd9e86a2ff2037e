// Stand-in for Minecraft's net.minecraft.client.Options (not the real class): the camera type and the options the renderers read.
package net.minecraft.client;

public class Options {
    private final OptionInstance<Boolean> entityShadows = new OptionInstance<>(true);
    private CameraType cameraType = CameraType.FIRST_PERSON;

    /** entityShadows */
    public OptionInstance<Boolean> m_231818_() {
        return entityShadows;
    }

    /** getBackgroundOpacity: the background shows only behind chat, so the given default. */
    public float m_92141_(float opacity) {
        return opacity;
    }

    /** getCameraType */
    public CameraType m_92176_() {
        return cameraType;
    }

    /** setCameraType */
    public void m_92157_(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
