// Stand-in for Minecraft's ClientboundAddEntityPacket: only what the mod uses.
package net.minecraft.network.protocol.game;

import java.util.UUID;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

/** The spawn data of an entity: id, uuid, type, position, rotation and motion. */
public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final UUID uuid;
    private final EntityType<?> type;
    private final Vec3 pos;
    private final float xRot, yRot;
    private final Vec3 motion;

    public ClientboundAddEntityPacket(Entity e) {
        this.id = e.m_19879_();
        this.uuid = e.m_20148_();
        this.type = e.m_6095_();
        this.pos = new Vec3(e.m_20185_(), e.m_20186_(), e.m_20189_());
        this.xRot = e.m_146909_();
        this.yRot = e.m_146908_();
        this.motion = e.m_20184_();
    }

    @Override public String toString() {
        return "AddEntity[id=" + id + ", uuid=" + uuid + ", type=" + type + ", pos=" + pos + ", rot=" + xRot + "/" + yRot + ", motion=" + motion + "]";
    }
}
