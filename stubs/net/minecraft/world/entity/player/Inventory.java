// Stand-in for Minecraft 1.20.1's Inventory: the player's 36 slots (0-8 the hotbar).
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    /**
     * Main slots only; Minecraft's adds armour and offhand slots.
     */
    public static final int SIZE = 36;
    private final ItemStack[] items = new ItemStack[SIZE];

    public Inventory() { Arrays.fill(items, ItemStack.f_41583_); }

    @Override
    public ItemStack getItem(int slot) { return items[slot]; }
    @Override
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}
