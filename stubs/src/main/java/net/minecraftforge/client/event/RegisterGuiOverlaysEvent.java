// Stand-in for Forge's RegisterGuiOverlaysEvent: only what the mod uses.
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

/** Overlays are kept in drawing order under the posting mod's namespace (ForgeHooksClient.GUI_OVERLAYS). */
public class RegisterGuiOverlaysEvent extends Event {
    private final String namespace;

    public RegisterGuiOverlaysEvent(String namespace) {
        this.namespace = namespace;
    }

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        ResourceLocation key = new ResourceLocation(namespace, id);
        ForgeHooksClient.GUI_OVERLAYS.remove(key);
        ForgeHooksClient.GUI_OVERLAYS.put(key, overlay);
    }
}
