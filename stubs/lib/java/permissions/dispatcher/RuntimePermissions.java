// Replacement for PermissionsDispatcher's @RuntimePermissions (permissions.dispatcher): a marker for the
// annotation processor, which does not run here (SplashActivityPermissionsDispatcher is checked in).
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
