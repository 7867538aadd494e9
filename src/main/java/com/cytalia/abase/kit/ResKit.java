/*
 * Finds a resource id by reflection on com.cytalia.abase.R: the nested class named by the type,
 * then its static int field named by the name.
 */
package com.cytalia.abase.kit;

/**
 * 资源工具：按名字和类型取资源id
 */
public class ResKit {

    private static final String R_CLASS = "com.cytalia.abase.R";

    /**
     * @param name 资源名，如"small_loading_img"
     * @param type 资源类型，如"mipmap"、"drawable"、"string"
     * @return 资源id，找不到时返回0
     */
    public int getResId(String name, String type) {
        try {
            Class<?> c = Class.forName(R_CLASS + "$" + type);
            return c.getField(name).getInt(null);
        } catch (Exception e) {
            // A missing class or field gives 0.
            return 0;
        }
    }
}
