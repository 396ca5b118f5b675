/*
 * A pufferfish that pins itself to one spot and refuses damage. Its first tick that passes the
 * level check records its position as the anchor. From then on the movement hooks zero every
 * velocity and displacement, and the position setter writes the anchor instead of the requested
 * coordinates, so only setAbsoluteAnchor can move it.
 */
package com.telvafen.pufferfishlove.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.animal.Pufferfish;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PufferfishLoveEntity extends Pufferfish {

    private Vec3 absoluteAnchorPos = Vec3.f_82478_;
    private boolean isAnchorSet = false;

    public PufferfishLoveEntity(EntityType<? extends Pufferfish> type, Level level) {
        super(type, level);
        this.m_20331_(true); 
        this.m_20242_(true); 
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    public void setAbsoluteAnchor(double x, double y, double z) {
        this.absoluteAnchorPos = new Vec3(x, y, z);
        // The flag is set before the position call so the override below already snaps to the new
        // anchor.
        this.isAnchorSet = true;
        this.m_6034_(x, y, z); // Initial set
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            if (!isAnchorSet) {
                // An entity created without an explicit anchor adopts wherever it stands on its
                // first checked tick.
                setAbsoluteAnchor(this.m_20185_(), this.m_20186_(), this.m_20189_());
            } 
                // Force zero velocity AND position lock
                this.m_20256_(Vec3.f_82478_);
                // Drift up to the 0.001 threshold is tolerated rather than resetting the position
                // every tick.
                if (this.m_20238_(absoluteAnchorPos) > 0.001) {
                    this.m_6034_(absoluteAnchorPos.f_82479_, absoluteAnchorPos.f_82480_, absoluteAnchorPos.f_82481_);
                }
            }
        }
    
    @Override
    public void m_7023_(Vec3 travelVector) {
        // Ignore player/gravity controls
        this.m_20256_(Vec3.f_82478_);
    }

    @Override
    public void m_6478_(MoverType type, Vec3 pos) {
        // Once anchored, the parent still runs but with a zero vector, so knockback and pushes
        // move it nowhere; before that, moves pass through unchanged.
        if (isAnchorSet) {
             // Block all movement (gravity, knockback, pushing)
             // BUT: Allow setPos to work (it's not this method)
             super.m_6478_(type, Vec3.f_82478_);
        } else {
            super.m_6478_(type, pos);
        }
    }

    @Override
    public void m_6034_(double x, double y, double z) {
        // Non-finite coordinates are dropped; for example, a NaN x with no anchor leaves the
        // position as it was.
        if (!Double.isFinite(x) || !Double.isFinite(y) || !Double.isFinite(z)) {
             if (this.isAnchorSet) {
                 super.m_6034_(absoluteAnchorPos.f_82479_, absoluteAnchorPos.f_82480_, absoluteAnchorPos.f_82481_);
             }
             return;
        }

        if (this.isAnchorSet) {
            super.m_6034_(absoluteAnchorPos.f_82479_, absoluteAnchorPos.f_82480_, absoluteAnchorPos.f_82481_);
        } else {
            super.m_6034_(x, y, z);
        }
    }
    
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Every damage source and amount is refused.
        return false;
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        super.m_142687_(reason);
    }
}
