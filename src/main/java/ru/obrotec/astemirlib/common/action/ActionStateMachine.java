package ru.obrotec.astemirlib.common.action;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds an owner's controllers by name.
 */
public class ActionStateMachine {
    private final Map<String, ActionController> controllers = new HashMap<>();

    public static ActionStateMachine loadControllers(ActionController... controllers) {
        ActionStateMachine machine = new ActionStateMachine();
        for (ActionController controller : controllers) {
            machine.controllers.put(controller.getName(), controller);
        }
        return machine;
    }
}
