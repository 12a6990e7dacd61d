/*
 * Tests the XML-configured rules through Spring's DefaultBeanValidator, mostly on HashMap forms
 * wrapped in MapBindingResult so that map keys act as fields. One test uses a bean with getters
 * instead. setUp loads the rule and form files once into the shared VALIDATOR before any test
 * runs. Each check names a field after the rule it exercises and expects a failure to report code
 * errors.<rule>.
 */
package alrelix.validator.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.FieldError;
import org.springframework.validation.MapBindingResult;
import org.springmodules.validation.commons.DefaultBeanValidator;
import org.springmodules.validation.commons.DefaultValidatorFactory;

/**
 * validator-rules.xml 과 test-forms.xml 로 DefaultBeanValidator 를 거쳐 확인한다.
 */
public class FieldValidatorTest {

	/**
	 * Shared by all tests; it cannot validate until setUp gives it a factory.
	 */
	private static final DefaultBeanValidator VALIDATOR = new DefaultBeanValidator();

	/**
	 * Needs getters because BeanPropertyBindingResult reads properties through them.
	 */
	public static class Member {
		private final String name;
		private final List<String> phones;

		Member(String name, List<String> phones) {
			this.name = name;
			this.phones = phones;
		}

		public String getName() {
			return name;
		}

		public List<String> getPhones() {
			return phones;
		}
	}

	@BeforeClass
	public static void setUp() throws Exception {
		DefaultValidatorFactory factory = new DefaultValidatorFactory();
		factory.setValidationConfigLocations(new Resource[] { new ClassPathResource("alrelix/validator/validator-rules.xml"),
				new ClassPathResource("alrelix/validator/test-forms.xml") });
		// Loads both XML files; it must follow setValidationConfigLocations and come before any
		// validation.
		factory.afterPropertiesSet();
		VALIDATOR.setValidatorFactory(factory);
	}

	/**
	 * Arguments alternate field name and value, so validate("a", 1) gives {a=1}. An odd count
	 * throws ArrayIndexOutOfBoundsException, and a repeated name keeps its last value.
	 */
	private static Errors validate(Object... fieldsAndValues) {
		Map<String, Object> form = new HashMap<>();
		for (int idx = 0; idx < fieldsAndValues.length; idx += 2)
			form.put((String) fieldsAndValues[idx], fieldsAndValues[idx + 1]);
		Errors errors = new MapBindingResult(form, "form");
		VALIDATOR.validate(form, errors);
		return errors;
	}

	private static String code(Errors errors, String field) {
		FieldError error = errors.getFieldError(field);
		// null means the field has no error.
		return error == null ? null : error.getCode();
	}

	/**
	 * good 값들은 통과하고, 뒤에 bad 값이 하나 있으면 errors.rule 로 거부된다.
	 */
	private static void assertRule(String rule, String good1, String good2, String bad) {
		// Values go in as an array, so every element is checked; appending the bad value must turn
		// no error into errors.<rule>.
		assertNull(rule, code(validate(rule, new String[] { good1, good2 }), rule));
		assertEquals(rule, "errors." + rule, code(validate(rule, new String[] { good1, good2, bad }), rule));
	}

	@Test
	public void xssAndSqlInjection() {
		assertRule("xss", "hello", "", "<script>alert(1)</script>");
		assertRule("sqlInjection", "O'Reilly", " ", "admin' or '1'='1");
	}

	@Test
	public void registrationNumbers() {
		assertRule("residentRegNo", "900101-1234568", "9001011234568", "900101-1234567");
		assertRule("alienRegNo", "900101-5123467", "9001015123467", "9001011234568");
		assertRule("bizRegNo", "123-45-67891", "1234567891", "1234567890");
		assertRule("corpRegNo", "110111-1234569", "1101111234569", "1101111234568");
	}

	@Test
	public void formats() {
		assertRule("numeric", "0123", "", "12a");
		assertRule("alphabetic", "abc", "XYZ", "ab1");
		assertRule("alphaNumeric", "ab1", "X9", "a-1");
		assertRule("domain", "example.com", "www.example.co.kr", "example");
		assertRule("phone", "02-123-4567", "01012345678", "123-4567");
	}

	@Test
	public void fieldChecksRules() {
		// A value of spaces only fails required.
		assertRule("required", "a", "b", " ");
		assertRule("mask", "abc", "x", "ab1");
		// 128 is one past the byte maximum of 127.
		assertRule("byte", "12", "", "128");
		// 40000 is past the short maximum of 32767.
		assertRule("short", "12", "", "40000");
		assertRule("integer", "12", "", "1.5");
		assertRule("long", "12", "", "x");
		assertRule("float", "1.5", "", "x");
		assertRule("double", "1.5", "", "x");
		assertRule("date", "20200229", "", "20190229");
		// At 1 and 10 the ranges pass, while 0, 0.5, 10.5 and 11 fail.
		assertRule("range", "1", "10", "11");
		assertRule("intRange", "1", "10", "0");
		assertRule("floatRange", "1.5", "10", "10.5");
		assertRule("doubleRange", "1.5", "10", "0.5");
		assertRule("creditCard", "4111111111111111", "", "4111111111111112");
		assertRule("email", "a@example.com", "", "a@");
		assertRule("maxlength", "abc", "", "abcd");
		assertRule("minlength", "ab", "abc", "a");
	}

	@Test
	public void requiredIfAndValidWhenReadAnotherField() {
		// With mask absent requiredif passes, and once mask is "abc" it fails. validwhen passes
		// for {abc, abc} and fails for {abc, abd}.
		assertNull(code(validate(), "requiredif"));
		assertEquals("errors.requiredif", code(validate("mask", "abc"), "requiredif"));
		assertNull(code(validate("mask", "abc", "validwhen", new String[] { "abc", "abc" }), "validwhen"));
		assertEquals("errors.validwhen", code(validate("mask", "abc", "validwhen", new String[] { "abc", "abd" }), "validwhen"));
	}

	@Test
	public void valueShapes() {
		assertEquals("errors.numeric", code(validate("numeric", Arrays.asList("1", "x")), "numeric"));
		// An Integer and a null come before "x", so checking must go past non-String and null
		// elements.
		assertEquals("errors.numeric", code(validate("numeric", new Object[] { 1, null, "x" }), "numeric"));
		assertNull(code(validate("numeric", 123L), "numeric"));
		// Primitive int arrays are checked too, and 0 falls outside intRange.
		assertEquals("errors.intRange", code(validate("intRange", new int[] { 1, 0 }), "intRange"));
		// An empty list fails required, and so does an absent key on the next check.
		assertEquals("errors.required", code(validate("required", Collections.emptyList()), "required"));
		assertEquals("errors.required", code(validate(), "required"));
	}

	@Test
	public void firstBadValueRecordsOneError() {
		// Two bad values still give just one error for the field.
		assertEquals(1, validate("phone", new String[] { "x", "y" }).getFieldErrorCount("phone"));
	}

	@Test
	public void beanProperties() {
		// name is null and the second phone is bad, so each property gets one error.
		Member member = new Member(null, Arrays.asList("02-123-4567", "x"));
		Errors errors = new BeanPropertyBindingResult(member, "member");
		VALIDATOR.validate(member, errors);
		assertEquals("errors.required", code(errors, "name"));
		assertEquals("errors.phone", code(errors, "phones"));
	}
}
