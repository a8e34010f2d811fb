/*
 * Single callback that InjectableActivity invokes on its component to inject a Bridge2Activity.
 */
package app.util3;

import com.meltelor.danaai.Bridge2Activity;

public interface Bridge2ActivityInjector {
   void injectBridge2Activity(Bridge2Activity bridge2Activity);
}
