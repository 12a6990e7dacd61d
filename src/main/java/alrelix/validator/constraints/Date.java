package alrelix.validator.constraints;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

import alrelix.validator.constraintvalidators.DateValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;
import java.text.DateFormat;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * 날짜 형식을 확인한다.
 */
@Target({ FIELD, METHOD, PARAMETER })
@Retention(RUNTIME)
@Documented
@Constraint(validatedBy = DateValidator.class)
public @interface Date {

	// A null value passes. A dateStyle outside 0~3 fails when the validator initializes, with an
	// IllegalArgumentException cause. The style is only used when pattern is empty.
	String message() default "invalid date";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

	/**
	 * SimpleDateFormat pattern
	 */
	String pattern() default "";

	/**
	 * language 또는 language_country (예: ko_KR), 없으면 기본 locale
	 */
	String locale() default "";

	/**
	 * pattern 이 없을 때 쓰는 DateFormat style (0~3)
	 */
	int dateStyle() default DateFormat.DEFAULT;
}
