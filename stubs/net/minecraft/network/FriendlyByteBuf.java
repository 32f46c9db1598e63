// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: real bytes written to and read from a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public FriendlyByteBuf writeInt(int value) { source.writeInt(value); return this; }
    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeBoolean(boolean value) { source.writeBoolean(value); return this; }
    public boolean readBoolean() { return source.readBoolean(); }
    public FriendlyByteBuf writeByte(int value) { source.writeByte(value); return this; }
    public byte readByte() { return source.readByte(); }
}
