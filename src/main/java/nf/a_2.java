/*
 * Helpers for code that adds views through a ViewManager: attach a view to its parent, get the
 * parent's Context and, when a theme is asked for, wrap a Context in a themed wrapper. A ViewGroup
 * or an AnkoContext is accepted as the parent, and any other ViewManager raises AnkoException. The
 * singleton a is the only instance, since the constructor is private.
 */
package nf;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;

public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }

    public final void a(ViewManager viewManager, View view) {
        Intrinsics.g(viewManager, "manager");
        Intrinsics.g(view, "view");
        // A ViewGroup takes the view with its default layout params, while an AnkoContext is given
        // null params.
        if (viewManager instanceof ViewGroup) {
            ((ViewGroup) viewManager).addView(view);
        } else if (viewManager instanceof AnkoContext) {
            viewManager.addView(view, null);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(viewManager);
            stringBuilder.append(" is the wrong parent");
            throw new AnkoException(stringBuilder.toString());
        }
    }

    public final Context b(ViewManager viewManager) {
        Intrinsics.g(viewManager, "manager");
        if (viewManager instanceof ViewGroup) {
            Context context = ((ViewGroup) viewManager).getContext();
            Intrinsics.b(context, "manager.context");
            return context;
        } else if (viewManager instanceof AnkoContext) {
            return ((AnkoContext) viewManager).getCtx();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(viewManager);
            stringBuilder.append(" is the wrong parent");
            throw new AnkoException(stringBuilder.toString());
        }
    }

    public final Context c(Context context, int theme) {
        Intrinsics.g(context, "ctx");
        // Wrap only when a theme is given and the context does not already carry it
        if (theme != 0 && (!(context instanceof a_3) || ((a_3) context).a() != theme)) {
            context = new a_3(context, theme);
        }
        return context;
    }

    /**
     * ContextThemeWrapper that remembers the theme id it was built with, so c can tell whether a
     * context already has the requested theme; asking c twice for the same theme returns the first
     * wrapper instead of nesting a second one.
     */
    private static final class a_3 extends ContextThemeWrapper {
        private final int a;

        public a_3(Context context, int theme) {
            super(context, theme);
            this.a = theme;
        }

        public final int a() {
            return this.a;
        }
    }
}
