/*
 * Tests for netting a clam and releasing it, and for the vertical lift the fish renderer applies
 * at each size. The net and release helpers share one pattern: build a small water pool, place a
 * player holding the item above it, act once, then find the resulting entity by type. Each helper
 * therefore fails unless exactly one entity of that type results.
 */
package com.lorderen.fantastic;

import static org.junit.jupiter.api.Assertions.*;

import com.lorderen.fantastic.client.FantasticMobRenderer;
import com.lorderen.fantastic.entity.BasicFishEntity;
import com.lorderen.fantastic.entity.ClamEntity;
import com.lorderen.fantastic.registry.FantasticEntityTypes;
import com.lorderen.fantastic.registry.FantasticItems;
import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ForgeHooksClient;

import org.junit.jupiter.api.Test;

class PearlAndLiftTest {
    private static ServerPlayer holding(ServerLevel level, ItemStack stack) {
        // At y 66 the player stands above the water, which TestWorld.pool fills from y 61 to 64.
        ServerPlayer player = TestWorld.player(level, 0.5D, 66.0D, 0.5D);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return player;
    }

    /** Nets a fresh mob of the type, set up as given, and returns the item it drops. */
    private static <T extends Entity> ItemStack net(Supplier<? extends EntityType<?>> type, Consumer<T> setup) {
        ServerLevel level = TestWorld.pool(3);
        // The mob starts at y 62, inside the water.
        T mob = TestWorld.spawn(level, type, 0.5D, 62.0D, 0.5D);
        setup.accept(mob);
        ServerPlayer player = holding(level, new ItemStack(FantasticItems.FISHING_NET.get()));
        assertEquals(InteractionResult.SUCCESS, player.m_36157_(mob, InteractionHand.MAIN_HAND));
        // After a SUCCESS result the mob must report m_213877_, and exactly one ItemEntity must
        // exist; its stack is returned.
        assertTrue(mob.m_213877_());
        List<ItemEntity> drops = TestWorld.all(level, ItemEntity.class);
        assertEquals(1, drops.size());
        return drops.get(0).m_32055_();
    }

    /** Uses the item looking down into water and returns the mob it released. */
    private static <T extends Mob> T release(ItemStack stack, Class<T> type) {
        ServerLevel level = TestWorld.pool(3);
        ServerPlayer player = holding(level, stack);
        // The 90.0F angle gives the looking-down use that the helper's doc states.
        player.m_146926_(90.0F);
        stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        List<T> mobs = TestWorld.all(level, type);
        assertEquals(1, mobs.size(), "released " + type.getSimpleName());
        return mobs.get(0);
    }

    @Test
    void nettedClamKeepsItsPearl() {
        // Both pearl states, 0 and 1, must survive the trip from mob to the item's HasPearl tag to
        // the released mob, so a value that only defaults cannot pass. Texture 2 must pick
        // LIVE_CLAM_ITEMS index 2.
        for (byte pearl : new byte[] {0, 1}) {
            ItemStack stack = net(FantasticEntityTypes.CLAM, (ClamEntity c) -> { c.setTexture(2); c.setHasPearl(pearl); });
            assertSame(FantasticItems.LIVE_CLAM_ITEMS.get(2).get(), stack.m_41720_());
            assertNotNull(stack.m_41783_(), "no tag on the netted clam");
            assertEquals(pearl, stack.m_41783_().m_128445_("HasPearl"));
            assertEquals(pearl, release(stack, ClamEntity.class).getHasPearl());
        }
    }

    @Test
    void rendererLiftsEachFishSize() throws Exception {
        ServerLevel level = TestWorld.pool(2);
        BasicFishEntity fish = TestWorld.spawn(level, FantasticEntityTypes.BASIC_FISH, 0.5D, 62.0D, 0.5D);
        Object renderer = ForgeHooksClient.createEntityRenderer(FantasticEntityTypes.BASIC_FISH.get());
        // The protected method is found by its declared name and opened with setAccessible so the
        // test can call it directly.
        Method setupRotations = FantasticMobRenderer.class.getDeclaredMethod("m_7523_", Mob.class, PoseStack.class, float.class, float.class, float.class);
        setupRotations.setAccessible(true);
        // Each pair is {render size, lift factor}, and the expected offset is -factor × size: 1.8
        // expects -2.52 and 0.25 expects -0.175.
        float[][] cases = {{1.8F, 1.4F}, {1.3F, 1.2F}, {1.0F, 1.0F}, {0.8F, 0.9F}, {0.25F, 0.7F}};
        for (float[] c : cases) {
            fish.setRenderSize(c[0]);
            PoseStack pose = new PoseStack();
            setupRotations.invoke(renderer, fish, pose, 0.0F, 0.0F, 0.0F);
            // m31 is the y translation of the JOML matrix, and the 1e-5 tolerance absorbs float
            // rounding in the product.
            assertEquals(-(double) c[1] * c[0], pose.m_85850_().m_252922_().m31(), 1.0E-5D, "size " + c[0]);
        }
    }
}
