// Stand-in for Minecraft 1.20.1's Item: an item kind, found again by its id when a stack is loaded.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class Item {
    private static final Map<String, Item> BY_ID = new HashMap<>();
    private final String id;

    public Item(String id) {
        this.id = id;
        BY_ID.put(id, this);
    }

    public static Item byId(String id) { return BY_ID.get(id); }

    @Override
    public String toString() { return id; }
}
