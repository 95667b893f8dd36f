/*
 * Runs one of two jobs chosen by mode. Mode 0 takes the payload as a PendingTask and, under its
 * lock, dispatches its callback's handler if a callback is set. Other modes take the payload as a
 * Ref holding Prefs and load a consent form: a ready status reports a null result at once,
 * otherwise the form's providers are wired from the consent component and the form is loaded.
 */
package app.wallpaper;

import com.google.android.gms.internal.ads.Up;

import consent.CachedProvider;
import consent.ComponentHolder;
import consent.ConsentComponent;
import consent.ConsentError;
import consent.ConsentForm;
import consent.ConsentFormSource;
import consent.ConsentStatus;
import consent.ConsentStore;
import consent.FormConfig;
import consent.FormRenderer;
import consent.LinkedProvider;
import consent.RendererProvider;
import consent.ThreadGuard;

import di.FormAssembly;

import org.androidworks.livewallpaper.flowers.Prefs;

import provider.InstanceProvider;

import ui.ConsentFormCallback;

import util.Ref;

public final class FormLoader implements Runnable {

   public final int mode;

   public final Object payload;

   public FormLoader(Object payload, int mode) {
      this.mode = mode;
      this.payload = payload;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         // Holding the lock makes reading the callback and dispatching it one step for other code
         // synchronizing on the same lock; a null callback is skipped.
         synchronized(((PendingTask)this.payload).lock) {
            TaskCallback callback = ((PendingTask)this.payload).callback;
            if (callback != null) {
               callback.handler.dispatch();
            }

            return;
         }
      default:
         Prefs prefs = (Prefs)((Ref)this.payload).value;
         ConsentFormCallback formCallback = new ConsentFormCallback(prefs);
         if (((ConsentStatus) ((CachedProvider)ConsentComponent.get(prefs).statusProvider).get()).isReady()) {
            formCallback.onResult(null);
            return;
         }

         ConsentFormSource formSource = (ConsentFormSource) ((CachedProvider)ConsentComponent.get(prefs).formSourceProvider).get();
         ThreadGuard.check();
         Up up = new Up(19, prefs, formCallback);
         com.google.ads.mediation.d_2 listener = new com.google.ads.mediation.d_2(formCallback);
         ThreadGuard.check();
         FormConfig config = (FormConfig)formSource.configRef.get();
         // Without a config nothing is assembled; the failure goes to the listener as a form error
         // built from a ConsentError with code 3.
         if (config == null) {
            listener.c(new ConsentError("No available form can be built.", 3).toFormError());
            return;
         } else {
            ComponentHolder holder = (ComponentHolder)formSource.holderProvider.get();
            ConsentComponent component = holder.component;
            InstanceProvider contextFactory = (InstanceProvider)component.contextFactory;
            CachedProvider contextProvider = CachedProvider.of(new LinkedProvider(contextFactory, 2));
            InstanceProvider configFactory = new InstanceProvider(config);
            // Created empty so the renderer can take it before the form provider it will point to
            // exists; it is linked below, breaking that cycle.
            LinkedProvider formDelegate = new LinkedProvider();
            CachedProvider executorProvider = (CachedProvider)component.executorProvider;
            FormRenderer renderer = new FormRenderer(contextFactory, contextProvider, (CachedProvider)component.settingsProvider, (ConsentStore)component.store, formDelegate, executorProvider);
            RendererProvider rendererProvider = new RendererProvider(contextProvider, renderer);
            CachedProvider formProvider = CachedProvider.of(new FormAssembly(contextFactory, (CachedProvider)component.handlerProvider, contextProvider, executorProvider, configFactory, rendererProvider));
            // the delegate may only be linked once
            if (formDelegate.delegate != null) {
               throw new IllegalStateException();
            } else {
               // Linking has to happen before formDelegate.get() is called on the next line, which
               // then loads the form with up and listener.
               formDelegate.delegate = formProvider;
               ((ConsentForm)formDelegate.get()).load(up, listener);
               return;
            }
         }
      }
   }
}
