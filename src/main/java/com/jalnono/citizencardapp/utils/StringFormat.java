/*
 * Pretty-prints a JSON string for a TextView. It scans it one character at a time, breaking lines
 * after braces, brackets and commas and indenting with one tab per nesting level.
 */
package com.jalnono.citizencardapp.utils;

import android.text.TextUtils;

/**
 * 当字符串的格式为json，在UI展现的时候使用该类中的方法格式化。就可以在textView组件中很好的展现样式了
 */
public class StringFormat {
    /***
     * 格式化json字符串
     *
     * @param jsonString
     * @return
     */
    public static String format(String jsonString) {
        // Null or empty input returns an empty string instead of failing on charAt.
        if (TextUtils.isEmpty(jsonString)) return "";

        StringBuffer jsonForMatStr = new StringBuffer();
        int level = 0;
        for (int index = 0; index < jsonString.length(); index++)//将字符串中的字符逐个按行输出
        {
            //获取s中的每个字符
            char c = jsonString.charAt(index);

            //level大于0并且jsonForMatStr中的最后一个字符为\n,jsonForMatStr加入\t
            if (level > 0 && '\n' == jsonForMatStr.charAt(jsonForMatStr.length() - 1)) {
                jsonForMatStr.append(getLevelStr(level));
            }
            //遇到"{"和"["要增加空格和换行，遇到"}"和"]"要减少空格，以对应，遇到","要换行
            switch (c) {
                case '{':
                case '[':
                    jsonForMatStr.append(c + "\n");
                    level++;
                    break;
                case ',':
                    jsonForMatStr.append(c + "\n");
                    break;
                case '}':
                case ']':
                    jsonForMatStr.append("\n");
                    // Level is decremented before the indent is written, so a closing brace lines
                    // up with the line of its opening brace.
                    level--;
                    jsonForMatStr.append(getLevelStr(level));
                    jsonForMatStr.append(c);
                    break;
                default:
                    jsonForMatStr.append(c);
                    break;
            }
        }

        return jsonForMatStr.toString();

    }

    /**
     * Returns level tab characters. A level of zero or below, such as after more closers than
     * openers, gives an empty string.
     */
    private static String getLevelStr(int level) {
        StringBuffer levelStr = new StringBuffer();
        for (int levelI = 0; levelI < level; levelI++) {
            levelStr.append("\t");
        }
        return levelStr.toString();
    }
}
