/*
 * Single callback that InjectableMvpActivity invokes on its component to inject a MainActivity.
 */
package app.util3;

import com.meltelor.danaai.MainActivity;

public interface MainActivityInjector {
   void injectMainActivity(MainActivity mainActivity);
}
