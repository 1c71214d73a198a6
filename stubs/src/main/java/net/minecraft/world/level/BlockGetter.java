// Stand-in for Minecraft's BlockGetter: only what the mod uses.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface BlockGetter extends LevelHeightAccessor {
    @Nullable BlockEntity m_7702_(BlockPos pos); // getBlockEntity
    BlockState m_8055_(BlockPos pos); // getBlockState
    FluidState m_6425_(BlockPos pos); // getFluidState

    // clip: walks the blocks the ray passes, in order, and returns the first hit of a block
    // shape or fluid that the context picks; a miss at the end point otherwise.
    default BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.m_45702_(), to = ctx.m_45693_();
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int endX = (int) Math.floor(to.f_82479_), endY = (int) Math.floor(to.f_82480_), endZ = (int) Math.floor(to.f_82481_);
        int sx = Double.compare(dx, 0), sy = Double.compare(dy, 0), sz = Double.compare(dz, 0);
        double tdx = sx == 0 ? Double.MAX_VALUE : sx / dx, tdy = sy == 0 ? Double.MAX_VALUE : sy / dy, tdz = sz == 0 ? Double.MAX_VALUE : sz / dz;
        double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? 1 - (from.f_82479_ - x) : from.f_82479_ - x);
        double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? 1 - (from.f_82480_ - y) : from.f_82480_ - y);
        double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? 1 - (from.f_82481_ - z) : from.f_82481_ - z);
        // The walk gives up after 10000 cells and reports a miss; the game's traversal has no such
        // cap.
        for (int guard = 0; guard < 10000; guard++) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockHitResult hit = clipBlock(ctx, pos, from, to);
            if (hit != null) return hit;
            if (x == endX && y == endY && z == endZ) break;
            if (tx <= ty && tx <= tz) { if (tx > 1) break; x += sx; tx += tdx; }
            else if (ty <= tz) { if (ty > 1) break; y += sy; ty += tdy; }
            else { if (tz > 1) break; z += sz; tz += tdz; }
        }
        Direction facing = ClipContext.nearest(from.f_82479_ - to.f_82479_, from.f_82480_ - to.f_82480_, from.f_82481_ - to.f_82481_);
        return BlockHitResult.m_82426_(to, facing, BlockPos.m_274446_(to));
    }

    private BlockHitResult clipBlock(ClipContext ctx, BlockPos pos, Vec3 from, Vec3 to) {
        BlockHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        // The block shape is used as is; the game also consults the block's interaction shape to
        // pick the hit face.
        VoxelShape blockShape = ctx.m_45694_(m_8055_(pos), this, pos);
        VoxelShape fluidShape = ctx.m_45698_(m_6425_(pos), this, pos);
        for (VoxelShape shape : new VoxelShape[] {blockShape, fluidShape}) {
            for (AABB local : shape.m_83299_()) {
                AABB box = local.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
                double[] hit = ClipContext.intersect(box, from, to);
                if (hit == null || hit[0] >= bestDist) continue;
                bestDist = hit[0];
                Vec3 at = new Vec3(from.f_82479_ + (to.f_82479_ - from.f_82479_) * hit[0],
                        from.f_82480_ + (to.f_82480_ - from.f_82480_) * hit[0], from.f_82481_ + (to.f_82481_ - from.f_82481_) * hit[0]);
                best = new BlockHitResult(at, Direction.values()[(int) hit[1]], pos, hit[0] == 0 && box.m_82390_(from));
            }
        }
        return best;
    }
}
