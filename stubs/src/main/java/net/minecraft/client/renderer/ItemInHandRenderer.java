// Stand-in for Minecraft 1.20.1's ItemInHandRenderer: draws held items; the stand-in draws none.
package net.minecraft.client.renderer;

public class ItemInHandRenderer {
}
