/*
 * Each frame, reads the local player's chest item and, for the two tank armor types, draws the air
 * left as minutes and seconds, 96 pixels right of screen centre and 14 above the bottom.
 */
package com.lorderen.fantastic.client;

import com.lorderen.fantastic.armor.ScubaTankArmorItem;
import com.lorderen.fantastic.armor.SingleTankArmorItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/** Beside the hotbar, the air left in the worn tank as minutes:seconds; red once under a fifth. */
public class AirGaugeOverlay implements IGuiOverlay {

    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }

        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        // The scuba tank is tested first; any other chest item gives capacity 0, and then nothing
        // is drawn.
        int capacity = chest.m_41720_() instanceof ScubaTankArmorItem ? ScubaTankArmorItem.CAPACITY
                : chest.m_41720_() instanceof SingleTankArmorItem ? SingleTankArmorItem.CAPACITY : 0;
        if (capacity == 0) {
            return;
        }

        int air = Math.max(0, capacity - chest.m_41773_());
        // Air is counted in ticks, 20 to a second: 1390 air gives 69 seconds, which is shown as
        // "1:09".
        int seconds = air / 20;
        String text = seconds / 60 + (seconds % 60 < 10 ? ":0" : ":") + seconds % 60;
        // Red once air is under a fifth of capacity; the test is written as air*5 < capacity so it
        // stays in integers.
        int color = air * 5 < capacity ? 0xFF5555 : 0xFFFFFF;
        guiGraphics.m_280488_(gui.getFont(), text, screenWidth / 2 + 96, screenHeight - 14, color);
    }
}
