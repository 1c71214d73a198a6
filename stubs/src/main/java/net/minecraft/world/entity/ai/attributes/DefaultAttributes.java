// Stand-in for Minecraft's DefaultAttributes: only what the mod uses.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeMod;

// The attribute suppliers per entity type: vanilla's own, and what EntityAttributeCreationEvent put.
public class DefaultAttributes {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> FORGE = new LinkedHashMap<>();
    private static Map<EntityType<? extends LivingEntity>, AttributeSupplier> vanilla;

    private DefaultAttributes() {}

    // Built once Forge's own attributes are registered (living entities carry them), fresh until then.
    private static synchronized Map<EntityType<? extends LivingEntity>, AttributeSupplier> vanilla() {
        if (vanilla != null) return vanilla;
        // Only four entity types get vanilla suppliers here, while Minecraft's map covers every
        // vanilla living entity.
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> map = new HashMap<>();
        map.put(EntityType.f_20532_, Player.m_36340_().m_22265_());
        map.put(EntityType.f_20480_, Mob.m_21552_().m_22268_(Attributes.f_22276_, 10.0D).m_22265_());
        map.put(EntityType.f_147034_, Mob.m_21552_().m_22268_(Attributes.f_22276_, 10.0D).m_22265_());
        map.put(EntityType.f_20492_, Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.5D).m_22268_(Attributes.f_22277_, 48.0D).m_22265_());
        if (ForgeMod.STEP_HEIGHT_ADDITION.isPresent()) vanilla = map;
        return map;
    }

    // The map EntityAttributeCreationEvent fills (the loader posts the event with it).
    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> forgeSuppliers() { return FORGE; }

    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) { // getSupplier
        AttributeSupplier supplier = FORGE.get(type);
        if (supplier == null) supplier = vanilla().get(type);
        if (supplier == null) throw new IllegalStateException("No attributes registered for " + type);
        return supplier;
    }

}
