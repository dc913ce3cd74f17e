// Stand-in for Minecraft 1.21.1's Component: a text, here only a literal one.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static Component literal(String text) {
        return () -> text;
    }
}
