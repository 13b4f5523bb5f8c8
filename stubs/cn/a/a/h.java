// Stand-in for OkHttpFinal 2.x's HttpCycleContext under its ProGuard name `cn.a.a.h`: the screen a
// request belongs to, named by its task key.
package cn.a.a;

public interface h {
    String getHttpTaskKey();
}
