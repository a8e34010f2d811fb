package registry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an H5 bridge command as a provider of the given service interface (ICommand), which
 * ServiceLoader then finds through META-INF/services.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface CommandRegistration {
    Class<?>[] value();
}
