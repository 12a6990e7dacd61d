/*
 * Bean Validation constraint that rejects parent segments and forbidden characters in paths,
 * checked by FilePathValidator. ConstraintsTest expects null and upload/member/1.png to pass, and
 * ../../etc/passwd to fail.
 */
package alrelix.validator.constraints;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.ElementType.PARAMETER;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

import alrelix.validator.constraintvalidators.FilePathValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * 상위 경로(..)나 파일명에 쓸 수 없는 문자가 없는 파일 경로인지 확인한다.
 */
@Target({ FIELD, METHOD, PARAMETER })
@Retention(RUNTIME)
@Documented
@Constraint(validatedBy = FilePathValidator.class)
public @interface FilePath {

	// Default violation text; Bean Validation requires this element along with groups and payload.
	String message() default "invalid file path";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
