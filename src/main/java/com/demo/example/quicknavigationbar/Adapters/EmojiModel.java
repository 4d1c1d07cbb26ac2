/*
 * A serializable value that holds either an Integer or a nested list of EmojiModel; each
 * constructor sets one of the two and leaves the other null.
 */
package com.demo.example.quicknavigationbar.Adapters;

import java.io.Serializable;
import java.util.List;

public class EmojiModel implements Serializable {

    Integer emojies;
    List<EmojiModel> list;

    public EmojiModel(Integer emojies) {

        this.emojies = emojies;
    }

    public EmojiModel(List<EmojiModel> list) {
        this.list = list;
    }

    public List<EmojiModel> getList() {
        return list;
    }

    public void setList(List<EmojiModel> list) {
        this.list = list;
    }

    public Integer getEmojies() {
        return emojies;
    }

    public void setEmojies(Integer emojies) {
        this.emojies = emojies;
    }
}
