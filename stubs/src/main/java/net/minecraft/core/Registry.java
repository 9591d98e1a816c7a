// Stand-in for Minecraft 1.20.1's Registry (and Forge's registry behind IForgeRegistry): values by id.
package net.minecraft.core;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class Registry<T> implements IForgeRegistry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

    @Override
    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        return value;
    }

    @Override
    public T getValue(ResourceLocation id) {
        // An unknown id gives null here; Minecraft's item and block registries give their default,
        // air, instead.
        return byId.get(id);
    }

    @Override
    public Collection<T> getValues() {
        return byId.values();
    }

    @Override
    public ResourceLocation getKey(T value) {
        return byId.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public ResourceLocation m_7981_(T value) {
        return getKey(value);
    }
}
