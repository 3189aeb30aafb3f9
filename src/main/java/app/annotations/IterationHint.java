package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is for compiler usage only; no reflection required.
 */
@Retention(RetentionPolicy.SOURCE) @Target(ElementType.LOCAL_VARIABLE) public @interface IterationHint {
    /**
     * Required, with no default, so every use must name a kind.
     */
    IterationKind value();

    enum IterationKind {
        JAVA_ITERATOR,
        FAST_ENUMERATION;
    }
}
