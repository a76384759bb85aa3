// stubs/ replacement, data-binding runtime (not served): ViewDataBinding.
package androidx.databinding;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public abstract class ViewDataBinding {
    private final View root;

    /** Sets each public field named after an id (tv_check: tvCheck) to its view, or an include's binding. */
    protected ViewDataBinding(View root) {
        this.root = root;
        bindViews(root);
    }

    private void bindViews(View view) {
        try {
            StringBuilder name = new StringBuilder();
            for (String part : view.getResources().getResourceEntryName(view.getId()).split("_")) {
                name.append(name.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
            }
            Field field = getClass().getField(name.toString());
            field.set(this, View.class.isAssignableFrom(field.getType()) ? view : field.getType().getConstructor(View.class).newInstance(view));
        } catch (NoSuchFieldException | Resources.NotFoundException e) {
            // no id, or no field for it
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            bindViews(((ViewGroup) view).getChildAt(i));
        }
    }

    public View getRoot() {
        return root;
    }

    protected static void setListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /** Runs update now, and on the main thread after each change of the observables. */
    protected static void bind(Runnable update, Observable... observables) {
        update.run();
        for (Observable observable : observables) {
            observable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    new Handler(Looper.getMainLooper()).post(update);
                }
            });
        }
    }
}
