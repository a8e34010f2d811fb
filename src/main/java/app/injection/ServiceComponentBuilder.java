/*
 * Builder: supply the Service through service(), then build() returns a ServiceComponent.
 */
package app.injection;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;

public interface ServiceComponentBuilder  {
    ServiceComponentBuilder service(Service service);

    ServiceComponent build();
}
