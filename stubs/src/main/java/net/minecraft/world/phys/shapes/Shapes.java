// Stand-in for Minecraft's Shapes: only what the mod uses.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private Shapes() {}

    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    public static VoxelShape m_83040_() { return EMPTY; } // empty
    public static VoxelShape m_83144_() { return BLOCK; } // block

    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) { // box
        if (x1 > x2 || y1 > y2 || z1 > z2) throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        return m_83064_(new AABB(x1, y1, z1, x2, y2, z2));
    }

    public static VoxelShape m_83064_(AABB box) { // create
        // The empty shape comes only when one of these values is zero or less, where Minecraft's
        // create already gives it below 1.0E-7.
        return box.m_82309_() <= 0 || box.m_82376_() <= 0 || box.m_82385_() <= 0 ? EMPTY : new VoxelShape(List.of(box));
    }

    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) { // or
        List<AABB> all = new ArrayList<>(a.m_83299_());
        all.addAll(b.m_83299_());
        return new VoxelShape(all);
    }

    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... rest) { // or
        VoxelShape out = first;
        for (VoxelShape s : rest) out = m_83110_(out, s);
        return out;
    }

    /** Joins two shapes; the stand-in knows intersection (AND-like ops) and union (OR-like ops). */
    public static VoxelShape m_83113_(VoxelShape a, VoxelShape b, BooleanOp op) { // join
        boolean onlyA = op.m_82701_(true, false), onlyB = op.m_82701_(false, true), both = op.m_82701_(true, true);
        if (op.m_82701_(false, false)) throw new IllegalArgumentException("Nothing to nothing should give nothing");
        if (both && !onlyA && !onlyB) {
            List<AABB> out = new ArrayList<>();
            for (AABB x : a.m_83299_())
                for (AABB y : b.m_83299_()) {
                    AABB i = new AABB(Math.max(x.f_82288_, y.f_82288_), Math.max(x.f_82289_, y.f_82289_), Math.max(x.f_82290_, y.f_82290_),
                            Math.min(x.f_82291_, y.f_82291_), Math.min(x.f_82292_, y.f_82292_), Math.min(x.f_82293_, y.f_82293_));
                    if (x.m_82381_(y)) out.add(i);
                }
            return new VoxelShape(out);
        }
        if (both && onlyA && onlyB) return m_83110_(a, b);
        if (onlyA && !onlyB && both) return a;
        if (onlyB && !onlyA && both) return b;
        // Ops that match none of the cases above, such as ONLY_FIRST, throw in this stub, while
        // Minecraft's join handles every BooleanOp.
        throw new UnsupportedOperationException("Shape op not supported by the stand-in");
    }
}
