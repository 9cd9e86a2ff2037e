// Stand-in for Minecraft's net.minecraft.network.chat.Component (not the real class): plain text only.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    /** literal */
    static Component m_237113_(String text) {
        return () -> text;
    }
}
