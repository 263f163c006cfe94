/*
 * Holds one shared Kotlin function that turns a Context into a new DialogBuilderWrapper, so
 * callers can get a builder without naming the concrete class. The function is a constructor
 * reference object. invoke casts its argument to Context and calls createDialog, while getOwner,
 * getName and getSignature describe the referenced constructor to Kotlin reflection.
 */
package app.dialog;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public abstract class DialogProvider {
    private static final Function1 factory = DialogConstructorRef.INSTANCE;

    // Constructor reference to DialogBuilderWrapper(Context)
    static final class DialogConstructorRef extends FunctionReference implements Function1 {
        public static final DialogConstructorRef INSTANCE = new DialogConstructorRef();

        DialogConstructorRef() {
            // The arity of 1 tells the reference base class that the function takes exactly one
            // argument.
            super(1);
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(DialogBuilderWrapper.class);
        }

        @Override
        public final String getSignature() {
            return "<init>(Landroid/content/Context;)V";
        }

        public final DialogBuilderWrapper createDialog(Context context) {
            Intrinsics.checkNotNullParameter(context, "p1");
            return new DialogBuilderWrapper(context);
        }

        @Override
        public Object invoke(Object context) {
            // An argument that is not a Context fails here with ClassCastException, and a null
            // fails the check in createDialog.
            return createDialog((Context) context);
        }

        @Override
        public final String getName() {
            return "<init>";
        }
    }

    public static final Function1 getFactory() {
        return factory;
    }
}
