// Stand-in for the cocos2d-android engine (not the real engine): hands the GL view's touches
// first to targeted delegates (menus, touchable sprites) by priority, then to touch-enabled layers.
package org.cocos2d.events;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.protocols.CCTouchDelegateProtocol;

public class CCTouchDispatcher {
    private static CCTouchDispatcher _sharedDispatcher = null;

    private static class Handler {
        final CCTouchDelegateProtocol delegate;
        final int priority;
        final boolean swallows;
        boolean claimed;

        Handler(CCTouchDelegateProtocol delegate, int priority, boolean swallows) {
            this.delegate = delegate;
            this.priority = priority;
            this.swallows = swallows;
        }
    }

    private final List<Handler> targetedHandlers = new ArrayList<>();
    private final List<Handler> standardHandlers = new ArrayList<>();

    public static CCTouchDispatcher sharedDispatcher() {
        if (_sharedDispatcher == null) {
            _sharedDispatcher = new CCTouchDispatcher();
        }
        return _sharedDispatcher;
    }

    /** Forgets every delegate; the next sharedDispatcher() starts empty. */
    public static void purgeSharedDispatcher() {
        _sharedDispatcher = null;
    }

    /** A lower priority is asked first; a swallowing delegate keeps the touches it claims. */
    public void addTargetedDelegate(CCTouchDelegateProtocol delegate, int priority, boolean swallows) {
        add(targetedHandlers, new Handler(delegate, priority, swallows));
    }

    /** Standard delegates (touch-enabled layers) get every touch that no targeted one swallowed. */
    public void addDelegate(CCTouchDelegateProtocol delegate, int priority) {
        add(standardHandlers, new Handler(delegate, priority, false));
    }

    private void add(List<Handler> handlers, Handler handler) {
        removeDelegate(handler.delegate);
        int i = 0;
        while (i < handlers.size() && handlers.get(i).priority <= handler.priority) {
            i++;
        }
        handlers.add(i, handler);
    }

    public void removeDelegate(CCTouchDelegateProtocol delegate) {
        for (List<Handler> handlers : List.of(targetedHandlers, standardHandlers)) {
            handlers.removeIf(h -> h.delegate == delegate);
        }
    }

    /**
     * Delegates added or removed by a callback take effect from the next touch: the lists are
     * copied first, and a delegate removed meanwhile is skipped.
     */
    public void touchesEvent(MotionEvent event) {
        int action = event.getActionMasked();
        for (Handler h : new ArrayList<>(targetedHandlers)) {
            if (!targetedHandlers.contains(h)) {
                continue;
            }
            boolean mine;
            if (action == MotionEvent.ACTION_DOWN) {
                h.claimed = h.delegate.ccTouchesBegan(event);
                mine = h.claimed;
            } else {
                mine = h.claimed;
                if (mine) {
                    send(h.delegate, action, event);
                }
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    h.claimed = false;
                }
            }
            if (mine && h.swallows) {
                return;
            }
        }
        for (Handler h : new ArrayList<>(standardHandlers)) {
            if (standardHandlers.contains(h)) {
                if (action == MotionEvent.ACTION_DOWN) {
                    h.delegate.ccTouchesBegan(event);
                } else {
                    send(h.delegate, action, event);
                }
            }
        }
    }

    private static void send(CCTouchDelegateProtocol delegate, int action, MotionEvent event) {
        if (action == MotionEvent.ACTION_MOVE) {
            delegate.ccTouchesMoved(event);
        } else if (action == MotionEvent.ACTION_UP) {
            delegate.ccTouchesEnded(event);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            delegate.ccTouchesCancelled(event);
        }
    }
}
