/*
 * Serializable holder for four int values and a list of Integer, filled by the constructor and
 * read or replaced one field at a time through getters and setters.
 */
package com.demo.example.quicknavigationbar.model;

import java.io.Serializable;
import java.util.List;

public class App_Model implements Serializable
{
    /**
     * These fields are package-private, so other classes in this package can read them directly.
     */
    int whatsapp,skype,msg,phone;
    /**
     * The constructor and setter store the given list reference and the getter returns that same
     * object, so every holder shares one list; null is kept as is.
     */
    List<Integer> list;
    public App_Model(int whatsapp, int skype, int msg, int phone,List<Integer> list)
    {
        this.whatsapp = whatsapp;
        this.skype = skype;
        this. msg =  msg;
        this. phone =  phone;
        this.list = list;
    }

    public int getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(int whatsapp) {
        this.whatsapp = whatsapp;
    }

    public int getSkype() {
        return skype;
    }

    public void setSkype(int skype) {
        this.skype = skype;
    }

    public int getPhone() {
        return phone;
    }

    public void setPhone(int phone) {
        this.phone = phone;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }
}
