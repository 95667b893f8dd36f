package com.google.android.gms.internal.ads;

import app.wallpaper.gl.DelayedRunnable;

import java.util.LinkedList;

/**
 * DelayedQueueRunner's queue: a holds the DelayedRunnable tasks in due order and is also the lock
 * that guards them.
 */
public final class Ze {

    public final LinkedList<DelayedRunnable> a = new LinkedList<>();

}
