/*
 * Defines a pathfinding mob that wires the astemirlib action and animation systems into ordinary
 * mob behaviour. A shared swing state seeds each instance's action controller, and that controller
 * is loaded into a state machine that the library reads through getActionStateMachine.
 * getOrCreateAnimator builds one animator lazily from the first model it receives and stores it in
 * a client-only field. Goal setup, a ride-on-interact handler and a tick override that only defers
 * to the superclass sit alongside.
 */
package ru.obrotec.example.common;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import ru.obrotec.astemirlib.client.bedrock.animation.Animated;
import ru.obrotec.astemirlib.client.bedrock.animation.data.Animator;
import ru.obrotec.astemirlib.client.bedrock.model.BedrockModel;
import ru.obrotec.astemirlib.common.action.ActionController;
import ru.obrotec.astemirlib.common.action.ActionListener;
import ru.obrotec.astemirlib.common.action.ActionState;
import ru.obrotec.astemirlib.common.action.ActionStateMachine;

public class ExampleEntity extends PathfinderMob implements Animated, ActionListener {

    /**
     * Static, so every instance's controller starts from this same state object.
     */
    public static final ActionState ACTION_SWING = new ActionState(0,"swing", -1);

    public ActionController controller = ActionController.create(this, "actionController",ACTION_SWING);

    /**
     * Must stay declared after controller, because field initializers run in source order and an
     * earlier position would hand loadControllers a null controller.
     */
    private ActionStateMachine stateMachine = ActionStateMachine.loadControllers(controller);

    @OnlyIn(Dist.CLIENT)
    private Animator animator;


    public ExampleEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.4D));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    // Interacting with the entity makes the player ride it
    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        player.m_20329_(this);
        // The ride call runs first, and the returned result still comes from the superclass
        // handler.
        return super.m_6071_(player, hand);
    }

    @Override
    public Animator getOrCreateAnimator(BedrockModel model) {
        // The animator is built only once, so later calls return the cached instance and ignore
        // their model argument even if it differs.
        if(animator == null){
            animator = new Animator(model).normalizationSpeed(5);
        }
        return animator;
    }

    @Override
    public ActionStateMachine getActionStateMachine() {
        return stateMachine;
    }
}
