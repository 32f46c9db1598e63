// Stand-in for Minecraft 1.20.1's AbstractContainerMenu: slots, moving stacks between them, and
// copying the server's slots to the client's menu.
// Members the mod calls carry their SRG names; the rest, used by the stand-in alone, readable names.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    /** slots */
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final MenuType<?> menuType;
    /** The client's copy of this menu, kept in step by broadcastChanges. */
    public AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    public MenuType<?> getType() { return menuType; }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /** quickMoveStack: shift-click */
    public abstract ItemStack m_7648_(Player player, int index);

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** moveItemStackTo: merges the stack into slots [from, to), then fills an empty one; true if any moved. */
    protected boolean m_38903_(ItemStack stack, int from, int to, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int n = 0; n < to - from && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? to - 1 - n : from + n);
                ItemStack here = slot.m_7993_();
                if (pass == 0 && !here.m_41619_() && here.isSameItem(stack)) {
                    int add = Math.min(stack.getCount(), ItemStack.MAX_STACK_SIZE - here.getCount());
                    if (add <= 0) continue;
                    here.setCount(here.getCount() + add);
                    stack.setCount(stack.getCount() - add);
                } else if (pass == 1 && here.m_41619_()) {
                    slot.m_5852_(stack.split(ItemStack.MAX_STACK_SIZE));
                } else continue;
                slot.m_6654_();
                moved = true;
                if (pass == 1) break;
            }
        }
        return moved;
    }

    public void broadcastChanges() {
        if (remote == null) return;
        for (int i = 0; i < f_38839_.size(); i++)
            remote.f_38839_.get(i).m_5852_(f_38839_.get(i).m_7993_().m_41777_());
    }
}
