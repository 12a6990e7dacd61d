/*
 * Tests the constraint annotations through a default Bean Validation validator. validateValue
 * checks a candidate value against one Member property's constraints without building a Member.
 * BadParameters holds annotations with out-of-range attributes, which must fail when the validator
 * first sets them up, not when it checks a value.
 */
package alrelix.validator.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.text.DateFormat;

import javax.validation.ValidationException;
import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.Test;

public class ConstraintsTest {

	private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

	static class Member {
		@ResidentRegNo(includeHyphen = true)
		String residentRegNo;
		@AlienRegNo
		String alienRegNo;
		@BizRegNo(includeHyphen = true)
		String bizRegNo;
		@CorpRegNo
		String corpRegNo;
		@Date(pattern = "yyyyMMdd")
		String birthday;
		/**
		 * Empty pattern, so the en_US short style is used: 1/31/90 passes and 31/1/90 does not.
		 */
		@Date(locale = "en_US", dateStyle = DateFormat.SHORT)
		String joinDate;
		@FilePath
		String photo;
		/**
		 * Both limits on one field allow 2 to 4 bytes, so "a" and "abcde" fail.
		 */
		@MaxByte(4)
		@MinByte(2)
		String nickname;
		@MaxByte(4)
		@MinByte(2)
		String[] tags;
	}

	/**
	 * The expected failures below show that dateStyle must be 0 to 3 and that byte limits must not
	 * be negative.
	 */
	static class BadParameters {
		@Date(dateStyle = 4)
		String dateStyle4;
		@Date(dateStyle = -1)
		String dateStyleNegative;
		@MaxByte(-1)
		String maxByte;
		@MaxByte(-1)
		String[] maxBytes;
		@MinByte(-1)
		String minByte;
		@MinByte(-1)
		String[] minBytes;
	}

	/**
	 * True when no violation is reported; a null value passes every constraint here.
	 */
	private static boolean valid(String property, Object value) {
		return VALIDATOR.validateValue(Member.class, property, value).isEmpty();
	}

	@Test
	public void residentRegNo() {
		assertTrue(valid("residentRegNo", "900101-1234568") && valid("residentRegNo", null));
		// Plain digits fail because includeHyphen = true accepts only the hyphenated form.
		assertFalse(valid("residentRegNo", "9001011234568"));
	}

	@Test
	public void alienRegNo() {
		assertTrue(valid("alienRegNo", "9001015123467") && valid("alienRegNo", null));
		// @AlienRegNo leaves includeHyphen false, so the hyphenated form fails.
		assertFalse(valid("alienRegNo", "900101-5123467"));
	}

	@Test
	public void bizRegNo() {
		assertTrue(valid("bizRegNo", "123-45-67891") && valid("bizRegNo", null));
		assertFalse(valid("bizRegNo", "123-45-67890"));
	}

	@Test
	public void corpRegNo() {
		assertTrue(valid("corpRegNo", "1101111234569") && valid("corpRegNo", null));
		assertFalse(valid("corpRegNo", "1101111234568"));
	}

	@Test
	public void date() {
		assertTrue(valid("birthday", "19900101") && valid("birthday", null));
		// February 31 does not exist, so strict parsing fails.
		assertFalse(valid("birthday", "19900231"));
		assertTrue(valid("joinDate", "1/31/90"));
		assertFalse(valid("joinDate", "31/1/90"));
	}

	@Test
	public void filePath() {
		assertTrue(valid("photo", "upload/member/1.png") && valid("photo", null));
		assertFalse(valid("photo", "../../etc/passwd"));
	}

	@Test
	public void maxByteAndMinByte() {
		assertTrue(valid("nickname", "abcd") && valid("nickname", null));
		// "abcde" is one byte over, and {value} renders as 4.
		assertEquals("byte length must be at most 4",
				VALIDATOR.validateValue(Member.class, "nickname", "abcde").iterator().next().getMessage());
		assertFalse(valid("nickname", "a"));
		assertTrue(valid("tags", new String[] { "ab", "abcd" }) && valid("tags", null));
		// One element over the limit fails the whole array.
		assertFalse(valid("tags", new String[] { "ab", "abcde" }));
		assertFalse(valid("tags", new String[] { "a", "ab" }));
	}

	@Test
	public void badParametersFailAtInitialization() {
		for (String property : new String[] { "dateStyle4", "dateStyleNegative", "maxByte", "maxBytes", "minByte", "minBytes" }) {
			// A null value keeps the value check out of it, so the ValidationException can only
			// come from initialization, with an IllegalArgumentException as its cause.
			ValidationException e = assertThrows(property, ValidationException.class,
					() -> VALIDATOR.validateValue(BadParameters.class, property, null));
			assertTrue(property, e.getCause() instanceof IllegalArgumentException);
		}
	}
}
