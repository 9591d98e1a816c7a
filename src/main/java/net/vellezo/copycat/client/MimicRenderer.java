/*
 * Draws the mimic using the player model plus an armour layer and a held-item layer. It picks the
 * skin texture from a player UUID: the skin UUID if one is present, otherwise the target UUID.
 * That UUID is looked up in the client connection's player info. When no player info is found, it
 * falls back to a default skin derived from that UUID. When neither UUID is set, it falls back to
 * a default skin derived from a fixed UUID.
 */
package net.vellezo.copycat.client;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.vellezo.copycat.entity.MimicEntity;

public class MimicRenderer extends LivingEntityRenderer<MimicEntity, PlayerModel<MimicEntity>> {

    public MimicRenderer(EntityRendererProvider.Context ctx) {
        // The false flag picks the classic-arm model for every skin. 0.5F is the shadow radius.
        super(ctx, new PlayerModel<MimicEntity>(ctx.m_174023_(ModelLayers.f_171162_), false), 0.5F);

        this.m_115326_(new HumanoidArmorLayer<>(
                this,
                new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171165_)),
                ctx.m_266367_()
        ));

        // Shows whatever the mimic holds (our random torch in the offhand)
        this.m_115326_(new ItemInHandLayer<>(this, ctx.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(MimicEntity entity) {
        // The skin UUID takes priority, and the target UUID is used only when no skin UUID is set.
        Optional<UUID> uuid = entity.getSkinPlayerUUID().isPresent()
                ? entity.getSkinPlayerUUID()
                : entity.getTargetPlayerUUID();

        if (uuid.isEmpty()) {
            // A fixed UUID makes every mimic without a UUID share one stable default skin.
            return DefaultPlayerSkin.m_118627_(new UUID(0, 0));
        }

        Minecraft mc = Minecraft.m_91087_();
        // The player info lookup needs a live connection and a listed player. Otherwise the
        // default skin is derived from the UUID, so an unlisted player's mimic still gets a
        // consistent texture.
        if (mc.m_91403_() != null) {
            PlayerInfo info = mc.m_91403_().m_104949_(uuid.get());
            if (info != null) return info.m_105337_();
        }

        return DefaultPlayerSkin.m_118627_(uuid.get());
    }

    @Override
    protected boolean m_6512_(MimicEntity entity) {
        // Whether the name tag is shown is left entirely to this entity check.
        return entity.m_8077_();
    }
}
