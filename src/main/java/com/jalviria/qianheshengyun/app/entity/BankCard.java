/*
 * Holds display data for one bank card as string fields such as bank_car, bank_name, bank_balance
 * and bank_logo, read and written through plain getters and setters.
 */
package com.jalviria.qianheshengyun.app.entity;

public class BankCard {
    private String bank_car;
    private String bank_img;
    private String bank_name;
    /**
     * The balance is a String, so any sum or comparison needs the caller to parse it first.
     */
    private String bank_balance;
    private String status_code;
    private String bank_logo;

    public String getBank_balance() {
        return bank_balance;
    }


    public void setBank_balance(String bank_balance) {
        this.bank_balance = bank_balance;
    }


    public String getBank_logo() {
        return bank_logo;
    }


    public void setBank_logo(String bank_logo) {
        this.bank_logo = bank_logo;
    }


    public String getBank_car() {
        return bank_car;
    }

    public void setBank_car(String bank_car) {
        this.bank_car = bank_car;
    }

    public String getBank_img() {
        return bank_img;
    }

    public void setBank_img(String bank_img) {
        this.bank_img = bank_img;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

}
