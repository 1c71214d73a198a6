// Stand-in for Forge's CapabilityProvider: only what the mod uses.
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

// Base of the host objects that carry capabilities (Entity extends it with B = Entity).
public abstract class CapabilityProvider<B extends ICapabilityProvider> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private Map<ResourceLocation, ICapabilityProvider> caps;
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) { this.baseClass = baseClass; }

    // Posts AttachCapabilitiesEvent once and keeps what the listeners attached.
    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        // Keeps a map even when no listener attached anything, where Forge leaves its capability
        // dispatcher null in that case.
        caps = new LinkedHashMap<>(event.getCapabilities());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!valid || caps == null) return LazyOptional.empty();
        for (ICapabilityProvider provider : caps.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    /**
     * Only clears the flag, while Forge's invalidateCaps also invalidates the dispatcher built
     * from the attached providers.
     */
    public void invalidateCaps() { valid = false; }

    public void reviveCaps() { valid = true; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected final CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        if (caps != null) {
            for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps.entrySet()) {
                if (e.getValue() instanceof INBTSerializable s) tag.m_128365_(e.getKey().toString(), (Tag) s.serializeNBT());
            }
        }
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected final void deserializeCaps(CompoundTag tag) {
        if (caps == null) return;
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : caps.entrySet()) {
            if (e.getValue() instanceof INBTSerializable s && tag.m_128441_(e.getKey().toString())) {
                s.deserializeNBT(tag.m_128423_(e.getKey().toString()));
            }
        }
    }
}
