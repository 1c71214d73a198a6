/*
 * Spawns an AbstractFantasticFish whose entity type is looked up from the item's global variant
 * id, then sets it up with the item's tier. m_7203_ ray traces to fluid sources and acts only on a
 * block whose fluid carries tag f_13131_. m_6225_ uses the clicked block, or its neighbour on the
 * clicked face. Both return early when f_46443_ is set. spawn does the creation, placement, naming
 * and item consumption, and reports whether an entity was created.
 */
package com.lorderen.fantastic.item;

/** Spawn item for a single fish variant at a given tier. */
public class FishSpawnItem extends net.minecraft.world.item.Item {

    /**
     * Passed unchanged to setup as the fish's tier.
     */
    private final int tier;
    /**
     * Global variant id that selects the entity type; after the fish's variant base is subtracted,
     * it is also the index within that family.
     */
    private final int variant;

    public FishSpawnItem(int tier, int variant, Properties properties) {
        super(properties);
        this.tier = tier;
        this.variant = variant;
    }

    @Override
    public net.minecraft.world.InteractionResultHolder<net.minecraft.world.item.ItemStack> m_7203_(
            net.minecraft.world.level.Level level, net.minecraft.world.entity.player.Player player,
            net.minecraft.world.InteractionHand hand) {
        net.minecraft.world.item.ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) return net.minecraft.world.InteractionResultHolder.m_19090_(stack);
        net.minecraft.world.phys.HitResult hit = m_41435_(level, player, net.minecraft.world.level.ClipContext.Fluid.SOURCE_ONLY);
        if (hit.m_6662_() != net.minecraft.world.phys.HitResult.Type.BLOCK) return net.minecraft.world.InteractionResultHolder.m_19098_(stack);
        net.minecraft.core.BlockPos pos = ((net.minecraft.world.phys.BlockHitResult) hit).m_82425_();
        if (!level.m_6425_(pos).m_205070_(net.minecraft.tags.FluidTags.f_13131_)) return net.minecraft.world.InteractionResultHolder.m_19098_(stack);
        // Only a spawn that returned false, because no entity was created, gives the m_19098_
        // result.
        return !this.spawn(level, stack, pos, 0.0D, player)
                ? net.minecraft.world.InteractionResultHolder.m_19098_(stack)
                : net.minecraft.world.InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public net.minecraft.world.InteractionResult m_6225_(net.minecraft.world.item.context.UseOnContext context) {
        net.minecraft.world.level.Level level = context.m_43725_();
        if (level.f_46443_) return net.minecraft.world.InteractionResult.SUCCESS;
        net.minecraft.world.item.ItemStack stack = context.m_43722_();
        net.minecraft.core.BlockPos clicked = context.m_8083_();
        net.minecraft.core.BlockPos pos = level.m_6425_(clicked).m_205070_(net.minecraft.tags.FluidTags.f_13131_)
                ? clicked : clicked.m_121945_(context.m_43719_());
        // The boolean from spawn is ignored, so this path reports SUCCESS even when nothing was
        // created.
        this.spawn(level, stack, pos, 0.0D, context.m_43723_());
        return net.minecraft.world.InteractionResult.SUCCESS;
    }

    private boolean spawn(net.minecraft.world.level.Level level, net.minecraft.world.item.ItemStack stack,
                          net.minecraft.core.BlockPos pos, double yOffset,
                          net.minecraft.world.entity.player.Player player) {
        // The entity type's m_20615_ result is checked for null below, and a null makes spawn
        // return false without touching the stack.
        com.lorderen.fantastic.entity.AbstractFantasticFish fish = (com.lorderen.fantastic.entity.AbstractFantasticFish)
                com.lorderen.fantastic.registry.FantasticEntityTypes.fishForVariant(variant).m_20615_(level);
        if (fish == null) return false;
        // The fish is centred on the block and raised by yOffset, which is 0 from both callers;
        // its heading is 360 times a value drawn from level.f_46441_.
        fish.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_() + yOffset, pos.m_123343_() + 0.5D,
                level.f_46441_.m_188501_() * 360.0F, 0.0F);
        // Convert the item's variant id to the family-local index.
        fish.setup(variant - fish.getVariantBase(), tier);
        fish.m_21530_();
        // When m_41788_ holds, the stack's m_41786_ component is handed to the fish through
        // m_6593_.
        if (stack.m_41788_()) {
            fish.m_6593_(stack.m_41786_());
        }
        level.m_7967_(fish);
        // One item is used up unless a non-null player has f_35937_ set in m_150110_().
        if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return true;
    }

    /**
     * Both getters return the values fixed at construction.
     */
    public int getTier() { return this.tier; }

    public int getVariant() { return this.variant; }
}
