/*
 * Replaces the way LocalActivityManager hosts embedded activities under Robolectric, keeping one
 * controller per id and one current controller. startActivity builds an activity the first time
 * its id is used, resumes it when control comes back to that id, and pauses the one that was
 * current before. The dispatch methods pass resume and pause on to the current activity only, and
 * dispatchDestroy tears down every activity ever started.
 */
package com.cyberia.game;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part of LocalActivityManager under Robolectric: the platform starts embedded activities
 * through ActivityThread, which Robolectric's sandbox cannot do, so each embedded activity is built
 * by Robolectric's controller and its window handed back as the platform would.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
    /**
     * Controllers by id, kept in the order their ids were first started, so dispatchDestroy tears
     * them down in that order.
     */
    private final Map<String, ActivityController<? extends Activity>> activities = new LinkedHashMap<>();
    /**
     * The controller whose window was handed out last; null until the first startActivity.
     */
    private ActivityController<? extends Activity> current;

    /**
     * Does nothing, so a saved state passed to the host is never restored into embedded
     * activities.
     */
    @Implementation
    protected void dispatchCreate(Bundle state) {
    }

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> controller = activities.get(id);
        if (controller == null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // A first start runs create, start, postCreate and resume, so the window handed back
            // belongs to an activity that is already resumed.
            controller = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume();
            activities.put(id, controller);
        } else if (controller != current) {
            controller.resume();
        }
        // The previous activity is paused only after the new one has been created or resumed.
        if (current != null && current != controller) {
            current.pause();
        }
        current = controller;
        return controller.get().getWindow();
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }

    @Implementation
    protected void dispatchResume() {
        // An activity that is finishing is not resumed again.
        if (current != null && current.get().isFinishing() == false) {
            current.resume();
        }
    }

    @Implementation
    protected void dispatchPause(boolean finishing) {
        if (current != null) {
            current.pause();
        }
    }

    @Implementation
    protected void dispatchDestroy(boolean finishing) {
        for (ActivityController<? extends Activity> controller : activities.values()) {
            controller.pause().stop().destroy();
        }
        activities.clear();
    }
}
