/*
 * Carries a tank command and a machine position to the server. encode writes the id and then the
 * position, and the buffer constructor reads them back in that same order. handle queues work that
 * checks there is a sending player who can reach the machine. It then changes the machine's tank
 * flags and damage according to id and finishes with m_6596_ and m_7260_.
 */
package com.lorderen.fantastic.network;

import com.lorderen.fantastic.blockentity.AirCompressorBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class ACMessage {
    /**
     * Command code compared by exact float equality. 0 clears both tank flags and the damage, 1
     * sets only the single-tank flag, and 2 sets only the double-tank flag. Any other value
     * changes no field.
     */
    private final float id;
    private final BlockPos pos;

    public ACMessage(AirCompressorBlockEntity machine, float id) {
        this.id = id;
        this.pos = machine.m_58899_();
    }

    /**
     * Must read fields in the order encode writes them; swapping either side corrupts both values.
     */
    public ACMessage(FriendlyByteBuf buf) {
        this.id = buf.readFloat();
        this.pos = buf.m_130135_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeFloat(id);
        buf.m_130064_(pos);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            if (player == null) {
                return;
            }

            // Senders beyond what canReach allows with 1.5 extra are ignored without effect.
            if (!player.canReach(pos, 1.5D)) {
                return;
            }

            // For ids 1 and 2, the chest item's m_41773_ value becomes the tank damage unless
            // m_41619_ holds, in which case the old damage stays.
            ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
            BlockEntity blockEntity = player.m_9236_().m_7702_(pos);
            if (blockEntity instanceof AirCompressorBlockEntity machine) {
                if (id == 0.0F) {
                    machine.setSingleTank(false);
                    machine.setDoubleTank(false);
                    machine.setTankDamage(0);
                } else if (id == 1.0F) {
                    machine.setSingleTank(true);
                    if (!chest.m_41619_()) {
                        machine.setTankDamage(chest.m_41773_());
                    }
                } else if (id == 2.0F) {
                    machine.setDoubleTank(true);
                    if (!chest.m_41619_()) {
                        machine.setTankDamage(chest.m_41773_());
                    }
                }

                // Runs for every id once the block entity at pos is an AirCompressorBlockEntity,
                // with the same state passed as old and new and flag 3.
                machine.m_6596_();
                player.m_9236_().m_7260_(pos, player.m_9236_().m_8055_(pos), player.m_9236_().m_8055_(pos), 3);
            }
        });
        // Marked handled at once; the changes happen later in the queued task.
        context.get().setPacketHandled(true);
    }
}
