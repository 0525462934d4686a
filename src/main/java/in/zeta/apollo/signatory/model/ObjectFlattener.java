/*
 * Turns either a Gson JSON tree or a Java object graph into a flat list of "path=value" lines,
 * with dotted paths for nesting and numeric indices for list and array elements. The JSON path is
 * one recursive method. The object path starts in flatten, which walks the class hierarchy and
 * hands each instance field to flattenField. flattenValue then dispatches each value to
 * flattenList, flattenMap or back into flatten for nested objects. Lines come out in traversal
 * order, and callers sort them.
 */
package in.zeta.apollo.signatory.model;

import com.google.common.base.Preconditions;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ObjectFlattener {

  private ObjectFlattener() { }

  /**
   * Example: {"a":{"b":1},"c":["x",true]} yields a.b=1, c.0=x and c.1=true.
   */
  static List<String> flattenJson(String declaringFieldName, JsonElement jsonElement) {
    // A JSON null at the root yields nothing; under a key it yields key=null.
    if (jsonElement.isJsonNull()) {
      if (declaringFieldName.isEmpty()) {
        return Collections.emptyList();
      }
      return Collections.singletonList(declaringFieldName + "=" + jsonElement);
    } else if (jsonElement.isJsonPrimitive() || jsonElement.isJsonNull()) {
      // Strings are written unquoted, while numbers and booleans use their JSON text.
      if (jsonElement.getAsJsonPrimitive().isString()) {
        return Collections.singletonList(declaringFieldName + "=" + jsonElement.getAsString());
      }
      return Collections.singletonList(declaringFieldName + "=" + jsonElement);
    } else if (jsonElement.isJsonObject()) {
      // The dot is added only below the root, so top-level keys have no leading separator.
      if (!declaringFieldName.isEmpty()) {
        declaringFieldName += ".";
      }

      List<String> result = new ArrayList<>();
      for (Map.Entry<String, JsonElement> entry : jsonElement.getAsJsonObject().entrySet()) {
        result.addAll(flattenJson(declaringFieldName + entry.getKey(), entry.getValue()));
      }
      return result;
    } else if (jsonElement.isJsonArray()) {
      if (!declaringFieldName.isEmpty()) {
        declaringFieldName += ".";
      }

      JsonArray array = jsonElement.getAsJsonArray();
      List<String> result = new ArrayList<>();

      for (int i = 0; i < array.size(); ++i) {
        result.addAll(flattenJson(declaringFieldName + i, array.get(i)));
      }
      return result;
    }

    return Collections.emptyList();
  }

  /**
   * Recursively flattens all the fields (and sub objects via reflection)
   * to create serializedFields string.
   * Eg:
   * a=5
   * b.0=x
   * b.1=y
   * c=z
   * Sub objects are then inserted.
   * <p>
   * If in java
   * class x {
   * A a, B b, List<C> c, D ...
   * }
   * class A {
   * int i1, i2
   * }
   * class B {
   * String x, y
   * }
   * class C {
   * boolean z
   * }
   * Results will be:
   * a.i1=<int value>
   * a.i2=<int value>
   * b.x=<String value>
   * b.y=<String value>
   * c.0.z=<boolean value>
   */
  static List<String> flatten(String startField, Object obj) {
    List<String> resultFields = new ArrayList<>();

    List<Class> classesInHierarchy = hierarchyOf(obj);
    for (Class aClass : classesInHierarchy) {
      // Fields of SignablePayload, including its headers map, are never flattened, so signatures
      // and auth headers stay out of what is signed.
      if (aClass == SignablePayload.class || aClass == Object.class || aClass == null) {
        continue;
      }
      for (Field f : aClass.getDeclaredFields()) {
        // Static fields are skipped, so class constants never appear.
        if (f == null || !Modifier.isStatic(f.getModifiers())) {
          resultFields.addAll(flattenField(startField, obj, f));
        }
      }
    }
    return resultFields;
  }

  // Super classes later
  private static List<Class> hierarchyOf(Object obj) {
    List<Class> classesInHierarchy = new ArrayList<>();
    Class aClass = obj.getClass();
    while (aClass != null) {
      classesInHierarchy.add(aClass);
      aClass = aClass.getSuperclass();
    }
    return classesInHierarchy;
  }

  private static List<String> flattenField(String startField, Object obj, Field f) {
    try {
      // Synthetic fields have no source declaration and are skipped.
      if (f.isSynthetic()) {
        return new ArrayList<>();
      }
      // Needed to read private fields such as those of Certificate.
      f.setAccessible(true);
      Object fieldObj = obj == null ? null : f.get(obj);
      String serializedName = serializedNameOf(f);
      // The runtime class, not the declared type, picks the branch below; a null value passes a
      // null class and prints as name=null.
      return flattenValue(startField, fieldObj != null ? fieldObj.getClass() : null, serializedName, fieldObj);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }

  private static List<String> flattenValue(String startField, Class<?> fieldClass, String currentFieldName, Object obj) {
    // Leaf values print with toString, e.g. prefix "a." and name "i1" holding 5 give a.i1=5.
    if (fieldClass == null
        || fieldClass.isPrimitive()
        || Number.class.isAssignableFrom(fieldClass)
        || Boolean.class.isAssignableFrom(fieldClass)
        || Character.class.isAssignableFrom(fieldClass)
        || String.class.isAssignableFrom(fieldClass)) {
      List<String> resultFields = new ArrayList<>();
      resultFields.add(startField + currentFieldName + "=" + obj);
      return resultFields;
    }
    // A nested signable contributes only its signature as a leaf, and must already be signed or
    // the check throws IllegalStateException.
    if (Signable.class.isAssignableFrom(fieldClass)) {
      Signable signable = (Signable) obj;
      Preconditions.checkState(signable.isSigned(), "Nested SignableDocument should be signed.");
      return flattenValue(startField, null, currentFieldName, signable.getSignature());
    }
    if (Enum.class.isAssignableFrom(fieldClass)) {
      // Enums print by constant name, not by toString.
      return flattenValue(startField, null, currentFieldName, ((Enum) obj).name());
    }
    if (List.class.isAssignableFrom(fieldClass) || fieldClass.isArray()) {
      List l = fieldClass.isArray() ? arrayAsList(obj) : (List) obj;
      return flattenList(startField, currentFieldName, l);
    }
    if (Map.class.isAssignableFrom(fieldClass)) {
      return flattenMap(startField, currentFieldName, (Map) obj);
    }
    // Any other object recurses with its path as prefix, so b holding a field x="p" yields b.x=p.
    return flatten(startField + currentFieldName + ".", obj);
  }

  private static List<String> flattenList(String startField, String listName, List list) {
    List<String> resultFields = new ArrayList<>();
    // Indices become path segments; the later sort compares them as text, so c.10 sorts before
    // c.2.
    for (int indexInList = 0; indexInList < list.size(); ++indexInList) {
      Class<?> elementClass = list.get(indexInList) != null ? list.get(indexInList).getClass() : null;
      resultFields.addAll(flattenValue(startField + listName + ".", elementClass, "" + indexInList, list.get(indexInList)));
    }
    return resultFields;
  }

  private static List<String> flattenMap(String startField, String mapName, Map map) {
    Set<Map.Entry> entries = map.entrySet();
    List<String> resultFields = new ArrayList<>();
    for (Map.Entry entry : entries) {
      // Non-string keys throw IllegalStateException.
      Preconditions.checkState(String.class.isAssignableFrom(entry.getKey().getClass()), "Map keys have to be strings.");
      Class<?> fieldClass = entry.getValue() != null ? entry.getValue().getClass() : null;
      resultFields.addAll(flattenValue(startField + mapName + ".", fieldClass, entry.getKey().toString(), entry.getValue()));
    }
    return resultFields;
  }

  private static List<Object> arrayAsList(Object array) {
    List<Object> result = new ArrayList<>();
    for (int i = 0; i < Array.getLength(array); ++i) {
      result.add(Array.get(array, i));
    }
    return result;
  }

  private static String serializedNameOf(Field f) {
    SerializedName annotation = f.getAnnotation(SerializedName.class);
    // The Gson serialized name wins over the Java name, keeping paths aligned with the JSON field
    // names.
    return annotation == null ? f.getName() : annotation.value();
  }
}
