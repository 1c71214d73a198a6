/*
 * Spawns one of three fish entities, picked by a fixed variant number. m_7203_ ray traces to fluid
 * sources and proceeds only on a block whose fluid has tag f_13131_. m_6225_ places into the
 * clicked block if its fluid has the tag, otherwise into the neighbour on the clicked face. Both
 * do nothing when f_46443_ is set. spawn builds and places the entity and takes one item. Its
 * false result for an unmapped variant changes only what m_7203_ returns.
 */
package com.lorderen.fantastic.item;

/** Spawn item for a sailfish, a nurse shark of a given texture or a manta ray, chosen by variant. */
public class RandomFishSpawnItem extends net.minecraft.world.item.Item {

    /**
     * 0 selects a sailfish, 1 to 3 a nurse shark, and 4 a manta ray; any other value spawns
     * nothing.
     */
    private final int variant;

    public RandomFishSpawnItem(int variant, Properties properties) {
        super(properties);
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
        // An unmapped variant gives m_19098_ and leaves the stack as it is.
        return !this.spawn(level, stack, pos, player)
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
        // The result is ignored, so an unmapped variant still reports SUCCESS on this path.
        this.spawn(level, stack, pos, context.m_43723_());
        return net.minecraft.world.InteractionResult.SUCCESS;
    }

    private boolean spawn(net.minecraft.world.level.Level level, net.minecraft.world.item.ItemStack stack,
                          net.minecraft.core.BlockPos pos,
                          net.minecraft.world.entity.player.Player player) {
        com.lorderen.fantastic.entity.AbstractFantasticFish fish;
        if (variant == 0) fish = new com.lorderen.fantastic.entity.SailfishEntity(
                com.lorderen.fantastic.registry.FantasticEntityTypes.SAILFISH.get(), level);
        else if (variant > 0 && variant < 4) {
            fish = new com.lorderen.fantastic.entity.NurseSharkEntity(
                    com.lorderen.fantastic.registry.FantasticEntityTypes.NURSE_SHARK.get(), level);
            // Textures start at 0, so variant 1 gives texture 0 and variant 3 gives texture 2.
            fish.setTexture(variant - 1);
        } else if (variant == 4) fish = new com.lorderen.fantastic.entity.MantaRayEntity(
                com.lorderen.fantastic.registry.FantasticEntityTypes.MANTA_RAY.get(), level);
        else return false;
        // Every variant gets render size 1.0, and unlike a tiered spawn no tier is set.
        fish.setRenderSize(1.0F);
        // Only the position is set, centred in X and Z; the heading is left as the entity's own.
        fish.m_6027_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
        fish.setHasNotSpawned(false);
        // A stack for which m_41788_ holds passes its m_41786_ component to the fish through
        // m_6593_.
        if (stack.m_41788_()) fish.m_6593_(stack.m_41786_());
        level.m_7967_(fish);
        // One item is used up unless a non-null player has f_35937_ set in m_150110_().
        if (player == null || !player.m_150110_().f_35937_) stack.m_41774_(1);
        return true;
    }
}
