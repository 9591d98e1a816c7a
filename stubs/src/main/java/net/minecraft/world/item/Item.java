// Stand-in for Minecraft 1.20.1's Item: known by its registered id.
package net.minecraft.world.item;

public class Item {
    @Override
    public String toString() {
        return String.valueOf(Items.REGISTRY.getKey(this));
    }
}
