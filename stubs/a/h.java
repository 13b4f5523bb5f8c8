// Stand-in for ButterKnife 7 (butterknife.ButterKnife) under its ProGuard name `a.h`: finds the
// generated `<target class>$$ViewBinder` by name and calls its bind/unbind.
package a;

import android.app.Activity;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public final class h {

    /** ViewBinder: what every generated `X$$ViewBinder` implements. */
    public interface d_2<T> {
        void bind(b_2 finder, T target, Object source);

        void unbind(T target);
    }

    /** Finder: looks views up in the bind source (an Activity or a View). */
    public static final class b_2 {
        static final b_2 FINDER = new b_2();

        private b_2() {
        }

        /** findRequiredView: the view with this id in the source, or an IllegalStateException. */
        @SuppressWarnings("unchecked")
        public <T> T a(Object source, int id, String who) {
            View view;
            if (source instanceof Activity) {
                view = ((Activity) source).findViewById(id);
            } else {
                view = ((View) source).findViewById(id);
            }
            if (view == null) {
                throw new IllegalStateException("Required view '" + resourceName(source, id) + "' with ID " + id
                        + " for " + who + " was not found in " + source.getClass().getName() + ".");
            }
            return (T) view;
        }

        /** castView: the view as the type the caller assigns it to. */
        @SuppressWarnings("unchecked")
        public <T> T a(View view, int id, String who) {
            return (T) view;
        }

        private static String resourceName(Object source, int id) {
            try {
                if (source instanceof Activity) {
                    return ((Activity) source).getResources().getResourceEntryName(id);
                }
                return ((View) source).getResources().getResourceEntryName(id);
            } catch (RuntimeException e) {
                return String.valueOf(id);
            }
        }
    }

    private static final d_2<Object> NOP = new d_2<Object>() {
        @Override
        public void bind(b_2 finder, Object target, Object source) {
        }

        @Override
        public void unbind(Object target) {
        }
    };

    private static final Map<Class<?>, d_2<Object>> BINDERS = new LinkedHashMap<Class<?>, d_2<Object>>();

    /** bind(Activity): the activity is target and source. */
    public static void a(Activity target) {
        binderFor(target.getClass()).bind(b_2.FINDER, target, target);
    }

    /** bind(View): the view is target and source. */
    public static void a(View target) {
        binderFor(target.getClass()).bind(b_2.FINDER, target, target);
    }

    /** bind(Object, View): fields of target, views looked up in source. */
    public static void a(Object target, View source) {
        binderFor(target.getClass()).bind(b_2.FINDER, target, source);
    }

    /** unbind(Object). */
    public static void a(Object target) {
        binderFor(target.getClass()).unbind(target);
    }

    @SuppressWarnings("unchecked")
    private static synchronized d_2<Object> binderFor(Class<?> cls) {
        d_2<Object> binder = BINDERS.get(cls);
        if (binder != null) {
            return binder;
        }
        String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("java.")) {
            return NOP;
        }
        try {
            Class<?> binderClass = Class.forName(name + "$$ViewBinder", true, cls.getClassLoader());
            binder = (d_2<Object>) binderClass.newInstance();
        } catch (ClassNotFoundException e) {
            binder = binderFor(cls.getSuperclass());
        } catch (InstantiationException e) {
            throw new RuntimeException("Unable to create view binder for " + name, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unable to create view binder for " + name, e);
        }
        BINDERS.put(cls, binder);
        return binder;
    }
}
