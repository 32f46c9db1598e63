// Stand-in for Forge 47's SlotItemHandler: a menu slot over one slot of an ItemStackHandler.
package net.minecraftforge.items;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    public SlotItemHandler(ItemStackHandler handler, int index, int x, int y) {
        super(new Container() {
            @Override
            public ItemStack getItem(int slot) { return handler.getStackInSlot(slot); }
            @Override
            public void setItem(int slot, ItemStack stack) { handler.setStackInSlot(slot, stack); }
        }, index, x, y);
    }
}
