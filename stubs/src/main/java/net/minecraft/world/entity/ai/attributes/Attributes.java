// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attributes (not the real class): the attributes the mod sets.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /** MAX_HEALTH */
    public static final Attribute f_22276_ = new Attribute("attribute.name.generic.max_health");
    /** FOLLOW_RANGE */
    public static final Attribute f_22277_ = new Attribute("attribute.name.generic.follow_range");
    /** KNOCKBACK_RESISTANCE */
    public static final Attribute f_22278_ = new Attribute("attribute.name.generic.knockback_resistance");
    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = new Attribute("attribute.name.generic.movement_speed");
    /** ATTACK_DAMAGE */
    public static final Attribute f_22281_ = new Attribute("attribute.name.generic.attack_damage");
    /** ARMOR */
    public static final Attribute f_22284_ = new Attribute("attribute.name.generic.armor");
}
