/*
 * Sets up FantasticMobRenderer for clams: ClamModel, four texture names, the getTexture method
 * reference, a function that always returns 1.0, two false flags and 0.0. It then gives a 0.25
 * shadow radius.
 */
package com.lorderen.fantastic.client;

import com.lorderen.fantastic.client.model.ClamModel;
import com.lorderen.fantastic.entity.AbstractCatchableWaterMob;
import com.lorderen.fantastic.entity.ClamEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

/** Clam with the texture of its shell colour (blue, green, yellow, purple). */
public class ClamRenderer extends FantasticMobRenderer<ClamEntity, ClamModel<ClamEntity>> {
    /**
     * Passed to the superclass together with AbstractCatchableWaterMob::getTexture.
     */
    private static final String[] TEXTURES = {"clam_blue", "clam_green", "clam_yellow", "clam_purple"};

    public ClamRenderer(EntityRendererProvider.Context context) {
        super(context, ClamModel.LAYER, ClamModel::new, TEXTURES, AbstractCatchableWaterMob::getTexture,
                entity -> 1.0D, false, false, 0.0D);
        withShadowRadius(0.25F);
    }
}
