/*
 * Singleton holding one shared function object per custom view type (app bar, container, scrolling
 * app bar, coordinator, tab and text input). Each function takes a Context and returns a new view.
 * The static block copies each factory's INSTANCE during class initialization.
 */
package app.ui.views;

import kotlin.jvm.functions.Function1;

public final class ViewFactories {
    public static final ViewFactories INSTANCE;

    private static final Function1 appBarViewFactory;
    private static final Function1 containerViewFactory;
    private static final Function1 scrollingAppBarViewFactory;
    private static final Function1 coordinatorViewFactory;
    private static final Function1 tabViewFactory;
    private static final Function1 textInputViewFactory;

    /**
     * Returns the shared TabViewFactory instance, so invoking it with a Context yields a new
     * TabView.
     */
    public final Function1 getTabViewFactory() {
        return tabViewFactory;
    }

    private ViewFactories() {
    }

    static {
        INSTANCE = new ViewFactories();
        appBarViewFactory = AppBarViewFactory.INSTANCE;
        containerViewFactory = ContainerViewFactory.INSTANCE;
        scrollingAppBarViewFactory = ScrollingAppBarViewFactory.INSTANCE;
        coordinatorViewFactory = CoordinatorViewFactory.INSTANCE;
        tabViewFactory = TabViewFactory.INSTANCE;
        textInputViewFactory = TextInputViewFactory.INSTANCE;
    }

}
