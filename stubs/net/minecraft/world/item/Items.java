// Stand-in for Minecraft 1.20.1's Items: the items the stand-in game's mobs drop.
package net.minecraft.world.item;

public class Items {
    public static final Item ROTTEN_FLESH = new Item("minecraft:rotten_flesh");
    public static final Item BONE = new Item("minecraft:bone");
    public static final Item ARROW = new Item("minecraft:arrow");
    public static final Item BEEF = new Item("minecraft:beef");
    public static final Item LEATHER = new Item("minecraft:leather");
}
