/*
 * Renders mobs of one model type: each entity gets a texture from a fixed list by an index
 * function, a per-entity scale, optional full brightness and, when stranded, a sideways pose. The
 * constructor builds the model and the texture list once, and the overridden hooks then read the
 * stored functions for each entity. The scale function is read twice per render, once to scale the
 * pose and again to choose how far the body is lowered.
 */
package com.lorderen.fantastic.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.lorderen.fantastic.FantasticFish;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;

/** Mob renderer with per-entity texture choice, scaling, optional full brightness and a stranded pose. */
public class FantasticMobRenderer<T extends Mob, M extends EntityModel<T>>
        extends MobRenderer<T, M> {

    private final List<ResourceLocation> textures;
    private final ToIntFunction<T> textureIndex;
    private final ToDoubleFunction<T> scale;
    private final boolean glowing;
    private final boolean lieWhenStranded;
    private final double liftOverride;

    public FantasticMobRenderer(EntityRendererProvider.Context context,
            ModelLayerLocation layer, Function<ModelPart, M> modelFactory,
            String[] textureNames, ToIntFunction<T> textureIndex,
            ToDoubleFunction<T> scale, boolean glowing, boolean lieWhenStranded) {
        // Passes -1 as the lift override, and any negative value makes the setup hook choose the
        // lift from its size table instead.
        this(context, layer, modelFactory, textureNames, textureIndex, scale, glowing, lieWhenStranded, -1D);
    }

    public FantasticMobRenderer(EntityRendererProvider.Context context,
            ModelLayerLocation layer, Function<ModelPart, M> modelFactory,
            String[] textureNames, ToIntFunction<T> textureIndex,
            ToDoubleFunction<T> scale, boolean glowing, boolean lieWhenStranded,
            double liftOverride) {
        // The model comes from applying modelFactory to the part that the context returns for the
        // given layer, and 0.3F goes to the parent constructor.
        super(context, modelFactory.apply(context.m_174023_(layer)), 0.3F);
        this.textures = new ArrayList<>(textureNames.length);
        for (String name : textureNames) {
            // A name such as "x" becomes textures/models/mobs/x.png through FantasticFish.rl, and
            // its array position is the index textureIndex must return to pick it.
            this.textures.add(FantasticFish.rl("textures/models/mobs/" + name + ".png"));
        }
        this.textureIndex = textureIndex;
        this.scale = scale;
        this.glowing = glowing;
        this.lieWhenStranded = lieWhenStranded;
        this.liftOverride = liftOverride;
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // The index from textureIndex goes through Mth.m_14045_ with 0 and the last list position
        // as bounds, and the list needs at least one entry for the get to succeed.
        int index = Mth.m_14045_(this.textureIndex.applyAsInt(entity), 0, this.textures.size() - 1);
        return this.textures.get(index);
    }

    @Override
    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
        float value = (float) this.scale.applyAsDouble(entity);
        if (value != 1F) poseStack.m_85841_(value, value, value);
    }

    /** Lays the mob on its side when it is out of water and not above water, then lowers it by a size-dependent lift. */
    @Override
    protected void m_7523_(T entity, PoseStack poseStack, float ageInTicks,
            float rotationYaw, float partialTick) {
        if (this.lieWhenStranded && !entity.m_20069_()
                && !entity.m_9236_().m_8055_(entity.m_20183_().m_7495_()).m_60713_(Blocks.f_49990_)) {
            poseStack.m_252781_(Axis.f_252403_.m_252977_(90F));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(90F + entity.m_146908_()));
        }
        float size = (float) this.scale.applyAsDouble(entity);
        // Lift comes from the override when it is non-negative, and otherwise from exact float
        // matches on size: scale 1.3 gives lift 1.2 and a downward move of 1.56, while an unlisted
        // scale such as 0.5 falls through to 0.7 and moves down 0.35.
        double lift = this.liftOverride >= 0 ? this.liftOverride
                : size == 1.8F ? 1.4 : size == 1.3F ? 1.2 : size == 1.0F ? 1.0
                : size == 0.8F ? 0.9 : 0.7;
        poseStack.m_85837_(0D, -lift * size, 0D);
        super.m_7523_(entity, poseStack, ageInTicks, rotationYaw, partialTick);
    }

    @Override
    protected int m_6086_(T entity, BlockPos pos) {
        return this.glowing ? 15 : super.m_6086_(entity, pos);
    }

    public FantasticMobRenderer<T, M> withShadowRadius(float radius) {
        // Overwrites the inherited f_114477_ after construction and returns this, so the call can
        // be chained onto a new renderer.
        this.f_114477_ = radius;
        return this;
    }
}
