/*
 * Sets up the mod when it loads. The constructor registers the common-setup listener and the
 * menu-type registry on the mod event bus, then subscribes this instance to the global Forge bus.
 * Common setup then queues registration of the network messages.
 */
package DA.dalevelingv2;

import DA.dalevelingv2.inventory.ModMenuTypes;
import DA.dalevelingv2.network.ModMessages;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(Dalevelingv2.MODID)
public class Dalevelingv2 {
    public static final String MODID = "dalevelingv2";
    private static final Logger LOGGER = LogUtils.getLogger();

    public Dalevelingv2() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);
        ModMenuTypes.MENUS.register(modEventBus);
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers ModMessages.register to the main thread, so it does not run on a
        // parallel setup worker thread.
        event.enqueueWork(ModMessages::register);
    }
}
