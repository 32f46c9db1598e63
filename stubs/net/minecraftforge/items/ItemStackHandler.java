// Stand-in for Forge 47's ItemStackHandler: slots of item stacks that insert, stack to 64 and save to NBT.
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler {
    private final ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }

    /** Puts as much of the stack as fits into the slot; returns what is left over. */
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        ItemStack existing = stacks[slot];
        if (!existing.m_41619_() && !existing.isSameItem(stack)) return stack;
        // Room is 64 minus the count, where Forge uses the slot limit and the item's max stack
        // size.
        int room = ItemStack.MAX_STACK_SIZE - existing.getCount();
        if (room <= 0) return stack;
        ItemStack rest = stack.m_41777_();
        ItemStack moved = rest.split(room);
        if (!simulate) {
            if (existing.m_41619_()) stacks[slot] = moved;
            else existing.setCount(existing.getCount() + moved.getCount());
        }
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Size", stacks.length);
        for (int i = 0; i < stacks.length; i++)
            if (!stacks[i].m_41619_()) tag.put("Slot" + i, stacks[i].save(new CompoundTag()));
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        // Ignores the saved Size, where Forge's handler resizes to it first.
        for (int i = 0; i < stacks.length; i++)
            stacks[i] = tag.contains("Slot" + i) ? ItemStack.of(tag.getCompound("Slot" + i)) : ItemStack.f_41583_;
    }
}
