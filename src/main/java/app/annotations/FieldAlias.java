package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source-only field annotation carrying an optional name.
 */
@Retention(RetentionPolicy.SOURCE) @Target(ElementType.FIELD) public @interface FieldAlias {
    /**
     * May be omitted. Uses without a name get the empty default.
     */
    String value() default "";
}
