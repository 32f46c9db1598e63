// Stand-in for Minecraft 1.20.1's Attribute: a named value with its default.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String name;
    final double defaultValue;

    public Attribute(String name, double defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() { return name; }
}
