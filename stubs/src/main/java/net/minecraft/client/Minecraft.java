// Stand-in for Minecraft's Minecraft: only what the mod uses.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.ForgeHooksClient;

/** The client: the host (or a test) sets its player and level. */
public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_; // player
    public Level f_91073_; // level
    public final Options f_91066_ = new Options(); // options
    public final Font f_91062_ = new Font(); // font
    private final EntityModelSet entityModels = new EntityModelSet(ForgeHooksClient.LAYER_DEFINITIONS);
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final SoundManager soundManager = new SoundManager();

    public static synchronized Minecraft m_91087_() { // getInstance
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public EntityModelSet m_167973_() { return entityModels; } // getEntityModels
    public ItemRenderer m_91291_() { return itemRenderer; } // getItemRenderer
    public SoundManager m_91106_() { return soundManager; } // getSoundManager
}
