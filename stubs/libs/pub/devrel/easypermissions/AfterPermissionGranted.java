// Stand-in for pub.devrel.easypermissions.AfterPermissionGranted (EasyPermissions; the served 3.0.0
// needs AndroidX). Marks a no-argument method that EasyPermissions runs once every permission of
// its request code is granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
