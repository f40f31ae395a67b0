package com.bytedance.ttgame.library.luffy.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * A table of objects of one class in the luffy database, each kept as its JSON. An object whose
 * class has a field annotated {@code PrimaryKey} replaces the stored one with the same key value;
 * any other object is a new row. Needs the database opened (the cache's init).
 */
public class ObjectTable<T> {

    private static final Gson GSON = new Gson();

    private final Class<T> type;
    private final Field key;

    public ObjectTable(Class<T> type) {
        this.type = type;
        this.key = keyField(type);
    }

    private static Field keyField(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                for (Annotation annotation : field.getAnnotations()) {
                    if (annotation.annotationType().getSimpleName().equals("PrimaryKey")) {
                        field.setAccessible(true);
                        return field;
                    }
                }
            }
        }
        return null;
    }

    private static Object value(Object object, String name) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + name + " in " + object.getClass().getName());
    }

    private String keyOf(T object) {
        Object v = key == null ? null : value(object, key.getName());
        return v == null ? null : String.valueOf(v);
    }

    /** Inserts the object, or replaces the stored one with its key. */
    public void insert(T object) {
        ContentValues values = new ContentValues();
        values.put("cls", type.getName());
        String k = keyOf(object);
        values.put("k", k != null ? k : UUID.randomUUID().toString());
        values.put("json", GSON.toJson(object));
        LuffyDatabase.INSTANCE.getDatabase().insertWithOnConflict(LuffyDatabase.OBJECTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Deletes the object (by its key, else by equal content): the number of rows deleted. */
    public int delete(T object) {
        String k = keyOf(object);
        return k != null
                ? LuffyDatabase.INSTANCE.getDatabase().delete(LuffyDatabase.OBJECTS, "cls = ? AND k = ?", new String[]{type.getName(), k})
                : LuffyDatabase.INSTANCE.getDatabase().delete(LuffyDatabase.OBJECTS, "cls = ? AND json = ?", new String[]{type.getName(), GSON.toJson(object)});
    }

    /** A query over all stored objects of the class. */
    public Query query() {
        return new Query();
    }

    /** A query: equality filters and an order, then {@link #list()} runs it. */
    public class Query {

        private Map<String, String> where;
        private Comparator<T> order;

        /** Orders by the field, descending when {@code descending}. */
        @SuppressWarnings("unchecked")
        public Query orderBy(String field, boolean descending) {
            Comparator<T> by = Comparator.comparing(o -> (Comparable<Object>) value(o, field),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            order = descending ? by.reversed() : by;
            return this;
        }

        /** Keeps the objects whose fields have these values (as text). */
        public Query where(Map<String, String> where) {
            this.where = where;
            return this;
        }

        public List<T> list() {
            List<T> found = new ArrayList<>();
            try (Cursor cursor = LuffyDatabase.INSTANCE.getDatabase().query(LuffyDatabase.OBJECTS, new String[]{"json"}, "cls = ?", new String[]{type.getName()}, null, null, null)) {
                while (cursor.moveToNext()) {
                    T object = GSON.fromJson(cursor.getString(0), type);
                    if (matches(object)) {
                        found.add(object);
                    }
                }
            }
            if (order != null) {
                found.sort(order);
            }
            return found;
        }

        private boolean matches(T object) {
            if (where != null) {
                for (Map.Entry<String, String> entry : where.entrySet()) {
                    if (!Objects.equals(String.valueOf(value(object, entry.getKey())), entry.getValue())) {
                        return false;
                    }
                }
            }
            return true;
        }
    }
}
