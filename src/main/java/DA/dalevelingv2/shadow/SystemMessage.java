/*
 * Builds styled chat messages for one server player and sends them to that player. Each helper is
 * static and shares no state. Most helpers start with the purple bold "[SYSTEM] " tag from
 * prefix() and add colored text pieces after it. Some helpers send two separate chat lines in a
 * fixed order.
 */
package DA.dalevelingv2.shadow;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;

public class SystemMessage {

    /**
     * A new prefix is built on every call rather than reusing one shared instance, so each message
     * chain starts from its own tag.
     */
    private static MutableComponent prefix() {
        return Component.m_237113_("[SYSTEM] ")
            .m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD);
    }

    /**
     * Only the message text gets the caller's color; the prefix keeps its own purple bold style.
     */
    public static void send(ServerPlayer player, String msg, ChatFormatting color) {
        player.m_213846_(prefix().m_7220_(Component.m_237113_(msg).m_130940_(color)));
    }

    /**
     * Sends two lines: level and rank first, then the stat point notice, whose +5 is fixed text
     * and does not depend on newLevel. For example, newLevel 12 with rank "B" shows "Lv.12 [Rank
     * B]".
     */
    public static void sendLevelUp(ServerPlayer player, int newLevel, String rank) {
        player.m_213846_(
            prefix()
                .m_7220_(Component.m_237113_("LEVEL UP! ").m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD))
                .m_7220_(Component.m_237113_("Lv." + newLevel + " [Rank " + rank + "]").m_130940_(ChatFormatting.YELLOW))
        );
        player.m_213846_(
            prefix()
                .m_7220_(Component.m_237113_("+5 Stat Points disponibles.").m_130940_(ChatFormatting.GREEN))
        );
    }

    /**
     * Both branches share the label and the gray mob name; only the outcome differs, with a green
     * bold SUCCESS against a plain red FAILED.
     */
    public static void sendExtraction(ServerPlayer player, boolean success, String mobName) {
        if (success) {
            player.m_213846_(
                prefix()
                    .m_7220_(Component.m_237113_("Shadow Extraction: ").m_130940_(ChatFormatting.DARK_PURPLE))
                    .m_7220_(Component.m_237113_("SUCCESS").m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD))
                    .m_7220_(Component.m_237113_(" [" + mobName + "]").m_130940_(ChatFormatting.GRAY))
            );
        } else {
            player.m_213846_(
                prefix()
                    .m_7220_(Component.m_237113_("Shadow Extraction: ").m_130940_(ChatFormatting.DARK_PURPLE))
                    .m_7220_(Component.m_237113_("FAILED").m_130940_(ChatFormatting.RED))
                    .m_7220_(Component.m_237113_(" [" + mobName + "]").m_130940_(ChatFormatting.GRAY))
            );
        }
    }

    /**
     * The banner line starts from an empty component and has no prefix; the count line follows it.
     * The count is printed as given, so 0 shows "0 shadow(s) summoned."
     */
    public static void sendArise(ServerPlayer player, int count) {
        player.m_213846_(
            Component.m_237113_("")
                .m_7220_(Component.m_237113_("  >> ").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(Component.m_237113_("A R I S E").m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD))
                .m_7220_(Component.m_237113_(" <<").m_130940_(ChatFormatting.DARK_GRAY))
        );
        player.m_213846_(
            prefix()
                .m_7220_(Component.m_237113_(count + " shadow(s) summoned.").m_130940_(ChatFormatting.LIGHT_PURPLE))
        );
    }

    /**
     * For example, a count of 3 shows "3 shadow(s) returned to storage."
     */
    public static void sendStore(ServerPlayer player, int count) {
        player.m_213846_(
            prefix()
                .m_7220_(Component.m_237113_(count + " shadow(s) returned to storage.").m_130940_(ChatFormatting.GRAY))
        );
    }

    /**
     * Fixed warnings with no parameters: red marks the mana and full-storage cases, gray the
     * no-shadows case.
     */
    public static void sendNotEnoughMana(ServerPlayer player) {
        player.m_213846_(
            prefix().m_7220_(Component.m_237113_("Not enough mana.").m_130940_(ChatFormatting.RED))
        );
    }

    public static void sendNoShadows(ServerPlayer player) {
        player.m_213846_(
            prefix().m_7220_(Component.m_237113_("No shadows available.").m_130940_(ChatFormatting.GRAY))
        );
    }

    public static void sendShadowsFull(ServerPlayer player) {
        player.m_213846_(
            prefix().m_7220_(Component.m_237113_("Shadow storage full.").m_130940_(ChatFormatting.RED))
        );
    }
}
