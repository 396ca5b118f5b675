// Stand-in for the game's Entity, with Forge's revive, getPersistentData and onAddedToWorld.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps position, rotation and motion as plain fields, with no collision or level callbacks as in
 * the game's Entity.
 */
public abstract class Entity {
    private static int nextId;
    private final EntityType<?> type;
    private final Level level;
    private final SynchedEntityData entityData = new SynchedEntityData();
    private final CompoundTag persistentData = new CompoundTag();
    private final UUID uuid = UUID.randomUUID();
    private int id = ++nextId;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    public Entity.RemovalReason f_146795_;
    public boolean invulnerable, noGravity;
    public Pose pose = Pose.STANDING;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() {}
    /**
     * Ticking does nothing here, while the game's tick runs the base entity updates.
     */
    public void m_8119_() {}
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public SynchedEntityData m_20088_() { return entityData; }
    public CompoundTag getPersistentData() { return persistentData; }
    public int m_19879_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    /**
     * Head yaw is the body yaw here, while the game keeps a separate head rotation for living
     * entities.
     */
    public float m_6080_() { return yRot; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public void m_20124_(Pose pose) { this.pose = pose; }
    public boolean m_213877_() { return f_146795_ != null; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
        m_6034_(x, y, z);
    }

    /**
     * Moves by the full offset with no collision checks, unlike the game's move.
     */
    public void m_6478_(MoverType type, Vec3 by) { m_6034_(x + by.f_82479_, y + by.f_82480_, z + by.f_82481_); }
    public double m_20238_(Vec3 to) { return m_20275_(to.f_82479_, to.f_82480_, to.f_82481_); }

    public double m_20275_(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public AABB m_20191_() {
        double half = type.width / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    /**
     * Removal also drops the entity from the level's list at once, which the game leaves to the
     * level's callback.
     */
    public void m_142687_(RemovalReason reason) {
        f_146795_ = reason;
        level.entities.remove(this);
    }

    public void revive() { f_146795_ = null; }
    public void onAddedToWorld() {}

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK }
}
