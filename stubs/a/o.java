// Stand-in for ButterKnife 7's @OnClick under its ProGuard name `a.o` (element `a` = the view ids).
// It marks a method that the class's `$$ViewBinder` calls from click listeners; nothing reads it at run time.
package a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface o {
    int[] a();
}
