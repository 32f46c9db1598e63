/*
 * Carries no data: both constructors and toBytes read and write nothing, so the packet is only a
 * request. On arrival, handle queues its work, finds the sending player's LootInventory capability
 * and, if present, opens a LootMenu titled Personal Loot over it.
 */
package DA.dalevelingv2.network;

import DA.dalevelingv2.inventory.LootInventoryProvider;
import DA.dalevelingv2.inventory.LootMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

/**
 * PacketOpenLoot — client asks to open its personal loot inventory.
 * Server opens a LootMenu over the sender's LootInventory.
 */
public class PacketOpenLoot {

    public PacketOpenLoot() {}
    public PacketOpenLoot(FriendlyByteBuf buf) {}

    public void toBytes(FriendlyByteBuf buf) {}

    public boolean handle(Supplier<NetworkEvent.Context> sup) {
        sup.get().enqueueWork(() -> {
            ServerPlayer player = sup.get().getSender();
            // A packet with no sending player is dropped without effect.
            if (player == null) return;

            // If the player lacks the capability, ifPresent does nothing and no screen opens; the
            // menu is built on the player's own LootInventory, so moving items in its slots
            // changes the inventory that gets saved.
            player.getCapability(LootInventoryProvider.LOOT_INV).ifPresent(loot ->
                    NetworkHooks.openScreen(player, new SimpleMenuProvider(
                            (id, inv, p) -> new LootMenu(id, inv, loot),
                            Component.m_237113_("Personal Loot"))));
        });
        return true;
    }
}
