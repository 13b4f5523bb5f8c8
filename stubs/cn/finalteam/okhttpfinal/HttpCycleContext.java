// Stand-in for OkHttpFinal 2.x's HttpCycleContext: the screen a
// request belongs to, named by its task key.
package cn.finalteam.okhttpfinal;

public interface HttpCycleContext {
    String getHttpTaskKey();
}
