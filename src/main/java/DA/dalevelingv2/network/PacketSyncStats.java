/*
 * Carries a snapshot of a player's levelling stats from server to client and, on arrival, hands
 * every field to ClientStatsData.set on the client main thread. The buffer constructor and toBytes
 * must read and write the same fields in the same order, ending with eight upgrade ints.
 */
package DA.dalevelingv2.network;

import DA.dalevelingv2.client.ClientStatsData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PacketSyncStats {
    private final int     lv, xp, mn, mm, str, agi, vit, intel, luk, pts, kills;
    private final int     shS, shA;
    private final boolean ms;
    private final int     souls;
    /**
     * Must hold at least eight entries, since toBytes writes exactly eight and the decoder always
     * allocates eight; a longer array sends only its first eight.
     */
    private final int[]   upg;

    public PacketSyncStats(int lv, int xp, int mn, int mm, int str, int agi, int vit,
                           int intel, int luk, int pts, int kills,
                           int shS, int shA, boolean ms, int souls, int[] upg) {
        this.lv=lv; this.xp=xp; this.mn=mn; this.mm=mm;
        this.str=str; this.agi=agi; this.vit=vit; this.intel=intel; this.luk=luk;
        this.pts=pts; this.kills=kills;
        this.shS=shS; this.shA=shA; this.ms=ms;
        this.souls=souls; this.upg=upg;
    }

    /**
     * Reads the ints and the one boolean in exactly the order toBytes writes them, and any
     * reordering would shift every later field.
     */
    public PacketSyncStats(FriendlyByteBuf buf) {
        lv=buf.readInt(); xp=buf.readInt(); mn=buf.readInt(); mm=buf.readInt();
        str=buf.readInt(); agi=buf.readInt(); vit=buf.readInt(); intel=buf.readInt(); luk=buf.readInt();
        pts=buf.readInt(); kills=buf.readInt();
        shS=buf.readInt(); shA=buf.readInt(); ms=buf.readBoolean();
        souls=buf.readInt();
        upg=new int[8];
        for (int i=0;i<8;i++) upg[i]=buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(lv); buf.writeInt(xp); buf.writeInt(mn); buf.writeInt(mm);
        buf.writeInt(str); buf.writeInt(agi); buf.writeInt(vit); buf.writeInt(intel); buf.writeInt(luk);
        buf.writeInt(pts); buf.writeInt(kills);
        buf.writeInt(shS); buf.writeInt(shA); buf.writeBoolean(ms);
        buf.writeInt(souls);
        for (int i=0;i<8;i++) buf.writeInt(upg[i]);
    }

    public boolean handle(Supplier<NetworkEvent.Context> sup) {
        // Defers the update to the client main thread, and returning true marks the packet as
        // handled.
        sup.get().enqueueWork(() ->
                ClientStatsData.set(lv,xp,mn,mm,str,agi,vit,intel,luk,pts,kills,shS,shA,ms,souls,upg));
        return true;
    }
}
