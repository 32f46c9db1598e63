/*
 * Draws a 210×210 shop panel that lists eight upgrades, each on its own row with a ten-segment
 * level bar and a buy button. Every figure comes from ClientStatsData, so the screen shows only
 * what the client last received. A click sends a PacketShopBuy with the row index, and the shown
 * level and soul count change only when new data arrives. Rows sit at cy+38+i*20 both where the
 * buttons are placed and in the draw loop, so both places must change together.
 */
package DA.dalevelingv2.screen;

import DA.dalevelingv2.client.ClientStatsData;
import DA.dalevelingv2.network.ModMessages;
import DA.dalevelingv2.network.PacketShopBuy;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ShopScreen extends Screen {
    private static final ResourceLocation SLOT_TEXTURE = new ResourceLocation("dalevelingv2", "textures/gui/slots.png");
    private static final ResourceLocation SLOT_HOVER_TEXTURE = new ResourceLocation("dalevelingv2", "textures/gui/slots_hover.png");
    private static final int PW=210, PH=210;
    /**
     * NAMES and COLORS are indexed by the same upgrade id 0–7 that the buttons send and that
     * getUpgrade reads, so both arrays must stay eight long and in the same order.
     */
    private static final String[] NAMES={"Sh Power","Sh Slots","Mana Reg","XP Boost","Dash Pwr","Lifesteal","Soul Hrv","Crit Dmg"};
    private static final int[] COLORS={0xBB66FF,0xBB66FF,0x00FFFF,0xFFFF00,0x66FF66,0xFF6666,0xFFAA00,0xFF4444};
    public ShopScreen(){super(Component.m_237113_("Shop"));}
    protected void m_7856_(){
        int cx=(f_96543_-PW)/2, cy=(f_96544_-PH)/2;
        // Buttons are 38 wide and start 42 in from the right edge, which leaves a 4-pixel margin.
        // by matches the row origin used when drawing.
        int bx=cx+PW-42, by=cy+38;
        // The index is copied into a final local so each lambda captures its own row number and
        // not the loop variable.
        for(int i=0;i<8;i++){ final int id=i;
            m_142416_(new ShopBtn(bx,by+i*20,38,14,id,()->ModMessages.sendToServer(new PacketShopBuy(id))));
        }
    }
    @Override
    public void m_88315_(GuiGraphics g,int mx,int my,float pt){
        m_280273_(g);
        int cx=(f_96543_-PW)/2, cy=(f_96544_-PH)/2;
        Minecraft mc=Minecraft.m_91087_();
        g.m_280509_(cx-1,cy-1,cx+PW+1,cy+PH+1,0xFFBB66FF);
        g.m_280509_(cx,cy,cx+PW,cy+PH,0xF0060612);
        int tx=cx+8, ty=cy+6;
        g.m_280137_(mc.f_91062_,"SHADOW SHOP",cx+PW/2,ty,0xBB66FF); ty+=12;
        g.m_280056_(mc.f_91062_,"Souls: "+ClientStatsData.getSouls(),tx,ty,0xFFAA00,true); ty+=12;
        g.m_280509_(cx+4,ty,cx+PW-4,ty+1,0x44BB66FF); ty+=4;
        for(int i=0;i<8;i++){
            int uy=cy+38+i*20; int lvl=ClientStatsData.getUpgrade(i);
            g.m_280056_(mc.f_91062_,NAMES[i],tx,uy+3,COLORS[i],true);
            int barX=tx+60;
            // Ten 4-pixel segments on a 5-pixel pitch. A segment takes the row colour when its
            // index is below the level, so level 3 fills b=0,1,2, and any level of 10 or more
            // fills all ten.
            for(int b=0;b<10;b++){ int bx2=barX+b*5;
                g.m_280509_(bx2,uy+3,bx2+4,uy+10, b<lvl?COLORS[i]:0xFF222233);
            }
        }
        // Called after the panel and rows are drawn, so the buttons are painted on top of them.
        super.m_88315_(g,mx,my,pt);
        g.m_280137_(mc.f_91062_,"Kill mobs to earn souls",cx+PW/2,cy+PH-10,0x444444);
    }
    public boolean m_7043_(){return false;}

    private static class ShopBtn extends AbstractWidget{
        private final Runnable onClick; private final int upgId;
        ShopBtn(int x,int y,int w,int h,int upgId,Runnable onClick){super(x,y,w,h,Component.m_237113_("BUY"));this.onClick=onClick;this.upgId=upgId;}
        public void m_87963_(GuiGraphics g,int mx,int my,float pt){
            // Hover is worked out here from the mouse position against the widget bounds; the
            // right and bottom edges are exclusive.
            boolean hv=mx>=m_252754_()&&my>=m_252907_()&&mx<m_252754_()+f_93618_&&my<m_252907_()+f_93619_;
            int lvl=ClientStatsData.getUpgrade(upgId); boolean max=lvl>=10;
            // Cost rises in steps of 50: level 0 costs 50 souls and level 4 costs 250. At level 10
            // or above, cost is -1 and the label reads MAX. can only picks the text colour.
            int cost=max?-1:(lvl+1)*50; boolean can=!max&&ClientStatsData.getSouls()>=cost;
            RenderSystem.setShaderColor(1f,1f,1f,1f);
            g.m_280163_(hv?SLOT_HOVER_TEXTURE:SLOT_TEXTURE,m_252754_(),m_252907_(),0f,0f,f_93618_,f_93619_,f_93618_,f_93619_);
            int b=max?0xFF444444:hv?0xFFBB88FF:0xFF553388;
            // The next four one-pixel strips draw the border over the texture: top, bottom, left,
            // then right.
            g.m_280509_(m_252754_(),m_252907_(),m_252754_()+f_93618_,m_252907_()+1,b);
            g.m_280509_(m_252754_(),m_252907_()+f_93619_-1,m_252754_()+f_93618_,m_252907_()+f_93619_,b);
            g.m_280509_(m_252754_(),m_252907_(),m_252754_()+1,m_252907_()+f_93619_,b);
            g.m_280509_(m_252754_()+f_93618_-1,m_252907_(),m_252754_()+f_93618_,m_252907_()+f_93619_,b);
            String txt=max?"MAX":cost+"S";
            int c=max?0x666666:can?(hv?0x00FFFF:0xFFAA00):0xFF4444;
            g.m_280137_(Minecraft.m_91087_().f_91062_,txt,m_252754_()+f_93618_/2,m_252907_()+(f_93619_-8)/2,c);
        }
        /**
         * Runs the send action on every click, whatever the level or soul count.
         */
        public void m_5716_(double mx,double my){onClick.run();}
        protected void m_168797_(NarrationElementOutput o){}
    }
}
