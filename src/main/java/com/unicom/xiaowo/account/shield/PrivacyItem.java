/*
 * Holds one clickable entry of a privacy or agreement text: its title, link, colour, position in
 * the full line, and the separator that follows it. Titles and separators are kept in small arrays
 * indexed by a language number. Constructors and setters fill these arrays. The two language
 * getters read them and fall back to an empty string when an array is null or too short.
 */
package com.unicom.xiaowo.account.shield;

/**
 * 协议条款中单个条目的配置：标题、链接、颜色、在整条中的顺位以及后缀分隔符。
 * 标题和后缀分隔符按语言下标分别存放。
 */

public class PrivacyItem {
    /**
     * Each slot holds the title for one language index. The constructors that take a single string
     * fill slots 0 and 1 with the same text.
     */
    private String title[];
    private String suffixSeparator[];
    private int index;//表示处在整条中的顺位
    private String link;
    private int color;

    public PrivacyItem(){
        title=new String[2];
        title[0]="";
        title[1]="";
        suffixSeparator=new String[2];
        suffixSeparator[0]="";
        suffixSeparator[1]="";
        index=0;
        link="";
        color=0;
    }

    public PrivacyItem(String title, String link, int color){
        this.title=new String[2];
        this.title[0]=title;
        this.title[1]=title;
        this.link=link;
        this.color=color;
        this.index=0;
        // A null separator array is allowed, and getSuffixSeparatorBylanguage then returns "" for
        // every language.
        suffixSeparator=null;
    }

    public PrivacyItem(String title, String link, int color, int index, String suffixSeparator){
        this.title= new String[2];
        this.title[0]=title;
        this.title[1]=title;
        this.link=link;
        this.color=color;
        this.index=index;
        this.suffixSeparator= new String[2];
        this.suffixSeparator[0]= suffixSeparator;
        this.suffixSeparator[1]= suffixSeparator;
    }

    /**
     * The caller's array is stored as given, so its length decides which language indexes return
     * text. Any higher index yields "".
     */
    public PrivacyItem(String title[], String link, int color){
        this.title=title;
        this.link=link;
        this.color=color;
        this.index=0;
        suffixSeparator=null;
    }

    public PrivacyItem(String title[], String link, int color, int index, String suffixSeparator[]){
        this.title=title;
        this.link=link;
        this.color=color;
        this.index=index;
        this.suffixSeparator=suffixSeparator;
    }

    public int getColor() {
        return color;
    }

    public int getIndex() {
        return index;
    }

    public String getLink() {
        return link;
    }

    /**
     * With separators {",", "、"}, language 1 gives "、". With a null array, or a language of 2 or
     * more, it gives "".
     */
    public String getSuffixSeparatorBylanguage(int language) {
        if(suffixSeparator==null)return "";
        if(suffixSeparator.length<=language)return "";
        return  suffixSeparator[language];
    }

    public String getTitleByLanguage(int language){
        if(title==null)return "";
        if(title.length<=language)return "";
        return title[language];
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSuffixSeparator(String suffixSeparator) {
        // When no array exists yet, one is created with two empty slots and only slot 0 is set.
        // After setSuffixSeparator(",") on an item built without separators, language 0 returns
        // "," and language 1 returns "".
        if(this.suffixSeparator==null)this.suffixSeparator=new String[]{"",""};
        this.suffixSeparator[0] = suffixSeparator;
    }

    public void setSuffixSeparator(String suffixSeparator[]) {
        this.suffixSeparator = suffixSeparator;
    }

    /**
     * Only the language-0 title changes. Slot 1 keeps its previous text.
     */
    public void setTitle(String title) {
        this.title[0] = title;
    }

    public void setTitle(String title[]) {
        this.title = title;
    }


}
