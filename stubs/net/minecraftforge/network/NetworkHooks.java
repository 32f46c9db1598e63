// Stand-in for Forge 47's NetworkHooks: opens a menu on the server, then its copy and screen on the client.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int containerCounter;

    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, player.m_150109_(), player);
        player.containerMenu = menu;
        menu.remote = MenuScreens.open(menu.getType(), containerCounter,
                new FriendlyByteBuf(Unpooled.buffer()), provider.getDisplayName());
        menu.broadcastChanges();
    }
}
