// Stand-in for ButterKnife 7's @Bind under its ProGuard name `a.a_2` (element `a` = the view id).
// It marks a field that the class's `$$ViewBinder` assigns; nothing reads it at run time.
package a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface a_2 {
    int a();
}
