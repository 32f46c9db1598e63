/*
 * Client-side wiring that registers nine key bindings and a HUD overlay, links the loot menu type
 * to its screen, and turns key presses into server packets or locally opened screens. The outer
 * class handles registration and setup events on the mod bus, while the nested class handles input
 * and client ticks on the Forge bus. The tick handler keeps three static flags between ticks to
 * spot a fresh jump press while airborne, so it sends at most one double-jump request per stretch
 * of airtime.
 */
package DA.dalevelingv2.event;

import DA.dalevelingv2.client.ClientStatsData;
import DA.dalevelingv2.client.SoloLevelingHud;
import DA.dalevelingv2.inventory.LootScreen;
import DA.dalevelingv2.inventory.ModMenuTypes;
import DA.dalevelingv2.network.ModMessages;
import DA.dalevelingv2.network.PacketDash;
import DA.dalevelingv2.network.PacketDoubleJump;
import DA.dalevelingv2.network.PacketOpenLoot;
import DA.dalevelingv2.network.PacketStoreShadows;
import DA.dalevelingv2.network.PacketSummonShadows;
import DA.dalevelingv2.network.PacketToggleManaShield;
import DA.dalevelingv2.network.PacketToggleStealth;
import DA.dalevelingv2.screen.ShopScreen;
import DA.dalevelingv2.screen.StatsScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "dalevelingv2", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientEvents {

    /**
     * All nine bindings share one category. Their defaults are R, L, J, K, G, H, V, B and C in
     * declaration order.
     */
    public static final KeyMapping DASH_KEY = new KeyMapping(
            "key.daleveling.dash", GLFW.GLFW_KEY_R, "key.categories.daleveling");
    public static final KeyMapping LOOT_KEY = new KeyMapping(
            "key.daleveling.loot", GLFW.GLFW_KEY_L, "key.categories.daleveling");
    public static final KeyMapping STATS_HUD_KEY = new KeyMapping(
            "key.daleveling.stats_hud", GLFW.GLFW_KEY_J, "key.categories.daleveling");
    public static final KeyMapping STATS_SCREEN_KEY = new KeyMapping(
            "key.daleveling.stats_screen", GLFW.GLFW_KEY_K, "key.categories.daleveling");
    public static final KeyMapping SUMMON_KEY = new KeyMapping(
            "key.daleveling.summon", GLFW.GLFW_KEY_G, "key.categories.daleveling");
    public static final KeyMapping STORE_KEY = new KeyMapping(
            "key.daleveling.store", GLFW.GLFW_KEY_H, "key.categories.daleveling");
    public static final KeyMapping MANA_SHIELD_KEY = new KeyMapping(
            "key.daleveling.mana_shield", GLFW.GLFW_KEY_V, "key.categories.daleveling");
    public static final KeyMapping SHOP_KEY = new KeyMapping(
            "key.daleveling.shop", GLFW.GLFW_KEY_B, "key.categories.daleveling");
    public static final KeyMapping STEALTH_KEY = new KeyMapping(
            "key.daleveling.stealth", GLFW.GLFW_KEY_C, "key.categories.daleveling");

    /**
     * Starts true, so the first airborne tick only clears this flag and cannot trigger a double
     * jump.
     */
    private static boolean wasOnGround = true;
    private static boolean doubleJumped = false;
    /**
     * Holds the previous tick's jump state, so only a change from released to held counts as a
     * press and holding jump does not fire repeatedly.
     */
    private static boolean jumpWasDown = false;

    /**
     * Registers every binding declared above, so the input handler below can read them.
     */
    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent e) {
        e.register(DASH_KEY);
        e.register(LOOT_KEY);
        e.register(STATS_HUD_KEY);
        e.register(STATS_SCREEN_KEY);
        e.register(SUMMON_KEY);
        e.register(STORE_KEY);
        e.register(MANA_SHIELD_KEY);
        e.register(SHOP_KEY);
        e.register(STEALTH_KEY);
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent e) {
        // Registered above all other overlays under the id solo_leveling_hud.
        e.registerAboveAll("solo_leveling_hud", SoloLevelingHud.HUD_OVERLAY);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent e) {
        // enqueueWork runs the screen registration on the main thread, not on the parallel setup
        // thread.
        e.enqueueWork(() ->
                MenuScreens.m_96206_(
                        ModMenuTypes.LOOT_INVENTORY.get(),
                        (menu, inventory, title) -> new LootScreen(menu, inventory, title)
        ));
    }

    @Mod.EventBusSubscriber(modid = "dalevelingv2", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {

        @SubscribeEvent
        public static void onKey(InputEvent.Key event) {
            // Each binding is checked on its own, so one key event can trigger several actions.
            // Dash, loot, summon, store, mana shield and stealth only send an argument-less
            // packet, while stats, shop and HUD visibility are handled on the client alone.
            if (DASH_KEY.m_90859_())
                ModMessages.sendToServer(new PacketDash());

            if (LOOT_KEY.m_90859_())
                ModMessages.sendToServer(new PacketOpenLoot());

            if (STATS_HUD_KEY.m_90859_())
                SoloLevelingHud.toggleVisibility();

            if (STATS_SCREEN_KEY.m_90859_())
                Minecraft.m_91087_().m_91152_(new StatsScreen());

            if (SUMMON_KEY.m_90859_())
                ModMessages.sendToServer(new PacketSummonShadows());

            if (STORE_KEY.m_90859_())
                ModMessages.sendToServer(new PacketStoreShadows());

            if (MANA_SHIELD_KEY.m_90859_())
                ModMessages.sendToServer(new PacketToggleManaShield());

            if (SHOP_KEY.m_90859_())
                Minecraft.m_91087_().m_91152_(new ShopScreen());

            if (STEALTH_KEY.m_90859_())
                ModMessages.sendToServer(new PacketToggleStealth());
        }

        @SubscribeEvent
        public static void onTick(TickEvent.ClientTickEvent event) {
            // The client tick event fires in both the START and END phases, so only END is handled
            // to advance the jump state once per tick.
            if (event.phase != TickEvent.Phase.END) return;
            Minecraft mc = Minecraft.m_91087_();
            // While this returns early, jumpWasDown is not updated, so a jump held through a
            // closed screen keeps its last recorded state.
            if (mc.f_91074_ == null || mc.f_91080_ != null) return;

            // Airborne for more than one tick with jump pressed again: request a double jump
            boolean onGround = mc.f_91074_.m_20096_();
            boolean jump = mc.f_91066_.f_92089_.m_90857_();
            // Trace: a ground tick clears doubleJumped, the first air tick only clears
            // wasOnGround, and a later air tick with a new jump press and no double jump used yet
            // reaches the agility check.
            if (onGround) {
                wasOnGround = true;
                doubleJumped = false;
            } else if (wasOnGround) {
                wasOnGround = false;
            } else if (!doubleJumped && jump && !jumpWasDown) {
                // With agility 4, nothing is sent and doubleJumped stays false, so another fresh
                // press during the same airtime is checked again.
                if (ClientStatsData.getAgility() >= 5) {
                    doubleJumped = true;
                    ModMessages.sendToServer(new PacketDoubleJump());
                }
            }
            // Updated on ground ticks too, so a jump held from takeoff is not taken as a new press
            // once airborne.
            jumpWasDown = jump;
        }
    }
}
