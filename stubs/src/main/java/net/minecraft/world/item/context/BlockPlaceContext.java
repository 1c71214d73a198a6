// Stand-in for Minecraft's BlockPlaceContext: only what the mod uses.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_43718_());
        BlockPos clicked = context.m_8083_();
        this.relativePos = clicked.m_121945_(context.m_43719_());
        // Replaceability here ignores the item being placed; Minecraft passes the place context to
        // that check.
        this.replaceClicked = context.m_43725_().m_8055_(clicked).m_247087_();
    }

    @Override public BlockPos m_8083_() { return replaceClicked ? super.m_8083_() : relativePos; } // getClickedPos
    public boolean m_7059_() { return m_43725_().m_8055_(m_8083_()).m_247087_(); } // canPlace
}
