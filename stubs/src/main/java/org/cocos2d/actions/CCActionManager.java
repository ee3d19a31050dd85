// Stand-in for the cocos2d-android engine (not the real engine): holds each node's actions and
// moves them on every frame while their node is in the running scene.
package org.cocos2d.actions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCActionManager {
    private static CCActionManager _sharedManager = null;

    private final Map<CCNode, List<CCAction>> targets = new LinkedHashMap<>();

    public static CCActionManager sharedManager() {
        if (_sharedManager == null) {
            _sharedManager = new CCActionManager();
        }
        return _sharedManager;
    }

    public void addAction(CCAction action, CCNode target) {
        targets.computeIfAbsent(target, k -> new ArrayList<>()).add(action);
        action.startWithTarget(target);
    }

    public void removeAllActionsFromTarget(CCNode target) {
        targets.remove(target);
    }

    public void removeAllActions() {
        targets.clear();
    }

    /** Actions of nodes that are not running wait, and go on when their node enters. */
    public void update(float dt) {
        for (CCNode target : new ArrayList<>(targets.keySet())) {
            if (!target.isRunning()) {
                continue;
            }
            for (CCAction action : new ArrayList<>(targets.getOrDefault(target, List.of()))) {
                List<CCAction> actions = targets.get(target);
                if (actions == null || !actions.contains(action)) {
                    continue;
                }
                action.step(dt);
                if (action.isDone()) {
                    actions.remove(action);
                }
            }
            if (targets.containsKey(target) && targets.get(target).isEmpty()) {
                targets.remove(target);
            }
        }
    }
}
