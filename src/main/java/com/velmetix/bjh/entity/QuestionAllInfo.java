/*
 * Carries one questionnaire's title, image links, button images and colour strings together with
 * its list of QuestionInfo answers, and moves it between Android components as a Parcelable.
 * writeToParcel writes the seventeen strings and then the typed list, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same sequence, so the two must stay in lockstep.
 * Getters and setters expose each field directly with no validation.
 */
package com.velmetix.bjh.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionAllInfo implements Parcelable {
    /**
     * id String 问答id
     * name String 问答标题
     * pic String 问答图片
     * color String 标题颜色
     * button_pic String 按钮图片
     * pre_button  String 后退图片
     * next_button  String 前进图片
     * question_color	String	题目字体颜色
     * text_no_color	String	答案未选中字体颜色
     * background_no_color	String	答案未选中背景颜色
     * text_yes_color String	答案选中字体颜色
     * background_yes_color String	答案选中背景颜色
     * pic_yes_color	string	答案选中后图片的颜色
     * pic_yes_pic String	答案选中后的图片
     * pic_text_color	String	答案选中后图片的字体颜色
     * button_background_color	String	按钮背景色
     * button_text_color String	按钮文字色
     * list 答案列表
     */
    private String id;
    private String name;
    private String pic;
    private String color;
    private String button_pic;
    private String pre_button;
    private String next_button;
    private String question_color;
    private String text_no_color;
    private String background_no_color;
    private String text_yes_color;
    private String background_yes_color;
    private String pic_yes_color;
    private String pic_yes_pic;
    private String pic_text_color;
    private String button_background_color;
    private String button_text_color;
    /**
     * QuestionInfo must implement Parcelable and expose a CREATOR for the typed-list write and
     * read below; the list may be null.
     */
    private List<QuestionInfo> list;

    /**
     * Reads positionally: a Parcel stores no field names, so reading in a different order than
     * writeToParcel silently puts, for example, the name string into id. readString gives back
     * null where writeString wrote null. This is the only constructor, so the class has no
     * no-argument one.
     */
    protected QuestionAllInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        pic = in.readString();
        color = in.readString();
        button_pic = in.readString();
        pre_button = in.readString();
        next_button = in.readString();
        question_color = in.readString();
        text_no_color = in.readString();
        background_no_color = in.readString();
        text_yes_color = in.readString();
        background_yes_color = in.readString();
        pic_yes_color = in.readString();
        pic_yes_pic = in.readString();
        pic_text_color = in.readString();
        button_background_color = in.readString();
        button_text_color = in.readString();
        // Builds a fresh ArrayList, creating each element through QuestionInfo.CREATOR, so the
        // receiver gets new objects rather than the sender's list.
        list = in.createTypedArrayList(QuestionInfo.CREATOR);
    }

    /**
     * Android finds this public static field by its exact name when rebuilding objects from a
     * Parcel; renaming it or removing static breaks unparcelling.
     */
    public static final Creator<QuestionAllInfo> CREATOR = new Creator<QuestionAllInfo>() {
        @Override
        public QuestionAllInfo createFromParcel(Parcel in) {
            return new QuestionAllInfo(in);
        }

        @Override
        public QuestionAllInfo[] newArray(int size) {
            return new QuestionAllInfo[size];
        }
    };

    public String getPic_yes_pic() {
        return pic_yes_pic;
    }

    public void setPic_yes_pic(String pic_yes_pic) {
        this.pic_yes_pic = pic_yes_pic;
    }

    public String getButton_background_color() {
        return button_background_color;
    }

    public void setButton_background_color(String button_background_color) {
        this.button_background_color = button_background_color;
    }

    public String getQuestion_color() {
        return question_color;
    }

    public void setQuestion_color(String question_color) {
        this.question_color = question_color;
    }

    public String getText_no_color() {
        return text_no_color;
    }

    public void setText_no_color(String text_no_color) {
        this.text_no_color = text_no_color;
    }

    public String getBackground_no_color() {
        return background_no_color;
    }

    public void setBackground_no_color(String background_no_color) {
        this.background_no_color = background_no_color;
    }

    public String getText_yes_color() {
        return text_yes_color;
    }

    public void setText_yes_color(String text_yes_color) {
        this.text_yes_color = text_yes_color;
    }

    public String getBackground_yes_color() {
        return background_yes_color;
    }

    public void setBackground_yes_color(String background_yes_color) {
        this.background_yes_color = background_yes_color;
    }

    public String getPic_yes_color() {
        return pic_yes_color;
    }

    public void setPic_yes_color(String pic_yes_color) {
        this.pic_yes_color = pic_yes_color;
    }

    public String getPic_text_color() {
        return pic_text_color;
    }

    public void setPic_text_color(String pic_text_color) {
        this.pic_text_color = pic_text_color;
    }

    public String getButton_text_color() {
        return button_text_color;
    }

    public void setButton_text_color(String button_text_color) {
        this.button_text_color = button_text_color;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getButton_pic() {
        return button_pic;
    }

    public void setButton_pic(String button_pic) {
        this.button_pic = button_pic;
    }

    public String getPre_button() {
        return pre_button;
    }

    public void setPre_button(String pre_button) {
        this.pre_button = pre_button;
    }

    public String getNext_button() {
        return next_button;
    }

    public void setNext_button(String next_button) {
        this.next_button = next_button;
    }

    public List<QuestionInfo> getList() {
        return list;
    }

    public void setList(List<QuestionInfo> list) {
        this.list = list;
    }

    /**
     * Zero declares that the flattened form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeString(color);
        dest.writeString(button_pic);
        dest.writeString(pre_button);
        dest.writeString(next_button);
        dest.writeString(question_color);
        dest.writeString(text_no_color);
        dest.writeString(background_no_color);
        dest.writeString(text_yes_color);
        dest.writeString(background_yes_color);
        dest.writeString(pic_yes_color);
        dest.writeString(pic_yes_pic);
        dest.writeString(pic_text_color);
        dest.writeString(button_background_color);
        dest.writeString(button_text_color);
        // Writes the element count followed by each element's own parcel data; a null list is
        // written as a marker and comes back as null.
        dest.writeTypedList(list);
    }
}
