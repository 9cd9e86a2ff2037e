package ru.obrotec.astemirlib.common.action;

/**
 * Owner of ActionControllers, reached through its state machine.
 */
public interface ActionListener {
    ActionStateMachine getActionStateMachine();
}
