// Stand-in for Minecraft 1.20.1's Container: numbered item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack getItem(int slot);
    void setItem(int slot, ItemStack stack);
}
