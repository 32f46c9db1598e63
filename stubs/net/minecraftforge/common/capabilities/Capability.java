// Stand-in for Forge 47's Capability: the key that providers answer to, one per type.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    private final String name;

    Capability(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
