// Stand-in for Forge 47's INBTSerializable: written to NBT and read back.
package net.minecraftforge.common.util;

public interface INBTSerializable<T> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
