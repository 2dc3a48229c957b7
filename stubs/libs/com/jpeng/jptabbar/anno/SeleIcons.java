// Stand-in for JPTabBar's com.jpeng.jptabbar.anno.SeleIcons (not served by any registry).
// Marks the host activity's field holding the selected-tab icons (an int[] of drawable ids); JPTabBar reads it reflectively.
package com.jpeng.jptabbar.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SeleIcons {
}
