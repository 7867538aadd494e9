/*
 * Maps a class to the class of the same name plus a trailing underscore, loaded through its class
 * loader.
 */
package com.cytalia.abase.kit.common;

/**
 * 反射工具
 */
public class ReflectKit {

    /**
     * 取注解生成的子类（类名加"_"），没有生成子类时返回原类
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getSubClass(Class<T> clazz) {
        // A name already ending in "_" is returned unchanged, so Foo_ never turns into Foo__.
        if (clazz == null || clazz.getName().endsWith("_")) {
            return clazz;
        }
        try {
            return (Class<T>) Class.forName(clazz.getName() + "_", true, clazz.getClassLoader());
        } catch (ClassNotFoundException e) {
            // Without such a class the original is returned.
            return clazz;
        }
    }
}
