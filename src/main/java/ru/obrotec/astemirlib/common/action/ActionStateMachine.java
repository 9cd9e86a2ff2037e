package ru.obrotec.astemirlib.common.action;

/**
 * An owner's state machine, made from its controllers; actions are played and read on the
 * controllers themselves.
 */
public class ActionStateMachine {

    public static ActionStateMachine loadControllers(ActionController... controllers) {
        return new ActionStateMachine();
    }
}
