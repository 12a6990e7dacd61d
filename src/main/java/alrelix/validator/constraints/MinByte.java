/*
 * Bean Validation constraint on minimum byte length. The provider picks MinByteValidator or
 * MinByteValidatorForArray by the annotated type, String or String[]. ConstraintsTest expects a
 * negative value to fail at initialization.
 */
package alrelix.validator.constraints;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

import alrelix.validator.constraintvalidators.MinByteValidator;
import alrelix.validator.constraintvalidators.MinByteValidatorForArray;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * byte 길이의 최소값을 확인한다. String, String[] 에 쓴다.
 */
@Target({ FIELD, METHOD, PARAMETER })
@Retention(RUNTIME)
@Documented
@Constraint(validatedBy = { MinByteValidator.class, MinByteValidatorForArray.class })
public @interface MinByte {

	// {value} is filled in with the limit. For arrays, ConstraintsTest expects one short element,
	// as in {"a", "ab"}, to fail the whole array.
	String message() default "byte length must be at least {value}";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

	/**
	 * 최소 byte 길이
	 */
	int value();
}
