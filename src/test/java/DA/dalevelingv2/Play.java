package DA.dalevelingv2;

import DA.dalevelingv2.capability.PlayerStats;
import DA.dalevelingv2.capability.PlayerStatsProvider;
import DA.dalevelingv2.network.ModMessages;
import DA.dalevelingv2.network.PacketAllocateStat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.LivingEntity;

/** Plays the mod in the stand-in game, one typed command at a time, and reads back what is printed. */
public class Play {
    public Main game;
    /** What the player saw on logging in. */
    public final String login = capture(() -> game = new Main());

    public String run(String... lines) {
        return capture(() -> {
            for (String line : lines) game.execute(line);
        });
    }

    /**
     * System.out is swapped for the whole process and restored in finally, even when a command
     * throws.
     */
    private static String capture(Runnable play) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            play.run();
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }

    public PlayerStats stats() {
        return game.player.getCapability(PlayerStatsProvider.PLAYER_STATS).resolve().orElseThrow();
    }

    /** Levels up until the points are there, then spends them on the stat as the stats screen does. */
    public void raise(int statId, int points) {
        PlayerStats stats = stats();
        while (stats.getStatPoints() < points) stats.addXp(stats.getXpNeeded() - stats.getXp());
        // Spent through the same packet the stats screen sends, one point a packet.
        for (int i = 0; i < points; i++) ModMessages.sendToServer(new PacketAllocateStat(statId));
    }

    public LivingEntity mob(int id) {
        return (LivingEntity) game.level.getEntity(id);
    }

    public int spawn(String mob) {
        // The id is read from "#n" in the spawn line; an unknown mob prints none, and group then
        // throws.
        Matcher id = Pattern.compile("#(\\d+)").matcher(run("spawn " + mob));
        id.find();
        return Integer.parseInt(id.group(1));
    }
}
