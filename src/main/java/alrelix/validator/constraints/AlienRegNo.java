/*
 * Bean Validation constraint for alien registration numbers, checked by AlienRegNoValidator as set
 * in @Constraint. ConstraintsTest expects null to pass and, with includeHyphen left false, a
 * hyphenated value to fail.
 */
package alrelix.validator.constraints;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

import alrelix.validator.constraintvalidators.AlienRegNoValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * 외국인등록번호 형식과 검증번호를 확인한다.
 */
@Target({ FIELD, METHOD, PARAMETER })
@Retention(RUNTIME)
@Documented
@Constraint(validatedBy = AlienRegNoValidator.class)
public @interface AlienRegNo {

	// Bean Validation requires message, groups and payload on every constraint annotation.
	String message() default "invalid alien registration number";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

	/**
	 * 하이픈(-) 포함 여부
	 */
	boolean includeHyphen() default false;
}
