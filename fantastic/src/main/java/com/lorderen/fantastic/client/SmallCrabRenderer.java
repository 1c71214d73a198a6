/*
 * Sets up FantasticMobRenderer for small crabs: SmallCrabModel, four texture names, the getTexture
 * method reference, a function that always returns 1.0, two false flags and 0.0. It then sets a
 * 0.2 shadow radius, smaller than the clam's.
 */
package com.lorderen.fantastic.client;

import com.lorderen.fantastic.client.model.SmallCrabModel;
import com.lorderen.fantastic.entity.AbstractCatchableWaterMob;
import com.lorderen.fantastic.entity.SmallCrabEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/** Small crab with the texture of its colour (red, green, blue, yellow). */
public class SmallCrabRenderer extends FantasticMobRenderer<SmallCrabEntity, SmallCrabModel<SmallCrabEntity>> {
    /**
     * Passed to the superclass together with AbstractCatchableWaterMob::getTexture.
     */
    private static final String[] TEXTURES = {"small_crab_red", "small_crab_green", "small_crab_blue", "small_crab_yellow"};

    public SmallCrabRenderer(EntityRendererProvider.Context context) {
        super(context, SmallCrabModel.LAYER, SmallCrabModel::new, TEXTURES, AbstractCatchableWaterMob::getTexture,
                entity -> 1.0D, false, false, 0.0D);
        withShadowRadius(0.2F);
    }
}
