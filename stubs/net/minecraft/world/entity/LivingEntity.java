// Stand-in for the game's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    public static final String f_20961_ = "health";
    public boolean f_20890_;
    public int f_20919_, f_20916_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
    @Override protected void m_8097_() { m_21153_(20.0F); }
    public float m_21223_() { return (float) m_20088_().m_135370_(f_20961_); }
    public void m_21153_(float health) { m_20088_().m_135381_(f_20961_, health); }
    public boolean m_6084_() { return !m_213877_() && m_21223_() > 0; }

    /**
     * Takes the full amount off health and reports success, with none of the game's
     * invulnerability or armour checks.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        m_21153_(m_21223_() - amount);
        return true;
    }

    public void m_7023_(Vec3 travelVector) {
        m_20256_(travelVector);
        m_6478_(MoverType.SELF, travelVector);
    }
}
