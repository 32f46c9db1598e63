/*
 * Draws a 190×210 character sheet from ClientStatsData: name and rank, an optional title, level,
 * XP and mana bars, kill, soul and shadow counts, unspent points, and the five stats with a "+"
 * button beside each. A button sends a PacketAllocateStat with its stat index. The screen never
 * changes values itself and reads them again from ClientStatsData on every frame. The header flows
 * down through ty, but the stat rows and buttons sit at fixed offsets from cy, so adding header
 * lines can push the header into the rows.
 */
package DA.dalevelingv2.screen;

import DA.dalevelingv2.client.ClientStatsData;
import DA.dalevelingv2.network.ModMessages;
import DA.dalevelingv2.network.PacketAllocateStat;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class StatsScreen extends Screen {
    private static final ResourceLocation SLOT_TEXTURE = new ResourceLocation("dalevelingv2", "textures/gui/slots.png");
    private static final ResourceLocation SLOT_HOVER_TEXTURE = new ResourceLocation("dalevelingv2", "textures/gui/slots_hover.png");
    private static final int PW=190, PH=210;
    /**
     * NAMES, EFFECTS and COLORS share the stat index 0–4, which also orders the values array v and
     * is the id sent in PacketAllocateStat, so all of them must agree.
     */
    private static final String[] NAMES={"STR","AGI","VIT","INT","LUK"};
    private static final String[] EFFECTS={"+Dmg","+Spd","+HP","+Mana","+Crit"};
    private static final int[] COLORS={0xFF6666,0x66FF66,0xFF9900,0x9966FF,0xFFFF66};

    public StatsScreen(){super(Component.m_237113_("Stats"));}
    protected void m_7856_(){
        int cx=(f_96543_-PW)/2, cy=(f_96544_-PH)/2;
        // Compact buttons
        int bx=cx+PW-36, by=cy+118;
        for(int i=0;i<5;i++){ final int id=i;
            // by=cy+118 puts each button two pixels above its row at cy+120+i*17, and both places
            // use the same 17-pixel step.
            m_142416_(new Btn(bx,by+i*17,32,14,"+"+NAMES[i],()->ModMessages.sendToServer(new PacketAllocateStat(id))));
        }
    }
    @Override
    public void m_88315_(GuiGraphics g,int mx,int my,float pt){
        m_280273_(g);
        int cx=(f_96543_-PW)/2, cy=(f_96544_-PH)/2;
        Minecraft mc=Minecraft.m_91087_();
        // Panel
        g.m_280509_(cx-1,cy-1,cx+PW+1,cy+PH+1,0xFF00A2FF);
        g.m_280509_(cx,cy,cx+PW,cy+PH,0xF0060612);
        int tx=cx+8, ty=cy+6;
        int lh=11; // compact line height
        // Name
        String name=mc.f_91074_!=null?mc.f_91074_.m_7755_().getString():"???";
        g.m_280056_(mc.f_91062_,name,tx,ty,0xFFFFFF,true);
        // Rank on same line (right side)
        g.m_280056_(mc.f_91062_,"Rank "+ClientStatsData.getRank(),cx+PW-50,ty,ClientStatsData.getRankColor(),true); ty+=lh;
        // Title
        String title=ClientStatsData.getTitle();
        // An empty title takes no line, so everything below it moves up by lh.
        if(!title.isEmpty()){ g.m_280056_(mc.f_91062_,title,tx,ty,0xAA66FF,true); ty+=lh; }
        // Level
        g.m_280056_(mc.f_91062_,"Lv."+ClientStatsData.getLevel(),tx,ty,0x00A2FF,true); ty+=lh;
        // XP bar
        int xN=ClientStatsData.getXp(),xM=ClientStatsData.getXpNeeded();
        int bw=PW-16;
        // The label moves ty by only lh-2 so the 3-pixel bar sits close under its text; the later
        // ty+=5 leaves a 2-pixel gap below the bar.
        g.m_280056_(mc.f_91062_,"XP "+xN+"/"+xM,tx,ty,0xFFFF00,true); ty+=lh-2;
        g.m_280509_(tx,ty,tx+bw,ty+3,0xFF222233);
        // Fill width is xN*bw/xM in integer maths, so 50 of 200 XP with bw=174 gives 43 pixels. An
        // xM of 0 draws no fill and avoids dividing by zero.
        g.m_280509_(tx,ty,tx+(xM>0?xN*bw/xM:0),ty+3,0xFFFFFF00); ty+=5;
        // Mana bar
        int mN=ClientStatsData.getMana(),mM=ClientStatsData.getMaxMana();
        g.m_280056_(mc.f_91062_,"MP "+mN+"/"+mM,tx,ty,0x00FFFF,true); ty+=lh-2;
        g.m_280509_(tx,ty,tx+bw,ty+3,0xFF222233);
        // Same fill rule as the XP bar, applied to mana.
        g.m_280509_(tx,ty,tx+(mM>0?mN*bw/mM:0),ty+3,0xFF00FFFF); ty+=5;
        // Kills & Souls combined
        g.m_280056_(mc.f_91062_,"K:"+ClientStatsData.getTotalKills()+" S:"+ClientStatsData.getSouls()+" Sh:"+ClientStatsData.getShadowsStored()+"/"+ClientStatsData.getMaxShadows(),tx,ty,0x888888,true); ty+=lh+2;
        // Divider
        g.m_280509_(cx+4,ty,cx+PW-4,ty+1,0x4400A2FF); ty+=3;
        // Points
        int pts=ClientStatsData.getStatPoints();
        // Orange when points are left to spend, grey at zero.
        g.m_280056_(mc.f_91062_,"Points: "+pts,tx,ty,pts>0?0xFFAA00:0x555555,true); ty+=lh+2;
        // Stats
        int[] v={ClientStatsData.getStrength(),ClientStatsData.getAgility(),ClientStatsData.getVitality(),ClientStatsData.getIntelligence(),ClientStatsData.getLuck()};
        // Rows are placed from cy, not ty, so they line up with the buttons placed in m_7856_.
        for(int i=0;i<5;i++){ int sy=cy+120+i*17;
            g.m_280056_(mc.f_91062_,NAMES[i]+":"+v[i],tx,sy+3,COLORS[i],true);
            g.m_280056_(mc.f_91062_,EFFECTS[i],tx+42,sy+3,0x555555,true);
        }
        // Called after the text so the buttons draw on top of it.
        super.m_88315_(g,mx,my,pt);
        // Hint
        g.m_280137_(mc.f_91062_,"[B]Shop [G]Arise [C]Stealth",cx+PW/2,cy+PH-10,0x444444);
    }
    public boolean m_7043_(){return false;}

    private static class Btn extends AbstractWidget{
        private final Runnable onClick;
        Btn(int x,int y,int w,int h,String t,Runnable onClick){super(x,y,w,h,Component.m_237113_(t));this.onClick=onClick;}
        public void m_87963_(GuiGraphics g,int mx,int my,float pt){
            boolean hv=mx>=m_252754_()&&my>=m_252907_()&&mx<m_252754_()+f_93618_&&my<m_252907_()+f_93619_;
            RenderSystem.setShaderColor(1f,1f,1f,1f);
            g.m_280163_(hv?SLOT_HOVER_TEXTURE:SLOT_TEXTURE,m_252754_(),m_252907_(),0f,0f,f_93618_,f_93619_,f_93618_,f_93619_);
            // Unlike the shop button, this one has no disabled or maximum state. Its label is its
            // own message, such as "+STR".
            int b=hv?0xFF00D4FF:0xFF004466;
            g.m_280509_(m_252754_(),m_252907_(),m_252754_()+f_93618_,m_252907_()+1,b);
            g.m_280509_(m_252754_(),m_252907_()+f_93619_-1,m_252754_()+f_93618_,m_252907_()+f_93619_,b);
            g.m_280509_(m_252754_(),m_252907_(),m_252754_()+1,m_252907_()+f_93619_,b);
            g.m_280509_(m_252754_()+f_93618_-1,m_252907_(),m_252754_()+f_93618_,m_252907_()+f_93619_,b);
            g.m_280137_(Minecraft.m_91087_().f_91062_,m_6035_().getString(),m_252754_()+f_93618_/2,m_252907_()+(f_93619_-8)/2,hv?0x00FFFF:0x00A2FF);
        }
        /**
         * Sends the request on every click, even when no points are left.
         */
        public void m_5716_(double mx,double my){onClick.run();}
        protected void m_168797_(NarrationElementOutput o){}
    }
}
