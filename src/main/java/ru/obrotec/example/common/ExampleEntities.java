/*
 * Registers the single astemirlib entity type, jas, through a deferred register, and supplies its
 * attribute set when Forge fires the attribute creation event on the mod bus. The type is built
 * lazily by the register's supplier, and the handler reads it back through the same registry
 * object, so ENTITIES must already have been registered.
 */
package ru.obrotec.example.common;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "astemirlib", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ExampleEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "astemirlib");

    /**
     * The supplier runs only at registry time, with ExampleEntity::new as the factory; the string
     * jas is used as both the registry path and the m_20712_ argument.
     */
    public static final RegistryObject<EntityType<ExampleEntity>> JAS = ExampleEntities.ENTITIES.register("jas",
            () -> EntityType.Builder.m_20704_(ExampleEntity::new,
                            MobCategory.CREATURE).m_20699_(0.6f, 1.5f)
                    .m_20712_("jas"));

    @SubscribeEvent
    public static void onRegisterAttributes(EntityAttributeCreationEvent event) {
        // Six Attributes entries with fixed values are chained onto the PathfinderMob.m_21552_
        // base and closed with m_22265_, keyed by the type that JAS resolves to.
        event.put(JAS.get(), PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22277_, 64.0)
                .m_22268_(Attributes.f_22281_, 7.0)
                .m_22268_(Attributes.f_22276_, 200.0D)
                .m_22268_(Attributes.f_22278_, 0.25)
                .m_22268_(Attributes.f_22284_, 2)
                .m_22268_(Attributes.f_22279_, 0.35f)
                .m_22265_());
    }
}
