/*
 * Tests for the mod's armour: air tanks, goggles and wetsuit, the full diver set, and the defence
 * of shell and arapaima pieces. Each test builds a level with TestWorld, places players in it and
 * equips items through wear. It then advances ticks and reads the player's state. Swimmers stand
 * at y 62 inside the pool, and dry players stand above the water or on the ground level.
 */
package com.lorderen.fantastic.armor;

import static org.junit.jupiter.api.Assertions.*;

import com.lorderen.fantastic.TestWorld;
import com.lorderen.fantastic.capability.DiverAirCapability;
import com.lorderen.fantastic.registry.FantasticItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.RegistryObject;

class DivingGearTest {
    /**
     * Head to feet, in the same order as the set lists, so index i pairs item i with its slot.
     */
    private static final EquipmentSlot[] ARMOUR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    private static ItemStack wear(Player p, Supplier<Item> item, EquipmentSlot slot) {
        ItemStack stack = new ItemStack(item.get());
        // The equipped stack itself is returned so the test can read its damage later.
        p.m_8061_(slot, stack);
        return stack;
    }

    private static String tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // Passes a null level and a flag supplier that returns false, and reads only the first
        // tooltip line.
        stack.m_41720_().m_7373_(stack, null, lines, () -> false);
        return lines.get(0).getString();
    }

    private static int diverAir(Player p) {
        // The one-element array lets the lambda write the value, and -1 stays when the capability
        // is absent.
        int[] air = {-1};
        p.getCapability(DiverAirCapability.CAP).ifPresent(c -> air[0] = c.getDiverAir());
        return air[0];
    }

    @Test
    void wornTanksKeepAirFullInWaterUpToTheirCapacity() {
        ServerLevel level = TestWorld.pool(3);
        Map.of(FantasticItems.SINGLE_TANK, SingleTankArmorItem.CAPACITY, FantasticItems.SCUBA_TANK, ScubaTankArmorItem.CAPACITY).forEach((item, capacity) -> {
            // The dry player at y 70 is above the water, so its tank must not wear.
            ServerPlayer diver = TestWorld.player(level, 0.5, 62, 0.5), dry = TestWorld.player(level, 2.5, 70, 0.5);
            ItemStack tank = wear(diver, item, EquipmentSlot.CHEST), dryTank = wear(dry, item, EquipmentSlot.CHEST);
            TestWorld.tick(level, 3);
            // After 3 ticks in water the tank reads 3, one point per tick, while the diver's air
            // stays at 300 and the dry tank stays at 0.
            assertEquals(3, tank.m_41773_());
            assertEquals(300, diver.m_20146_());
            assertEquals(0, dryTank.m_41773_());
            // Leaving 1300 points must show 1:05: at 20 ticks a second, 1300 is 65 seconds. A
            // fresh single tank showing 2:00 likewise means 2400 points.
            tank.m_41721_(capacity - 1300);
            assertEquals("1:05", tooltip(tank));
            // With 2 points left, two ticks still keep air at 300; on the third the tank is spent
            // and air falls to 299.
            tank.m_41721_(capacity - 2);
            TestWorld.tick(level, 2);
            assertEquals(300, diver.m_20146_(), "the last points of the tank still give air");
            TestWorld.tick(level, 1);
            assertEquals(299, diver.m_20146_(), "an empty tank gives no air");
            // Both rounds share one level, so each round's players are removed before the next
            // round starts.
            diver.m_146870_();
            dry.m_146870_();
        });
        assertEquals("2:00", tooltip(new ItemStack(FantasticItems.SINGLE_TANK.get())));
    }

    @Test
    void gogglesSeeUnderwaterByDayAndWetsuitPushesSwimmers() {
        ServerLevel level = TestWorld.pool(4);
        ServerPlayer diver = TestWorld.player(level, 0.5, 62, 0.5), plain = TestWorld.player(level, 3.5, 62, 0.5);
        wear(diver, FantasticItems.GOGGLES, EquipmentSlot.HEAD);
        wear(diver, FantasticItems.WETSUIT, EquipmentSlot.LEGS);
        // The test expects the f_19611_ effect at dayTime 1000 and none at 14000.
        level.dayTime = 1000;
        for (ServerPlayer p : List.of(diver, plain)) {
            // Both players get the same f_20902_ value and the same m_20260_(true) flag, so only
            // the worn gear can explain a difference in motion.
            p.f_20902_ = 1.0F;
            p.m_20260_(true);
        }
        TestWorld.tick(level, 2);
        assertTrue(diver.m_21023_(MobEffects.f_19611_));
        assertFalse(plain.m_21023_(MobEffects.f_19611_));
        // The diver must move faster along z and lower along y than the plain swimmer.
        assertTrue(diver.m_20184_().f_82481_ > plain.m_20184_().f_82481_, "pushed on");
        assertTrue(diver.m_20184_().f_82480_ < plain.m_20184_().f_82480_, "sinks while sneaking");
        level.dayTime = 14000;
        TestWorld.tick(level, 1);
        assertFalse(diver.m_21023_(MobEffects.f_19611_), "no night vision by night");
    }

    @Test
    void fullDiverSetBreathesStepsJumpsAndCountsDiverAir() {
        ServerLevel level = TestWorld.pool(3);
        ServerPlayer diver = TestWorld.player(level, 0.5, 62, 0.5);
        List<RegistryObject<Item>> set = List.of(FantasticItems.DIVER_HELM, FantasticItems.DIVER_CHEST, FantasticItems.DIVER_PANTS, FantasticItems.DIVER_BOOTS);
        for (int i = 0; i < 4; i++) wear(diver, set.get(i), ARMOUR[i]);
        TestWorld.tick(level, 3);
        assertTrue(diver.m_21023_(MobEffects.f_19608_));
        // 0.4 on top of the default 0.6 step gives the full one-block step checked on the ground
        // below.
        assertEquals(0.4, diver.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get()).m_22115_());
        assertEquals(300, diver.m_20146_());
        // After 3 ticks diver air is 2, and the same value is saved under ForgeCaps,
        // fantastic:diver_air, DiverAir.
        assertEquals(2, diverAir(diver));
        assertEquals(2, diver.m_20240_(new CompoundTag()).m_128469_("ForgeCaps").m_128469_("fantastic:diver_air").m_128451_("DiverAir"));

        // Starting at MAX, two more ticks must leave it at MAX.
        diver.getCapability(DiverAirCapability.CAP).ifPresent(c -> c.setDiverAir(DiverAirCapability.MAX));
        TestWorld.tick(level, 2);
        assertEquals(DiverAirCapability.MAX, diverAir(diver), "diver air stops at its limit");

        // The diver is removed as killed before the clone events, so copying must still read the
        // capability of a removed player.
        diver.m_142687_(Entity.RemovalReason.KILLED);
        ServerPlayer respawned = new ServerPlayer(level), cloned = new ServerPlayer(level);
        // Clone with wasDeath true carries diver air over, while false leaves the new player at 0.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, diver, true));
        assertEquals(DiverAirCapability.MAX, diverAir(respawned));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(cloned, diver, false));
        assertEquals(0, diverAir(cloned));

        ServerLevel ground = TestWorld.ground(3);
        ServerPlayer jumper = TestWorld.player(ground, 0.5, 61, 0.5), plain = TestWorld.player(ground, 2.5, 61, 0.5);
        for (int i = 0; i < 4; i++) wear(jumper, set.get(i), ARMOUR[i]);
        TestWorld.tick(ground, 2);
        // Stone at y 61, x 0 to 2, z 1 forms a one-block step in front of both players.
        TestWorld.fill(ground, 0, 61, 1, 2, 61, 1, Blocks.f_50069_.m_49966_());
        // Both move 0.5 toward the step with a small downward part. The diver ends on top at 62,
        // while the plain player stays at 61.
        jumper.m_6478_(MoverType.SELF, new Vec3(0, -0.1, 0.5));
        plain.m_6478_(MoverType.SELF, new Vec3(0, -0.1, 0.5));
        assertEquals(62.0, jumper.m_20186_(), 1e-9, "the diver set steps up a block");
        assertEquals(61.0, plain.m_20186_(), 1e-9, "a block is above a plain step");
        jumper.m_6862_(true);
        plain.m_6862_(true);
        TestWorld.tick(ground, 1);
        // The diver's jump is 0.15 weaker, reduced by one tick's 0.98 vertical drag: 0.147 below
        // the plain player's velocity.
        assertEquals(plain.m_20184_().f_82480_ - 0.15 * 0.98, jumper.m_20184_().f_82480_, 1e-9, "weaker jump");
        // Removing the boots breaks the set, and one tick later the step bonus is back to 0.
        jumper.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        TestWorld.tick(ground, 1);
        assertEquals(0.0, jumper.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get()).m_22115_(), "no bonus without the full set");
    }

    @Test
    void shellAndArapaimaArmourDefendBySlot() {
        ServerLevel level = TestWorld.ground(2);
        ServerPlayer p = TestWorld.player(level, 0.5, 61, 0.5);
        List<RegistryObject<Item>> shell = List.of(FantasticItems.SHELL_HELMET_BLUE, FantasticItems.SHELL_CHEST_BLUE, FantasticItems.SHELL_LEGS_BLUE, FantasticItems.SHELL_BOOTS_BLUE);
        List<RegistryObject<Item>> arapaima = List.of(FantasticItems.ARAPAIMA_HELMET, FantasticItems.ARAPAIMA_CHESTPLATE, FantasticItems.ARAPAIMA_LEGGINGS, FantasticItems.ARAPAIMA_BOOTS);
        // Defence per slot, head to feet: shell 1, 2, 3, 1 and arapaima 2, 6, 5, 2. Each piece is
        // worn alone and removed before the next.
        int[][] expected = {{1, 2, 3, 1}, {2, 6, 5, 2}};
        List<List<RegistryObject<Item>>> sets = List.of(shell, arapaima);
        for (int s = 0; s < 2; s++) {
            for (int i = 0; i < 4; i++) {
                wear(p, sets.get(s).get(i), ARMOUR[i]);
                TestWorld.tick(level, 1);
                assertEquals(expected[s][i], p.m_21133_(Attributes.f_22284_), sets.get(s).get(i).getId().toString());
                p.m_8061_(ARMOUR[i], ItemStack.f_41583_);
            }
        }
        // An armour piece held in the main hand must add no defence.
        wear(p, FantasticItems.ARAPAIMA_CHESTPLATE, EquipmentSlot.MAINHAND);
        TestWorld.tick(level, 1);
        assertEquals(0.0, p.m_21133_(Attributes.f_22284_), "held armour does not defend");
    }
}
