// Stand-in for Minecraft's BlockPos: only what the mod uses.
package net.minecraft.core;

import net.minecraft.util.Mth;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0); // ZERO

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static BlockPos m_274561_(double x, double y, double z) { // containing
        return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    public static BlockPos m_274446_(Position p) { return m_274561_(p.m_7096_(), p.m_7098_(), p.m_7094_()); } // containing

    public long m_121878_() { // asLong
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    public static BlockPos m_122022_(long packed) { // of
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public BlockPos m_7918_(int dx, int dy, int dz) { // offset
        return dx == 0 && dy == 0 && dz == 0 ? m_7949_() : new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos m_5484_(Direction d, int n) { // relative
        return n == 0 ? m_7949_() : new BlockPos(x + d.m_122429_() * n, y + d.m_122430_() * n, z + d.m_122431_() * n);
    }

    public BlockPos m_121945_(Direction d) { return m_5484_(d, 1); } // relative
    public BlockPos m_7494_() { return m_5484_(Direction.UP, 1); } // above
    public BlockPos m_6630_(int n) { return m_5484_(Direction.UP, n); } // above
    public BlockPos m_7495_() { return m_5484_(Direction.DOWN, 1); } // below
    public BlockPos m_6625_(int n) { return m_5484_(Direction.DOWN, n); } // below
    public BlockPos m_122012_() { return m_5484_(Direction.NORTH, 1); } // north
    public BlockPos m_122019_() { return m_5484_(Direction.SOUTH, 1); } // south
    public BlockPos m_122024_() { return m_5484_(Direction.WEST, 1); } // west
    public BlockPos m_122029_() { return m_5484_(Direction.EAST, 1); } // east

    public BlockPos m_7949_() { return this; } // immutable

    public MutableBlockPos m_122032_() { return new MutableBlockPos(x, y, z); } // mutable

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }

        public MutableBlockPos m_122178_(int nx, int ny, int nz) { x = nx; y = ny; z = nz; return this; } // set
        public MutableBlockPos m_122184_(int dx, int dy, int dz) { return m_122178_(x + dx, y + dy, z + dz); } // move

        @Override
        public BlockPos m_7949_() { return new BlockPos(x, y, z); } // immutable
    }
}
