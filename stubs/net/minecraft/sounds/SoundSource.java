// Stand-in for Minecraft 1.20.1's SoundSource: the sound category.
package net.minecraft.sounds;

public enum SoundSource { PLAYERS }
