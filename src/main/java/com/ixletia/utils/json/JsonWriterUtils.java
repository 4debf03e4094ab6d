/*
 * Writes objects as JSON through Jackson. A new ObjectMapper with a custom annotation introspector
 * is built on every call, so one set of excludes applies to the whole object graph. Members
 * annotated with AnnJsonBoolean or AnnJsonEnums go to AnnSerializer, which turns booleans into
 * configured strings and enum values into one of their fields. getJsonString collects the output
 * in a StringWriter; the write overloads send it to the caller's writer.
 */
package com.ixletia.utils.json;

import com.ixletia.utils.reflect.LookupUtils;
import com.ixletia.utils.reflect.ReflectionUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializerProvider;
import org.codehaus.jackson.map.introspect.Annotated;
import org.codehaus.jackson.map.introspect.AnnotatedClass;
import org.codehaus.jackson.map.introspect.JacksonAnnotationIntrospector;

/**
 * JSON输出工具(Jackson)
 * <p>
 * excludes中的属性名在各层都不输出, 日期按datePattern输出,
 * 并按@AnnJsonBoolean, @AnnJsonEnums转换成员的值; 输出后writer只flush不关闭
 */
public class JsonWriterUtils {

	public static void write(Object o, Writer out) throws IOException {
		write(o, out, null, null);
	}

	public static String getJsonString(Object o, String[] excludes, String datePattern) throws IOException {
		StringWriter out = new StringWriter();
		write(o, out, excludes, datePattern);
		return out.toString();
	}

	/**
	 * The introspector is an anonymous class, so excludes must be final to be captured.
	 */
	public static void write(Object o, Writer out, final String[] excludes, String datePattern) throws IOException {
		ObjectMapper mapper = new ObjectMapper();
		// Turning off AUTO_CLOSE_TARGET leaves the caller's writer open after writeValue; Jackson
		// only flushes it.
		mapper.configure(JsonGenerator.Feature.AUTO_CLOSE_TARGET, false);
		mapper.setAnnotationIntrospector(new JacksonAnnotationIntrospector() {
			@Override
			public boolean isHandled(Annotation ann) {
				// Reporting the two custom annotations as handled lets Jackson pass members that
				// carry them to this introspector.
				return ann instanceof AnnJsonBoolean || ann instanceof AnnJsonEnums || super.isHandled(ann);
			}

			@Override
			public String[] findPropertiesToIgnore(AnnotatedClass ac) {
				// A non-null excludes replaces the class's own ignore list for every class in the
				// graph, so an excluded name is dropped at every level.
				return excludes != null ? excludes : super.findPropertiesToIgnore(ac);
			}

			@Override
			public Object findSerializer(Annotated a) {
				AnnJsonBoolean bool = a.getAnnotation(AnnJsonBoolean.class);
				AnnJsonEnums enums = a.getAnnotation(AnnJsonEnums.class);
				// A member that carries either annotation gets its own serializer. When a member
				// has both, the boolean mapping is used.
				if (bool != null || enums != null) {
					return new AnnSerializer(bool, enums);
				}
				return super.findSerializer(a);
			}
		});
		// With no pattern, dates keep Jackson's default form.
		if (datePattern != null) {
			mapper.setDateFormat(new SimpleDateFormat(datePattern));
		}
		mapper.writeValue(out, o);
	}

	/**
	 * 按@AnnJsonBoolean或@AnnJsonEnums输出成员的值
	 */
	private static class AnnSerializer extends JsonSerializer<Object> {

		private AnnJsonBoolean bool;

		private AnnJsonEnums enums;

		AnnSerializer(AnnJsonBoolean bool, AnnJsonEnums enums) {
			this.bool = bool;
			this.enums = enums;
		}

		@Override
		public void serialize(Object value, JsonGenerator jgen, SerializerProvider provider) throws IOException {
			if (bool != null) {
				// The value must be a Boolean. For example, with trueValue set to yes, true is
				// written as the string yes.
				jgen.writeString((Boolean) value ? bool.trueValue() : bool.falseValue());
				return;
			}
			Object constant = value;
			// A value that is not already a constant of the enum class is treated as a constant
			// name. For example, the string A becomes Enum.valueOf(EnumsClass, "A"), and an
			// unknown name is written out as it is.
			if (!enums.EnumsClass().isInstance(value)) {
				try {
					constant = Enum.valueOf(enums.EnumsClass(), value.toString());
				} catch (IllegalArgumentException e) {
					// 没有此名称的常量时原样输出
					provider.defaultSerializeValue(value, jgen);
					return;
				}
			}
			String name = enums.FieldName();
			// Reads the field named FieldName directly when the constant declares it, otherwise
			// through its getter, and writes the result with Jackson's default serializer.
			provider.defaultSerializeValue(ReflectionUtils.getAccessibleField(constant, name) != null
					? ReflectionUtils.getFieldValue(constant, name) : LookupUtils.getBeanProperty(constant, name), jgen);
		}
	}
}
