/*
 * Holds the deferred menu-type register for the "dalevelingv2" namespace, and its entries resolve
 * only after MENUS is registered on the mod event bus.
 */
package DA.dalevelingv2.inventory;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "dalevelingv2");

    /**
     * On the client, LootMenu::createClientMenu rebuilds the menu from the extra data sent when it
     * opens.
     */
    public static final RegistryObject<MenuType<LootMenu>> LOOT_INVENTORY =
            MENUS.register("loot_inventory",
                    () -> IForgeMenuType.create(LootMenu::createClientMenu));
}
