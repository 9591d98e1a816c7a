// Stand-in for Minecraft 1.20.1's DifficultyInstance: the local difficulty; the stand-in has one level of it.
package net.minecraft.world;

public class DifficultyInstance {
}
