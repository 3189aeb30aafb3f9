package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source-only marker for methods and local variables.
 */
@Retention(RetentionPolicy.SOURCE) @Target({ElementType.METHOD, ElementType.LOCAL_VARIABLE}) public @interface MethodOrLocalOnly {
}
