// Stand-in for Minecraft 1.20.1's ModelPart: a baked model layer; the stand-in draws none.
package net.minecraft.client.model.geom;

public record ModelPart(ModelLayerLocation layer) {
}
