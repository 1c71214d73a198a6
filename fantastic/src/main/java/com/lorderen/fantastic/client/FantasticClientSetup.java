/*
 * Registers the cast item property for the worm rod so that its model can switch while its holder
 * is fishing.
 */
package com.lorderen.fantastic.client;

import com.lorderen.fantastic.FantasticFish;
import com.lorderen.fantastic.registry.FantasticItems;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(
        modid = FantasticFish.MODID,
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.MOD
)
public final class FantasticClientSetup {
    private FantasticClientSetup() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // ItemProperties.register is queued with enqueueWork so that it runs on the main thread
        // after parallel mod setup.
        event.enqueueWork(() -> ItemProperties.register(
                FantasticItems.WORM_ROD.get(),
                new ResourceLocation("cast"),
                (stack, level, entity, seed) -> {
                    // The value is 1 only when a player has a fishing hook out and this stack is
                    // that player's main-hand or off-hand stack, compared by identity; any other
                    // case, including a null entity, gives 0.
                    if (!(entity instanceof Player player) || player.f_36083_ == null) {
                        return 0.0F;
                    }

                    return player.m_21205_() == stack || player.m_21206_() == stack
                            ? 1.0F
                            : 0.0F;
                }
        ));
    }
}
