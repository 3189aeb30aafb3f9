package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Selects a mode for a type or a package.
 */
@Retention(RetentionPolicy.CLASS) @Target({ ElementType.TYPE, ElementType.PACKAGE }) public @interface TypeOrPackageMode {

    enum Mode {
        NATIVE_ONLY,
        FULL
    }

    // Required. Kept in class files but not readable by runtime reflection.
    Mode value();
}
