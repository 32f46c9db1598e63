/*
 * Round-trips both player capabilities through NBT: each test fills one provider, serializes it,
 * loads that into a fresh provider and reads the values back. The loot test also checks how items
 * stack and what comes back when they do not fit.
 */
package DA.dalevelingv2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DA.dalevelingv2.capability.PlayerStats;
import DA.dalevelingv2.capability.PlayerStatsProvider;
import DA.dalevelingv2.inventory.LootInventory;
import DA.dalevelingv2.inventory.LootInventoryProvider;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class CapabilitiesTest {

    @Test
    void statsReadBackTheSameFromNbt() {
        PlayerStatsProvider saved = new PlayerStatsProvider();
        PlayerStats stats = saved.getCapability(PlayerStatsProvider.PLAYER_STATS).resolve().orElseThrow();
        // A stats provider answers only for the stats capability; asking it for the loot one gives
        // an empty result.
        assertFalse(saved.getCapability(LootInventoryProvider.LOOT_INV).isPresent());
        // 350 XP spends 100 to reach Lv.2 and 200 to reach Lv.3, leaving 50 XP and 10 points; one
        // point goes to stat 3 (INT), and upgrade 7 takes 50 of the 120 souls, leaving 70.
        stats.addXp(350);
        stats.allocateStat(3);
        stats.addSouls(120);
        stats.buyUpgrade(7);
        stats.toggleManaShield();

        PlayerStatsProvider loaded = new PlayerStatsProvider();
        loaded.deserializeNBT(saved.serializeNBT());
        PlayerStats back = loaded.getCapability(PlayerStatsProvider.PLAYER_STATS).resolve().orElseThrow();
        assertEquals(3, back.getLevel());
        assertEquals(50, back.getXp());
        assertEquals(1, back.getIntelligence());
        assertEquals(9, back.getStatPoints());
        assertEquals(70, back.getSouls());
        assertEquals(1, back.getUpgCritDamage());
        assertTrue(back.isManaShield());
        // 150 is 100, plus 10 for the one INT point, plus 20 for each of the two levels above 1.
        assertEquals(150, back.getMaxMana());
    }

    @Test
    void lootReadsBackTheSameFromNbtAndOverflowStaysOut() {
        LootInventoryProvider saved = new LootInventoryProvider();
        LootInventory loot = saved.getCapability(LootInventoryProvider.LOOT_INV).resolve().orElseThrow();
        // An empty returned stack means all 70 bones fit: 64 fill slot 0 and 6 start slot 1.
        assertTrue(loot.addLoot(new ItemStack(Items.BONE, 70)).m_41619_());

        LootInventoryProvider loaded = new LootInventoryProvider();
        loaded.deserializeNBT(saved.serializeNBT());
        LootInventory back = loaded.getCapability(LootInventoryProvider.LOOT_INV).resolve().orElseThrow();
        assertEquals("64 minecraft:bone", back.getHandler().getStackInSlot(0).toString());
        assertEquals("6 minecraft:bone", back.getHandler().getStackInSlot(1).toString());
        assertTrue(back.getHandler().getStackInSlot(2).m_41619_());

        // The 25 beef stacks fill slots 2 to 26, so only slot 1's 58 free spaces are left; 58 of
        // the 116 bones top it up and the other 58 are returned.
        for (int i = 0; i < 25; i++) back.addLoot(new ItemStack(Items.BEEF, 64));
        assertEquals("58 minecraft:bone", back.addLoot(new ItemStack(Items.BONE, 116)).toString());
    }
}
