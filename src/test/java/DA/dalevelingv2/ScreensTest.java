/*
 * Opens the HUD, stats screen, shop and loot screen with key presses, then checks the recorded
 * draw output and clicks the drawn widgets. Screen positions follow the 427x240 GUI size, which
 * puts the corner of a 176x166 panel at 125,37.
 */
package DA.dalevelingv2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DA.dalevelingv2.inventory.LootInventory;
import DA.dalevelingv2.inventory.LootInventoryProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** The HUD and the screens, drawn and clicked in the stand-in game. */
class ScreensTest {
    private final Play play = new Play();

    /**
     * Clicks one pixel inside the top-left corner of the widget at that index in the open screen's
     * renderables.
     */
    private String click(int widget) {
        AbstractWidget w = Minecraft.m_91087_().f_91080_.renderables.get(widget);
        return play.run("click " + (w.m_252754_() + 1) + " " + (w.m_252907_() + 1));
    }

    @Test
    void hudTogglesAndFollowsTheServer() {
        assertFalse(play.run("render").contains("Lv.1"));
        String hud = play.run("key J", "render");
        for (String line : new String[] {"[E] Dev", "Lv.1", "XP 0/100", "MP 100/100", "S0 A0 V0", "I0 L0", "Sh 0/1", "Souls:0 K:0"})
            assertTrue(hud.contains("\"" + line + "\""), line);
        play.run("attack " + play.spawn("zombie") + " 20");
        assertTrue(play.run("render").contains("\"Souls:10 K:1\""));
        assertFalse(play.run("key J", "render").contains("Souls:"));
    }

    @Test
    void statsScreenButtonsSpendPoints() {
        String screen = play.run("key K", "render");
        assertTrue(screen.contains("\"Points: 0\""));
        for (String stat : new String[] {"+STR", "+AGI", "+VIT", "+INT", "+LUK"})
            assertTrue(screen.contains("widget [" + stat + "]"), stat);
        assertFalse(screen.contains("missing texture"));
        // Widget 2 is +VIT; with no points the click changes nothing, so max health stays 20.
        click(2);
        assertEquals(20f, play.game.player.m_21233_());

        // 100 XP gives Lv.2 and 5 points, so this click raises max health to 21 and leaves 4
        // points.
        play.stats().addXp(100);
        click(2);
        assertEquals(21f, play.game.player.m_21233_());
        assertTrue(play.run("render").contains("\"Points: 4\""));
    }

    @Test
    void shopSellsUpgradesForSoulsUpToMaxLevel() {
        String shop = play.run("key B", "render");
        assertTrue(shop.contains("\"SHADOW SHOP\""));
        // Splitting on a token gives one more piece than the token's count, so eight upgrades each
        // show a 50-soul price and a BUY button.
        assertEquals(8, shop.split("\"50S\"").length - 1);
        assertEquals(8, shop.split("widget \\[BUY]").length - 1);
        assertFalse(shop.contains("missing texture"));
        assertTrue(click(0).contains("Not enough souls! Need 50"));

        play.stats().addSouls(50);
        assertTrue(click(0).contains("Upgrade purchased!"));
        assertTrue(play.run("render").contains("\"100S\""));
        play.stats().addSouls(5000);
        // Nine more purchases take upgrade 0 to level 10, so the button then refuses.
        for (int i = 1; i < 10; i++) play.stats().buyUpgrade(0);
        assertTrue(click(0).contains("Already max level!"));
    }

    @Test
    void killsFillPersonalLootThatItsScreenShowsAndMoves() {
        play.run("attack " + play.spawn("zombie") + " 20");
        assertFalse(play.run("status").contains("on the ground: "));

        String screen = play.run("key L", "render");
        assertTrue(screen.contains("\"PERSONAL LOOT\"") && screen.contains("\"INVENTORY\""));
        // Loot slot 0 sits at 8,18 in the panel, so 125+8 and 37+18 give 133,55.
        assertTrue(screen.contains("item 2 minecraft:rotten_flesh at 133,55"));
        assertFalse(screen.contains("missing texture"));
        assertTrue(play.run("shift-click 0").contains("Moved 2 minecraft:rotten_flesh"));
        // LootMenu fills the player's slots from the end, so the flesh lands in hotbar slot 8,
        // which is drawn at 125+152 and 37+142, or 277,179.
        assertEquals("2 minecraft:rotten_flesh", play.game.player.m_150109_().getItem(8).toString());
        assertTrue(play.run("render").contains("item 2 minecraft:rotten_flesh at 277,179"));
        // Menu index 62 is that hotbar slot, after 27 loot and 27 inventory slots, and
        // shift-clicking it returns the flesh to loot slot 0.
        play.run("shift-click 62");
        assertTrue(play.game.player.m_150109_().getItem(8).m_41619_());
        assertTrue(play.run("render").contains("item 2 minecraft:rotten_flesh at 133,55"));

        play.run("close");
        LootInventory loot = play.game.player.getCapability(LootInventoryProvider.LOOT_INV).resolve().orElseThrow();
        // Slot 0 still holds the flesh and every other slot now holds beef, so the skeleton's
        // drops cannot fit and land on the ground.
        for (int i = 1; i < LootInventory.SLOT_COUNT; i++) loot.addLoot(new ItemStack(Items.BEEF, 64));
        play.run("attack " + play.spawn("skeleton") + " 20");
        String status = play.run("status");
        assertTrue(status.contains("on the ground: 2 minecraft:bone") && status.contains("on the ground: 1 minecraft:arrow"));
    }
}
