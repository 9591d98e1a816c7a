// Stand-in for Minecraft 1.20.1's ItemStack: one item, or EMPTY.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    /**
     * Only a null item is empty here. The game's stacks are also empty at a count of zero.
     */
    public boolean m_41619_() {
        return item == null;
    }

    public Item m_41720_() {
        return item;
    }

    public ItemStack m_41777_() {
        return new ItemStack(item);
    }

    @Override
    public String toString() {
        return m_41619_() ? "minecraft:air" : item.toString();
    }
}
