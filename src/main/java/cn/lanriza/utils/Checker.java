package cn.lanriza.utils;

import java.util.Objects;

/**
 * Checker class
 */
@SuppressWarnings("SpellCheckingInspection")
public final class Checker {

    /**
     * 私有构造
     */
    private Checker() {
        // Throws even when reached through reflection, so Checker is never instantiated.
        throw new AssertionError("static class.");
    }

    /**
     * check不为空
     *
     * @param reference 查验对象
     * @param <T>       泛型
     * @return 对象
     */
    public static <T> T checkNotNull(T reference) {
        // Throws NullPointerException with no message.
        Objects.requireNonNull(reference);
        return reference;
    }

    /**
     * check不为空
     *
     * @param reference    查验对象
     * @param errorMessage 错误信息
     * @param <T>          泛型
     * @return 对象
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        // The message goes through String.valueOf, so a null message becomes the text "null"
        // instead of a second failure.
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * check不为空（格式化错误信息）
     *
     * @param reference    查验对象
     * @param errorMessage 错误信息
     * @param errorArgs    错误信息参数
     * @param <T>          泛型
     * @return 对象
     */
    public static <T> T checkNotNull(T reference, String errorMessage, Object... errorArgs) {
        if (reference == null) {
            // The message is formatted only when the check fails, so passing checks cost no
            // formatting; a bad format string throws a format exception instead.
            throw new NullPointerException(String.format(errorMessage, errorArgs));
        }
        return reference;
    }

    /**
     * 表达式满足要求
     *
     * @param expression 表达式
     */
    public static void checkArgument(boolean expression) {
        // Use for caller-supplied values; checkState is for the object's own condition.
        if (!expression)
            throw new IllegalArgumentException();
    }

    /**
     * 表达式满足要求
     *
     * @param expression   表达式
     * @param errorMessage 错误信息
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression)
            throw new IllegalArgumentException(String.valueOf(errorMessage));
    }

    /**
     * 表达式满足要求（格式化错误信息）
     *
     * @param expression   表达式
     * @param errorMessage 错误信息
     * @param errorArgs    错误信息参数
     */
    public static void checkArgument(boolean expression, String errorMessage, Object... errorArgs) {
        if (!expression)
            throw new IllegalArgumentException(String.format(errorMessage, errorArgs));
    }

    /**
     * 表达式满足要求
     *
     * @param expression 表达式
     */
    public static void checkState(boolean expression) {
        // Throws IllegalStateException, unlike checkArgument, so callers can tell misuse from bad
        // input.
        if (!expression)
            throw new IllegalStateException();
    }

    /**
     * 表达式满足要求
     *
     * @param expression   表达式
     * @param errorMessage 错误信息
     */
    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression)
            throw new IllegalStateException(String.valueOf(errorMessage));
    }

    /**
     * 表达式满足要求（格式化错误信息）
     *
     * @param expression   表达式
     * @param errorMessage 错误信息
     * @param errorArgs    错误信息参数
     */
    public static void checkState(boolean expression, String errorMessage, Object... errorArgs) {
        if (!expression)
            throw new IllegalStateException(String.format(errorMessage, errorArgs));
    }
}
