// Stand-in for Minecraft 1.20.1's MenuScreens: the screen made for each menu type on the client.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }

    /** register */
    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        SCREENS.put(type, constructor);
    }

    /** Makes the client's menu of that type and opens its screen; returns the menu. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> T open(MenuType<T> type, int id, FriendlyByteBuf extraData, Component title) {
        Minecraft mc = Minecraft.m_91087_();
        Inventory inventory = mc.f_91074_.m_150109_();
        T menu = type.create(id, inventory, extraData);
        mc.m_91152_(((ScreenConstructor<T, ?>) SCREENS.get(type)).create(menu, inventory, title));
        return menu;
    }
}
