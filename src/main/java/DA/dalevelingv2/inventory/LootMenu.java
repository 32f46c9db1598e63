package DA.dalevelingv2.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

/**
 * LootMenu
 * The container behind LootScreen: the 27 loot slots, then the player's
 * 27 inventory slots and 9 hotbar slots, where LootScreen draws them.
 */
public class LootMenu extends AbstractContainerMenu {

    private static final int LOOT_SLOTS = LootInventory.SLOT_COUNT;

    public LootMenu(int id, Inventory playerInv, LootInventory loot) {
        super(ModMenuTypes.LOOT_INVENTORY.get(), id);

        // Loot grid (3 rows x 9 cols)
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.m_38897_(new SlotItemHandler(loot.getHandler(), col + row * 9, 8 + col * 18, 18 + row * 18));

        // Player inventory (3 rows x 9 cols)
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.m_38897_(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));

        // Hotbar
        for (int col = 0; col < 9; col++)
            this.m_38897_(new Slot(playerInv, col, 8 + col * 18, 142));
    }

    /** Client side: the server sends the loot slots' contents. */
    public static LootMenu createClientMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        return new LootMenu(id, playerInv, new LootInventory());
    }

    /** Shift-click: loot goes to the player's inventory, the player's items go to the loot. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;

        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        boolean moved = index < LOOT_SLOTS
                ? this.m_38903_(stack, LOOT_SLOTS, this.f_38839_.size(), true)
                : this.m_38903_(stack, 0, LOOT_SLOTS, false);
        if (!moved) return ItemStack.f_41583_;

        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        return original;
    }

    @Override
    public boolean m_6875_(Player player) { return true; }
}
