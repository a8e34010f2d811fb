/*
 * Single callback that InjectableApplication invokes on the application component to inject GApp.
 */
package app.util3;

import com.meltelor.danaai.GApp;

public interface GAppInjector {
   void injectGApp(GApp aapInjectApp);
}
